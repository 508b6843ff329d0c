/*
 * Supplies the mixin booter's late-loading stage with the name of this mod's single mixin config,
 * taken from Reference.
 */
package su.ixneren.games;

import io.github.tox1cozz.mixinbooterlegacy.ILateMixinLoader;
import io.github.tox1cozz.mixinbooterlegacy.LateMixin;

import java.util.Collections;
import java.util.List;

@LateMixin
public class MetaGamesLateMixinLoader implements ILateMixinLoader {

    @Override
    public List<String> getMixinConfigs() {
        // Returns an immutable one-element list, so adding another config needs a different list.
        return Collections.singletonList(Reference.MIXIN_CONFIG);
    }
}
