// Part of the console host (stand-in for the Minecraft client window): where everything a player would see or hear is printed.
package host;

import java.io.PrintStream;

public final class HostLog {
    public static PrintStream out = System.out;

    private HostLog() {
    }

    public static synchronized void print(String line) {
        out.println(line);
        out.flush();
    }
}
