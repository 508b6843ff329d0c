// Stand-in for Minecraft 1.7.10's TextureManager (the renderer): binds nothing; prints a texture of the mod's domain
// that is missing from the class path.
package net.minecraft.client.renderer.texture;

import host.HostLog;
import net.minecraft.util.ResourceLocation;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    private final Set<ResourceLocation> reported = new HashSet<>();

    private ResourceLocation bound;

    public ResourceLocation getBound() {
        return bound;
    }

    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
        bound = location;
        if ("metagames".equals(location.func_110624_b())
                && getClass().getClassLoader().getResource("assets/" + location.func_110624_b() + "/" + location.func_110623_a()) == null
                && reported.add(location)) {
            HostLog.print("missing texture: " + location);
        }
    }
}
