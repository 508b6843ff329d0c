/*
 * Plays non-positional sounds through the client sound handler; a null location, or a null or
 * empty name, plays nothing.
 */
package su.ixneren.games.client.util;

import lombok.experimental.UtilityClass;
import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.util.ResourceLocation;

@UtilityClass
public final class SoundUtils
{
    public void playSound(ResourceLocation location)
    {
        if (location != null)
            Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147673_a(location));
    }
    public void playSound(String name)
    {
        // Names use ResourceLocation's domain:path form, as in metagames:dice.win.
        if (name != null && !name.isEmpty()) playSound(new ResourceLocation(name));
    }
}
