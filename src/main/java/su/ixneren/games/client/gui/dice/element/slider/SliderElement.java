/*
 * Draws a horizontal slider with a draggable knob and an optional dice marker, and turns mouse
 * drags into an integer value from 0 to 10000. draw runs once per frame. It paints the background,
 * then the two bar halves split at the current value, then the marker, then the knob. Drawing the
 * knob updates the hover state, and processMouse reads that state to start a drag. The drag flag,
 * the grab offset and value persist between frames, so a drag continues until the left button is
 * released.
 */
package su.ixneren.games.client.gui.dice.element.slider;

// Star imports: javac resolves single static imports before Lombok makes the @UtilityClass members static.
import static su.ixneren.games.client.util.DiceClientUtils.*;
import static su.ixneren.games.client.util.MiscUtils.*;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.experimental.Accessors;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.element.AbstractElement;
import su.ixneren.games.client.gui.util.GameRenderUtils;
import su.ixneren.games.client.util.DiceClientUtils;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;

@Accessors(chain = true)
@Getter
public class SliderElement extends AbstractElement {

    public static final IScaleValue SLIDER_WIDTH = ScaleValue.of(791);
    public static final IScaleValue SLIDER_HEIGHT = ScaleValue.of(95);
    public static final IScaleValue SLIDER_MARKERS_HEIGHT = ScaleValue.of(35);
    /**
     * The background covers the bar plus the marker strip above it: 95 + 35 = 130 unscaled units.
     */
    public static final IScaleValue SLIDER_FULL_HEIGHT = ScaleValue.of(
        SLIDER_HEIGHT.getValue() + SLIDER_MARKERS_HEIGHT.getValue()
    );

    public static final ResourceLocation SLIDER_BACKGROUND_LOCATION = new ResourceLocation("metagames", "textures/gui/dice/slider.png");
    public static final ResourceLocation LINE_DANGER = new ResourceLocation("metagames", "textures/gui/dice/line_danger.png");
    public static final ResourceLocation LINE_SUCCESS = new ResourceLocation("metagames", "textures/gui/dice/line_success.png");
    public static final ResourceLocation DICE_LOCATION = new ResourceLocation("metagames", "textures/gui/dice/dice.png");

    /**
     * 0 puts the knob at the far left and 10000 at the far right; dragging sets it in steps of
     * 100.
     */
    public int value = 5000; // 0-10000

    /**
     * True from a press over the hovered knob until the left button is released; mouseOffset only
     * matters while it is true.
     */
    private boolean downed = false;
    private float mouseOffset;

    private Supplier<Color> colorOneSupplier = () -> Color.WHITE;
    private Supplier<Color> colorTwoSupplier = () -> Color.BLACK;
    private Supplier<Color> frameColorSupplier = () -> Color.BLACK;

    public static SliderElement of() {
        return new SliderElement();
    }

    public SliderElement draw(HoverPredicate mouse, float centerX, float y, float realX, float realY) {

        float w = SLIDER_WIDTH.get();

        // The background starts one marker strip above y, so y marks the top of the bar; y then
        // moves to the bar's vertical centre.
        RenderUtils.drawRect(centerX - w / 2, y - SLIDER_MARKERS_HEIGHT.get(), w, SLIDER_FULL_HEIGHT.get(), SLIDER_BACKGROUND_LOCATION);

        y += SLIDER_HEIGHT.get(0.5f);

        float percent = this.value / 10000f;

        float linesOffset = ScaleManager.get(72);
        int sliderPointOffsetValue = 29;
        float sliderPointOffset = ScaleManager.get(sliderPointOffsetValue);

        // The bar is 72 scaled units narrower than the background, and the knob travels 29 units
        // further in on each side so it never hangs past the bar ends.
        float minX = centerX - ((w - linesOffset) / 2);
        float maxX = centerX + ((w - linesOffset) / 2);

        float minSliderX = minX + sliderPointOffset;
        float maxSliderX = maxX - sliderPointOffset;

        float targetX;

        targetX = interpolate(minSliderX, maxSliderX, percent);

        float lineHeight = ScaleManager.get(27);

        int textureLineWidth = 1438;
        int textureLineHeight = 54;
        // The left half crops the texture from its left edge, with a source width growing from 58
        // (twice the knob inset) to 1438 texels; at percent 0.5 that is 58 + 0.5 * 1380 = 748. The
        // success and danger textures swap with less.
        int textureLineForSelectedWidth = (int) interpolate(sliderPointOffsetValue * 2, textureLineWidth, percent);
        RenderUtils.drawSelectedRect(
            minX, y - lineHeight / 2, targetX - minX, lineHeight,
                0, 0, textureLineForSelectedWidth, textureLineHeight,
            textureLineWidth, textureLineHeight,
            less ? LINE_SUCCESS : LINE_DANGER
        );
        // The right half uses 1 - percent and crops from the texture's right end, so both crops
        // follow the split point.
        textureLineForSelectedWidth = (int) interpolate(sliderPointOffsetValue * 2, textureLineWidth, (1 - percent));
        RenderUtils.drawSelectedRect(
            targetX, y - lineHeight / 2, maxX - targetX, lineHeight,
            textureLineWidth - textureLineForSelectedWidth, 0, textureLineForSelectedWidth, textureLineHeight,
            textureLineWidth, textureLineHeight,
            less ? LINE_DANGER : LINE_SUCCESS
        );

        int diceValue = getVisualDiceValue();
        // The marker is drawn only for a positive dice value and when the opacity and scale
        // settings are both above zero.
        if (diceValue > 0) {
            float diceOpacity = DiceClientUtils.diceOpacity.getFloat();
            float diceScale = DiceClientUtils.diceScale.getFloat();

            if (diceOpacity > 0 && diceScale > 0) {
                float diceW = ScaleManager.get(102);
                float diceH = ScaleManager.get(135);

                float diceBadgeW = ScaleManager.get(79);
                float diceBadgeH = ScaleManager.get(31);

                // Unlike the knob, the marker uses the full bar span, not the inset knob range.
                targetX = interpolate(minX, maxX, diceValue / 10000f);

                GL11.glPushMatrix();
                GL11.glTranslated(targetX, y - ScaleManager.get(8), 0);
                GL11.glScalef(diceScale, diceScale, diceScale);
                GL11.glColor4f(1, 1, 1, diceOpacity);
                RenderUtils.drawRect(-diceW / 2, -diceH, diceW, diceH, DICE_LOCATION);
                RenderUtils.drawRectangleNoEdges(
                    -diceBadgeW / 2, (-diceH / 2) - (diceBadgeH / 2), diceBadgeW, diceBadgeH, ScaleManager.get(3),
                    diceBadgeColor.getColor(), 0.8f, true
                );
                // The badge shows DiceClientUtils.diceValue divided by 100, so 4250 reaches
                // format2 as 42.5.
                CustomFontRenderer.drawStringNoColor(FontTypes.minecraftSeven, format2(DiceClientUtils.diceValue / 100f), 0, (-diceH / 2) - (diceBadgeH / 2), ScaleManager.get(24), diceBadgeTextColor.getColor().getRGB(), PlaceType.CENTERED);
                // Resets the tint, which would otherwise stay in GL state and fade later draws.
                GL11.glColor4f(1, 1, 1, 1);
                GL11.glPopMatrix();
            }
        }

        // Recomputed because the marker block reused targetX.
        targetX = interpolate(minSliderX, maxSliderX, percent);

        drawSliderPoint(mouse, targetX, y);

        // Runs after drawSliderPoint so the drag start sees this frame's hover result.
        processMouse(realX, minSliderX, maxSliderX, targetX);

        return this;

    }

    /**
     * Works in window pixels from Mouse.getX, with realX as the slider's on-screen origin. Because
     * the start check runs on every held frame while downed is false, a drag also starts when the
     * cursor slides onto the knob with the button already held.
     */
    protected void processMouse(float realX, float minX, float maxX, float sliderPointCenterX) {

        boolean mouseDowned = Mouse.isButtonDown(0);

        if (mouseDowned) {
            if (!this.downed) {
                if (this.hovered) {
                    this.downed = true;
                    // Keeps the distance from the knob centre to the press point, so the knob does
                    // not jump under the cursor when the drag starts.
                    this.mouseOffset = Mouse.getX() - (realX + sliderPointCenterX);
                }
            }
            else {
                float pointerX = Mouse.getX() - this.mouseOffset - realX;
                // The cast applies before the multiply, so values land on multiples of 100: a
                // fraction of 0.437 gives 43.7, cut to 43, then 4300. The clamped fraction pins
                // drags past either end.
                int newValue = (int) interpolate(0, 100, Math.max(Math.min((pointerX - minX) / (maxX - minX), 1), 0)) * 100;
                int offset = (int) ((100 - getMaxPercent()) * 100);
                // getMaxPercent narrows both ends equally: 95 gives an offset of 500, so the value
                // stays from 500 to 9500.
                this.value = Math.min(10000 - offset, Math.max(offset, newValue));
            }
        }
        else if (this.downed) {
            this.downed = false;
        }

    }

    /**
     * Hover updates only when a hover test is given; with a null mouse the old state stays. The
     * three grip lines are one unit wide, spaced two units apart, and ten units shorter than the
     * knob.
     */
    protected void drawSliderPoint(HoverPredicate mouse, float centerX, float centerY) {

        float one = ScaleManager.get(4);
        float size = ScaleManager.get(74);
        float lineHeight = size - one * 10;

        float x = centerX - size / 2;
        float y = centerY - size / 2;

        if (mouse != null) {
            this.updateHovered(mouse.isHover(x, y, size, size));
        }

        GameRenderUtils.drawButtonFrame(x, y, size, size, one, this.colorOneSupplier.get(), this.colorTwoSupplier.get(), this.frameColorSupplier.get());
        RenderUtils.drawColoredRectWidthHeight(centerX - one / 2, centerY - lineHeight / 2, one, lineHeight, Color.BLACK, 0.5f);
        RenderUtils.drawColoredRectWidthHeight(centerX - one / 2 - one * 2, centerY - lineHeight / 2, one, lineHeight, Color.BLACK, 0.5f);
        RenderUtils.drawColoredRectWidthHeight(centerX - one / 2 + one * 2, centerY - lineHeight / 2, one, lineHeight, Color.BLACK, 0.5f);

    }

    public SliderElement addHoverHandler(Consumer<Boolean> handler) {
        this.hoverHandlers.add(handler);
        return this;
    }

    public SliderElement addMouseEnterHandler(Runnable handler) {
        this.mouseEnterHandlers.add(handler);
        return this;
    }

    public SliderElement addMouseLeaveHandler(Runnable handler) {
        this.mouseLeaveHandlers.add(handler);
        return this;
    }

    /**
     * Stores the argument as given, without the clamping that dragging applies.
     */
    public SliderElement setValue(int value) {
        this.value = value;
        return this;
    }

    public SliderElement setDowned(boolean downed) {
        this.downed = downed;
        return this;
    }

    public SliderElement setMouseOffset(float mouseOffset) {
        this.mouseOffset = mouseOffset;
        return this;
    }

    public SliderElement setColorOneSupplier(Supplier<Color> colorOneSupplier) {
        this.colorOneSupplier = colorOneSupplier;
        return this;
    }

    public SliderElement setColorTwoSupplier(Supplier<Color> colorTwoSupplier) {
        this.colorTwoSupplier = colorTwoSupplier;
        return this;
    }

    public SliderElement setFrameColorSupplier(Supplier<Color> frameColorSupplier) {
        this.frameColorSupplier = frameColorSupplier;
        return this;
    }

}
