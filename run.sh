#!/usr/bin/env bash
# Builds the mod with its stand-ins and starts the console host; the options go to the host,
# e.g. ./run.sh --balance gold=5000,gem=100,rub=1000
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -Dstyle.color=never -DskipTests package >&2
exec java -cp "target/classes:$(cat target/classpath.txt)" launch.Launch "$@"
