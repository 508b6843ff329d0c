// Stand-in for metalib's RenderUtils (the renderer): coloured shapes draw nothing; a texture is bound through the
// texture manager and recorded with its rectangle for the console host's "screen".
package su.ixneren.lib.api.gui.utils;

import host.Frame;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;

import java.awt.Color;

public final class RenderUtils {
    private RenderUtils() {
    }

    public static void bindTexture(ResourceLocation location) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(location);
    }

    public static void drawRect(float x, float y, float w, float h, ResourceLocation location) {
        bindTexture(location);
        Frame.texture(location.toString(), x, y, w, h);
    }

    public static void drawRect(float x, float y, float w, float h, String location) {
        drawRect(x, y, w, h, new ResourceLocation(location));
    }

    public static void drawCoverRectFullScreen(ResourceLocation location) {
        drawRect(0, 0, ScaleManager.screenWidth, ScaleManager.screenHeight, location);
    }

    public static void drawSelectedRect(float x, float y, float w, float h, int u, int v, int uWidth, int vHeight,
                                        int textureWidth, int textureHeight, ResourceLocation location) {
        drawRect(x, y, w, h, location);
    }

    /** Draws a part of the texture bound last. */
    public static void drawSelectedPart(float x, float y, int u, int v, int uWidth, int vHeight, float w, float h,
                                        int textureWidth, int textureHeight) {
        Frame.texture(Minecraft.func_71410_x().func_110434_K().getBound() + "", x, y, w, h);
    }

    public static void drawColoredRectWidthHeight(float x, float y, float w, float h, Color color, float opacity) {
    }

    public static void drawColoredRectWidthHeight(float x, float y, float w, float h, Color color) {
    }

    public static void drawRectangleNoEdges(float x, float y, float w, float h, float edge, Color color, float opacity, boolean filled) {
    }

    public static void drawGradientRect(float left, float top, float zLevel, float right, float bottom, int colorTop, int colorBottom) {
    }

    /** metalib's own balance text: the currency's name and the whole balance. */
    public static String formatCurrency(Currency currency) {
        DataValue value = ClientDataHandler.getData(currency.getCurrencyId());
        return currency.getCurrencyName() + ": " + (value == null ? "0" : CustomFontRenderer.stripColors(value.getInfo()));
    }
}
