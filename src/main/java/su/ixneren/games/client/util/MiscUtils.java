/*
 * Small shared helpers: a shared Random, linear interpolation, and a reflective write of a header
 * height into a class loaded by name.
 */
package su.ixneren.games.client.util;

import java.lang.reflect.Field;
import java.util.Random;

import lombok.experimental.UtilityClass;

@UtilityClass
public final class MiscUtils
{
    public Random random = new Random();
    
    public float interpolate(float min, float max, float percentage)
    {
        // 10 to 20 at 0.25 gives 12.5; a percentage outside 0..1 extrapolates past the ends.
        return min + ((max - min) * percentage);
    }
    
    public void injectHeaderHeightToMetaDonate(int value)
    {
        try
        {
            // A missing class or field, or any other failure, is printed to standard error and
            // otherwise ignored.
            Class<?> clazz = Class.forName("su.ixneren.donate.client.util.GuiDonateUtils");
            Field field = clazz.getField("headerHeightValue");
            field.setAccessible(true);
            // The null target means the field is static.
            field.set(null, value);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace(System.err);
        }
    }
}
