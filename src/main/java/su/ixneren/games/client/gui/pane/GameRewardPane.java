/*
 * Shows the payout dialog after a game: a dark panel with a green bracket frame, four overlapping
 * currency icons, a caption, the formatted reward with its currency name, and the multiplier. The
 * constructor plays a purchase sound only once per screen, using the screen's cache map as the
 * flag. On every frame draw widens the panel to fit the reward text, centres it, then paints
 * frame, icons and text top to bottom. drawBackground covers the whole screen with the configured
 * pane background, and drawSuperFrame is a public static helper that builds a frame from four
 * corner hooks plus four edge bars.
 */
package su.ixneren.games.client.gui.pane;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.modal.MetaModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.utils.ColorUtils;

public class GameRewardPane extends MetaModalPane {
    private final Currency currency;
    private final long reward;
    private final double multiplier;

    public GameRewardPane(GuiScreenMeta currentScreen, int layer, Currency currency, long reward, double multiplier) {
        // Base size 560 by 440; draw may widen the width later but never narrows it.
        super(currentScreen, layer, 560, 440);
        this.currency = currency;
        this.reward = reward;
        this.multiplier = multiplier;

        // The screen cache keeps the sound from playing again when the pane is recreated
        if (!currentScreen.cache.containsKey("alreadyPlaySound")) {
            Minecraft.func_71410_x().func_147118_V().func_147682_a(PositionedSoundRecord.func_147674_a(new ResourceLocation("metalib:buy"), 1.0F));
            currentScreen.cache.put("alreadyPlaySound", true);
        }
    }

    // type selects the corner: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
    private static void drawSuperFrameAngle(float x, float y, float w, float h, float one, Color color, float opacity, byte type) {
        // factorX is +1 for the left corners (types 0 and 2) and -1 for the right ones; factorY is
        // +1 for the top (0, 1) and -1 for the bottom, so one shape is mirrored into all four
        // corners.
        float factorX = type % 2 == 0 ? 1F : -1F,
                factorY = type <= 1 ? 1F : -1F;

        // The corner cell sits flush against the chosen corner of the box, one cell in from the
        // far edge on right or bottom sides.
        float targetX = type % 2 == 0 ? x : x + w - one,
                targetY = type <= 1 ? y : y + h - one;

        RenderUtils.drawColoredRectWidthHeight(targetX, targetY,
                one, one,
                color, opacity);
        // Horizontal 3-cell bar two cells in from the corner; for type 0 it spans columns 0 to 2
        // of row 2, and on right corners the (1 - factorX) shift of two cells makes it end at the
        // corner column.
        RenderUtils.drawColoredRectWidthHeight(targetX - (1 - factorX) * one, targetY + factorY * one * 2F,
                one * 3F, one,
                color, opacity);
        // Vertical 2-cell bar in column 2; on bottom corners (1 - factorY) * 0.5 shifts it up one
        // cell so it covers the corner row and the row above.
        RenderUtils.drawColoredRectWidthHeight(targetX + factorX * one * 2F, targetY - (1 - factorY) * one * 0.5F,
                one, one * 2F,
                color, opacity);
    }

    public static void drawSuperFrame(float x, float y, float w, float h, float one, Color color, float opacity) {
        for (byte i = 0; i < 4; i++) {
            drawSuperFrameAngle(x, y, w, h, one, color, opacity, i);
        }

        // Edge bars start and end three cells from each corner, leaving room for the hooks; w and
        // h below 6 * one give negative lengths.
        RenderUtils.drawColoredRectWidthHeight(x, y + one * 3F,
                one, h - one * 6F,
                color, opacity);
        RenderUtils.drawColoredRectWidthHeight(x + w - one, y + one * 3F,
                one, h - one * 6F,
                color, opacity);
        RenderUtils.drawColoredRectWidthHeight(x + one * 3F, y,
                w - one * 6F, one,
                color, opacity);
        RenderUtils.drawColoredRectWidthHeight(x + one * 3F, y + h - one,
                w - one * 6F, one,
                color, opacity);
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        super.draw(mouseX, mouseY, drawBackground);

        String rewardText = GameClientUtils.CURRENCY_FORMATTER.format(reward) + " " + currency.getCorrectNameLarge(reward);
        float rewardTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, rewardText, ScaleManager.get(48));
        // modalWidth is a field, so the width grows to the text width plus 80 scaled units and
        // keeps that size on later frames.
        modalWidth = Math.max(modalWidth, rewardTextWidth + ScaleManager.get(80));
        // Recentred each frame because the width may have just changed.
        modalX = currentScreen.field_146294_l / 2F - modalWidth / 2;
        modalCenterX = modalX + modalWidth / 2F;

        float one = ScaleManager.get(10);
        RenderUtils.drawRectangleNoEdges(modalX, modalY,
                modalWidth, modalHeight,
                one, Color.BLACK, 0.9F, true);

        // The frame sits one 10-unit step inside the panel and uses 7-unit cells.
        drawSuperFrame(modalX + one, modalY + one,
                modalWidth - one * 2F, modalHeight - one * 2F,
                ScaleManager.get(7), ColorUtils.getWithRGB(0x1C812E), 1F);

        float y = modalY + ScaleManager.get(90);

        // Four 126-wide icons step 50 units left, spanning 276 units; starting the rightmost at
        // centre + 139.5 - 126 leaves the row about centred, and drawing right to left puts the
        // leftmost icon on top.
        float x = modalCenterX + ScaleManager.get(279) / 2F - ScaleManager.get(126);
        for (int i = 0; i < 4; i++) {
            RenderUtils.drawRect(x, y, ScaleManager.get(126), ScaleManager.get(126),
                    currency.getIcon());
            x -= ScaleManager.get(50);
        }
        y += ScaleManager.get(126) + ScaleManager.get(20);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Ваш выигрыш",
                modalCenterX, y,
                ScaleManager.get(32), 0xFFFFFF, PlaceType.CENTERED);
        y += ScaleManager.get(40);

        CustomFontRenderer.drawString(FontTypes.minecraftFive, rewardText,
                modalCenterX, y,
                ScaleManager.get(48), 0x55FF55, PlaceType.CENTERED);

        y += ScaleManager.get(58);
        // String.format follows the default locale, which may print a comma, so it is replaced;
        // 1.5 becomes "x1.50".
        CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("x%.2f", multiplier).replace(',', '.'),
                modalCenterX, y,
                ScaleManager.get(32), 0x555555, PlaceType.CENTERED);
    }

    public void drawBackground(float mouseX, float mouseY) {
        // Resets the GL colour to opaque white so a tint left by earlier drawing does not colour
        // the background.
        GL11.glColor4f(1.00F, 1.00F, 1.00F, 1.00F);

        RenderUtils.drawRect(0F, 0F,
                currentScreen.field_146294_l, currentScreen.field_146295_m,
                MinesweeperConfig.paneBackground);
    }
}
