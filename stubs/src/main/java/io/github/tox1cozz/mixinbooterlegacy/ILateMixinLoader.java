// Stand-in for MixinBooterLegacy's ILateMixinLoader: a @LateMixin class returns its mixin config names.
package io.github.tox1cozz.mixinbooterlegacy;

import java.util.List;

public interface ILateMixinLoader {

    List<String> getMixinConfigs();
}
