// Stand-in for MixinBooterLegacy's @LateMixin: marks a class that hands in mixin configs
// after the game's own classes are on the class path. launch.Launch finds it by reading class files.
package io.github.tox1cozz.mixinbooterlegacy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LateMixin {
}
