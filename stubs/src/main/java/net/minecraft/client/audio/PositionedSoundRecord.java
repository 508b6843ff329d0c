// Stand-in for Minecraft 1.7.10's PositionedSoundRecord: a GUI sound.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;
    private PositionedSoundRecord(ResourceLocation location) {
        this.location = location;
    }

    /** func_147674_a: a GUI sound with a pitch */
    public static PositionedSoundRecord func_147674_a(ResourceLocation location, float pitch) {
        return new PositionedSoundRecord(location);
    }

    /** func_147673_a: a GUI sound */
    public static PositionedSoundRecord func_147673_a(ResourceLocation location) {
        return new PositionedSoundRecord(location);
    }

    @Override
    public ResourceLocation func_147650_b() {
        return location;
    }
}
