/*
 * Static drawing helpers for the casino screens: a bevelled button frame and a way to attach
 * overlay elements to the open casino screen.
 */
package su.ixneren.games.client.gui.util;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import su.ixneren.games.client.gui.AbstractGuiCasino;
import su.ixneren.games.client.gui.element.overlay.OverlayGuiElement;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.utils.ColorUtils;

public final class GameRenderUtils {
    public static void drawButtonFrame(float x, float y,
                                       float w, float h,
                                       float one,
                                       Color colorOne,
                                       Color colorTwo,
                                       Color frameColor) {
        // Outer shape with an edge size of three cells, drawn first so the lines and fill below
        // sit on top of it.
        RenderUtils.drawRectangleNoEdges(x, y, w, h, one * 3F, frameColor, 1F, false);

        // Two vertical and two horizontal frame lines, each one cell thick, two cells in from the
        // left and top and three in from the right and bottom.
        RenderUtils.drawColoredRectWidthHeight(x + one * 2F, y, one, h, frameColor, 1F);
        RenderUtils.drawColoredRectWidthHeight(x + w - one * 3F, y, one, h, frameColor, 1F);

        RenderUtils.drawColoredRectWidthHeight(x, y + one * 2F, w, one, frameColor, 1F);
        RenderUtils.drawColoredRectWidthHeight(x, y + h - one * 3F, w, one, frameColor, 1F);

        // Vertical gradient from colorOne to colorTwo filling the inner area.
        RenderUtils.drawGradientRect(x + one, y + one * 3F,
                0,
                x + w - one * 3F, y + h - one * 3F,
                colorOne.getRGB(), colorTwo.getRGB());

        // Top band uses colorOne blended with white and bottom band colorTwo blended with black,
        // which gives the bevel its light and shade.
        RenderUtils.drawColoredRectWidthHeight(x + one * 3F, y + one, w - one * 6F, one * 2F,
                ColorUtils.blendColor(colorOne, Color.WHITE, 0.6F), 1.0F);
        RenderUtils.drawColoredRectWidthHeight(x + one * 3F, y + h - one * 3F, w - one * 6F, one * 2F,
                ColorUtils.blendColor(colorTwo, Color.BLACK, 0.6F), 1.0F);

        // Left edge is white at 0.6 opacity and right edge the darkened colorTwo, finishing the
        // raised look.
        RenderUtils.drawColoredRectWidthHeight(x + one, y + one * 3F, one * 2F, h - one * 6F, Color.WHITE, 0.6F);
        RenderUtils.drawColoredRectWidthHeight(x + w - one * 3F, y + one * 3F, one * 2F, h - one * 6F,
                ColorUtils.blendColor(colorTwo, Color.BLACK, 0.6F), 1.0F);
    }

    public static void addOverlayGuiElement(OverlayGuiElement element) {
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        // When the open screen is not an AbstractGuiCasino, including when none is open, the
        // element is dropped without notice.
        if (screen instanceof AbstractGuiCasino) {
            AbstractGuiCasino gui = (AbstractGuiCasino) screen;
            gui.overlayElements.add(element);
        }
    }

    /**
     * This class should not be instantiated.
     */
    private GameRenderUtils() {
        // Throwing here also stops creation through reflection.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
