// Stand-in for metalib's MetaAsset: a texture location.
package su.ixneren.lib.api.gui;

import net.minecraft.util.ResourceLocation;

public class MetaAsset extends ResourceLocation {
    private MetaAsset(String domain, String path) {
        super(domain, path);
    }

    public static MetaAsset of(String domain, String path) {
        return new MetaAsset(domain, path);
    }
}
