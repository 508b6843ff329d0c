// Stand-in for metalib's ColorUtils: colours from RGB, blending, hex.
package su.ixneren.lib.utils;

import java.awt.Color;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static Color getWithRGB(int rgb) {
        return new Color(rgb);
    }

    public static Color blendColor(Color from, Color to, float ratio) {
        return new Color(
                Math.round(from.getRed() + (to.getRed() - from.getRed()) * ratio),
                Math.round(from.getGreen() + (to.getGreen() - from.getGreen()) * ratio),
                Math.round(from.getBlue() + (to.getBlue() - from.getBlue()) * ratio));
    }

    public static String colorToHex(Color color) {
        return String.format("#%06X", color.getRGB() & 0xFFFFFF);
    }
}
