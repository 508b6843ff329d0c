/*
 * Defines a rectangular button that is configured through chained setters and then drawn every
 * frame by calling draw. Each draw call updates the hover state through the base class and runs
 * the click handlers when the button is hovered, clickable, and the click source reports true. It
 * then paints the frame and, if text is set, a centred label. Colours and text scale come from
 * suppliers read at draw time, so they can change without rebuilding the button.
 */
package su.ixneren.games.client.gui.element.button;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.Getter;
import lombok.experimental.Accessors;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.element.AbstractElement;
import su.ixneren.games.client.gui.util.GameRenderUtils;
import su.ixneren.games.client.util.FloatSupplier;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;

@Accessors(chain = true)
@Getter
public class ButtonElement extends AbstractElement {

    protected final Collection<Runnable> clickedHandlers = new ArrayList<>();

    protected ButtonType type = ButtonType.NO_EDGE;
    /**
     * Sizes are in scaled units; one is the frame thickness passed to drawButtonFrame.
     */
    protected IScaleWH size = ScaleWH.of(200, 100);
    protected IScaleValue one = ScaleValue.of(5);

    /**
     * When false, the next draw clears hover, which also stops clicks because clicks require
     * hover.
     */
    protected boolean canHovered = true;
    /**
     * Gates only the click handlers; hover is still tracked.
     */
    protected boolean canClicked = true;

    protected Supplier<Color> colorOneSupplier = () -> Color.WHITE;
    protected Supplier<Color> colorTwoSupplier = () -> Color.BLACK;
    protected Supplier<Color> frameColorSupplier = () -> Color.BLACK;

    protected String text;
    protected CustomFont textFont = FontTypes.minecraftFive;
    protected IScaleValue textSize = ScaleValue.of(24);
    protected IScaleValue textOffsetY = ScaleValue.of(0);
    protected FloatSupplier textScaleSupplier = () -> 1;
    protected float textOpacity = 1;
    protected boolean textHasShadow = true;
    protected float textShadowOpacity = 0.5f;
    protected IScaleValue textShadowXOffset = ScaleValue.of(2);
    protected IScaleValue textShadowYOffset = ScaleValue.of(2);
    protected Supplier<Color> textColorSupplier = () -> Color.WHITE;
    /**
     * Null by default, in which case drawText uses the text colour for the shadow.
     */
    protected Supplier<Color> textShadowColorSupplier;

    public static ButtonElement of() {
        return new ButtonElement();
    }

    /**
     * Each fixed-colour setter wraps its value in a constant supplier, replacing any earlier
     * supplier.
     */
    public ButtonElement setColorOne(Color color) {
        return setColorOneSupplier(() -> color);
    }

    public ButtonElement setColorTwo(Color color) {
        return setColorTwoSupplier(() -> color);
    }

    public ButtonElement setFrameColor(Color color) {
        return setFrameColorSupplier(() -> color);
    }

    public ButtonElement setTextColor(Color color) {
        return setTextColorSupplier(() -> color);
    }

    public ButtonElement setTextShadowColor(Color color) {
        return setTextShadowColorSupplier(() -> color);
    }

    public ButtonElement setTextScale(float scale) {
        return setTextScaleSupplier(() -> scale);
    }

    /**
     * Handlers run on every call where the supplier returns true while hovered. A supplier that
     * reports a held button therefore fires them once per frame. Clicks are handled before
     * drawing, so supplier-driven colours can react in the same frame.
     */
    public ButtonElement draw(HoverPredicate mouse, BooleanSupplier mouseClickedSupplier, float x, float y) {
        if (this.canHovered) {
            if (mouse != null) {
                this.updateHovered(mouse.isHover(x, y, this.size.getW(), this.size.getH()));
            }
        }
        else if (this.hovered) {
            this.updateHovered(false);
        }
        if (this.isHovered()) {
            if (this.isCanClicked()) {
                if (mouseClickedSupplier != null && mouseClickedSupplier.getAsBoolean()) {
                    callHandlers(this.clickedHandlers, Runnable::run);
                }
            }
        }
        this.drawFrame(x, y);
        if (this.hasText()) {
            this.drawText(x, y, this.textScaleSupplier.getAsFloat());
        }
        return this;
    }

    /**
     * A null click source means click handlers never run.
     */
    public ButtonElement draw(HoverPredicate mouse, float x, float y) {
        return this.draw(mouse, null, x, y);
    }

    /**
     * With no hover test, the hover state keeps its last value.
     */
    public ButtonElement draw(float x, float y) {
        return this.draw(null, null, x, y);
    }

    protected void drawFrame(float x, float y) {
        GameRenderUtils.drawButtonFrame(x, y, this.size.getW(), this.size.getH(), this.one.get(), this.colorOneSupplier.get(), this.colorTwoSupplier.get(), this.frameColorSupplier.get());
    }

    /**
     * Example: a width of 200 scaled units puts the label centre at x + 100.
     */
    protected float mathCenterXForText(float x) {
        return x + this.size.getW(0.5f);
    }

    protected float mathCenterYForText(float y) {
        return y + this.size.getH(0.5f) + this.textOffsetY.get();
    }

    protected void drawText(float x, float y, float scale) {
        GL11.glPushMatrix();
        {
            GL11.glTranslated(
                mathCenterXForText(x),
                mathCenterYForText(y),
                0
            );
            // Skips the GL scale call at the default scale of 1.
            if (scale != 1) {
                GL11.glScalef(scale, scale, 1);
            }
            // Shifts up by half the measured text height so the label's vertical middle sits on
            // the centre point. It is applied after scaling, so it scales with the text.
            GL11.glTranslated(0, -CustomFontRenderer.getStringHeight(this.textFont, this.text, this.textSize.get()) / 2f, 0);
            int textRGBColor = this.textColorSupplier.get().getRGB();
            if (this.textHasShadow) {
                // A null supplier or a null colour falls back to the text colour, so the shadow
                // then differs only by its opacity.
                Color textShadowColor = this.textShadowColorSupplier == null ? null : this.textShadowColorSupplier.get();
                CustomFontRenderer.drawShadowText(
                    this.textFont,
                    this.text, 0, 0, this.textSize.get(), textRGBColor,
                    textShadowColor == null ? textRGBColor : textShadowColor.getRGB(),
                    this.textShadowXOffset.get(),
                    this.textShadowYOffset.get(),
                    PlaceType.CENTERED, this.textOpacity, this.textShadowOpacity
                );
            }
            else {
                CustomFontRenderer.drawString(
                    this.textFont,
                    this.text, 0, 0, this.textSize.get(),
                    textRGBColor, PlaceType.CENTERED
                );
            }
        }
        GL11.glPopMatrix();
    }

    /**
     * Requires non-empty text and a font; otherwise draw paints only the frame.
     */
    public boolean hasText() {
        return this.text != null && !this.text.isEmpty() && this.textFont != null;
    }

    public ButtonElement addHoverHandler(Consumer<Boolean> handler) {
        this.hoverHandlers.add(handler);
        return this;
    }

    public ButtonElement addMouseEnterHandler(Runnable handler) {
        this.mouseEnterHandlers.add(handler);
        return this;
    }

    public ButtonElement addMouseLeaveHandler(Runnable handler) {
        this.mouseLeaveHandlers.add(handler);
        return this;
    }

    public ButtonElement addClickedHandler(Runnable handler) {
        this.clickedHandlers.add(handler);
        return this;
    }

    public ButtonElement setType(ButtonType type) {
        this.type = type;
        return this;
    }

    public ButtonElement setSize(IScaleWH size) {
        this.size = size;
        return this;
    }

    public ButtonElement setOne(IScaleValue one) {
        this.one = one;
        return this;
    }

    public ButtonElement setCanHovered(boolean canHovered) {
        this.canHovered = canHovered;
        return this;
    }

    public ButtonElement setCanClicked(boolean canClicked) {
        this.canClicked = canClicked;
        return this;
    }

    public ButtonElement setColorOneSupplier(Supplier<Color> colorOneSupplier) {
        this.colorOneSupplier = colorOneSupplier;
        return this;
    }

    public ButtonElement setColorTwoSupplier(Supplier<Color> colorTwoSupplier) {
        this.colorTwoSupplier = colorTwoSupplier;
        return this;
    }

    public ButtonElement setFrameColorSupplier(Supplier<Color> frameColorSupplier) {
        this.frameColorSupplier = frameColorSupplier;
        return this;
    }

    public ButtonElement setText(String text) {
        this.text = text;
        return this;
    }

    public ButtonElement setTextFont(CustomFont textFont) {
        this.textFont = textFont;
        return this;
    }

    public ButtonElement setTextSize(IScaleValue textSize) {
        this.textSize = textSize;
        return this;
    }

    public ButtonElement setTextOffsetY(IScaleValue textOffsetY) {
        this.textOffsetY = textOffsetY;
        return this;
    }

    public ButtonElement setTextScaleSupplier(FloatSupplier textScaleSupplier) {
        this.textScaleSupplier = textScaleSupplier;
        return this;
    }

    public ButtonElement setTextOpacity(float textOpacity) {
        this.textOpacity = textOpacity;
        return this;
    }

    public ButtonElement setTextHasShadow(boolean textHasShadow) {
        this.textHasShadow = textHasShadow;
        return this;
    }

    public ButtonElement setTextShadowOpacity(float textShadowOpacity) {
        this.textShadowOpacity = textShadowOpacity;
        return this;
    }

    public ButtonElement setTextShadowXOffset(IScaleValue textShadowXOffset) {
        this.textShadowXOffset = textShadowXOffset;
        return this;
    }

    public ButtonElement setTextShadowYOffset(IScaleValue textShadowYOffset) {
        this.textShadowYOffset = textShadowYOffset;
        return this;
    }

    public ButtonElement setTextColorSupplier(Supplier<Color> textColorSupplier) {
        this.textColorSupplier = textColorSupplier;
        return this;
    }

    public ButtonElement setTextShadowColorSupplier(Supplier<Color> textShadowColorSupplier) {
        this.textShadowColorSupplier = textShadowColorSupplier;
        return this;
    }


}
