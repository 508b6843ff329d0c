// Stand-in for metalib's CustomFontRenderer (the renderer): measures text (half the size a character, colour codes
// left out) and records each string drawn, with its rectangle, for the console host's "screen".
package su.ixneren.lib.api.fonts;

import host.Frame;

public final class CustomFontRenderer {
    private CustomFontRenderer() {
    }

    public static String stripColors(String text) {
        return text == null ? "" : text.replaceAll("§.", "");
    }

    public static float getStringWidth(CustomFont font, String text, float size) {
        return stripColors(text).length() * size / 2F;
    }

    public static int getStringHeight(CustomFont font, String text, float size) {
        return Math.round(size);
    }

    public static void drawString(CustomFont font, String text, float x, float y, float size, int color, PlaceType placeType) {
        float width = getStringWidth(font, text, size);
        float left = placeType == PlaceType.CENTERED ? x - width / 2F : placeType == PlaceType.LEFT ? x - width : x;
        Frame.text(stripColors(text), left, y, width, getStringHeight(font, text, size));
    }

    public static void drawString(CustomFont font, String text, float x, float y, float size) {
        drawString(font, text, x, y, size, 0xFFFFFF, PlaceType.DEFAULT);
    }

    public static void drawStringNoColor(CustomFont font, String text, float x, float y, float size, int color, PlaceType placeType) {
        drawString(font, text, x, y, size, color, placeType);
    }

    public static void drawShadowText(CustomFont font, String text, float x, float y, float size, int color,
                                      float shadowX, float shadowY, PlaceType placeType) {
        drawString(font, text, x, y, size, color, placeType);
    }

    public static void drawShadowText(CustomFont font, String text, float x, float y, float size, int color, int shadowColor,
                                      float shadowX, float shadowY, PlaceType placeType, float opacity, float shadowOpacity) {
        drawString(font, text, x, y, size, color, placeType);
    }
}
