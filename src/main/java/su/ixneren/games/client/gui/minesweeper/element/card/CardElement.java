/*
 * Draws one square minesweeper card that can show an unknown, currency or bomb face, and passes
 * its index to GameClientUtils.sendOpenCard when an unknown card is hovered and clicked. The
 * presets setUnknown, setCurrency and setBomb fill the icon fields and the type. Each draw call
 * then reads those fields to clip to the card and paint the background, a tilted faint copy of the
 * icon, the hover border and the icon. draw also records the card's screen centre, which
 * spawnParticles uses, so particles land correctly only after at least one draw.
 * borderOpacityFunction drives the border, the icon's hover zoom and, on unknown cards, the icon
 * fade-in.
 */
package su.ixneren.games.client.gui.minesweeper.element.card;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.element.AbstractElement;
import su.ixneren.games.client.gui.element.overlay.ParticleOverlayGuiElement;
import su.ixneren.games.client.gui.util.GameRenderUtils;
import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.games.client.util.MiscUtils;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.handlers.currency.Currency;

public class CardElement extends AbstractElement {

    /**
     * Side of the square card in scaled units, used for hit testing, clipping, layout and particle
     * size.
     */
    public static final IScaleValue SIZE = ScaleValue.of(150);

    /*
        Private fields
     */
    private final int index;
    /**
     * Filled by addClickedHandler and exposed by getClickedHandlers; draw opens cards through
     * sendOpenCard rather than through these.
     */
    private final Collection<Runnable> clickedHandlers = new ArrayList<>();
    /**
     * Zero until a preset or setter supplies a size.
     */
    private IScaleWH iconSize = ScaleWH.of(0, 0);
    private IScaleWH iconBackgroundSize = ScaleWH.of(0, 0);
    private IScaleValue iconBackgroundXOffset = ScaleValue.of(0);
    private float iconOpacity = 1;
    /**
     * When true, the icon's alpha is interpolated from iconOpacity toward 1 by the border factor,
     * so an unknown card's icon goes from 0.2 at rest to 1 at full hover.
     */
    private boolean iconOpacityUseInterpolate = false;
    private float iconBackgroundRotation = 15;
    private float iconBackgroundOpacity = 0.2f;
    private ResourceLocation backgroundLocation;
    private ResourceLocation iconLocation;
    /**
     * Returns a boxed Float that is unboxed in drawBackground, so a function returning null would
     * throw there; hovered is refreshed at the start of each draw.
     */
    private Function<CardElement, java.lang.Float> borderOpacityFunction = element -> hovered ? 1f : 0f;
    /**
     * Both -1 and 0 count as unknown in isUnknown, so a card with no preset can still be clicked
     * open.
     */
    private byte type = -1; // -1 - not initialized, 0 - unknown, 1 - currency, 2 - bomb
    private float xForParticles, yForParticles;

    public static CardElement of(int index){
        return new CardElement(index);
    }

    public boolean isUnknown(){ return type <= 0; }

    public boolean isCurrency(){ return type == 1; }

    /**
     * Resets the opacity mode and backdrop offset that setUnknown changes, so switching presets
     * leaves nothing behind; rotation and the border function are kept.
     */
    public CardElement setCurrency(Currency currency) {
        this.backgroundLocation = MinesweeperConfig.Cards.currencyBackgroundLocation;
        this.iconLocation = currency.getIcon();
        iconSize = ScaleWH.of(100, 100);
        this.iconBackgroundSize = ScaleWH.of(160, 160);
        this.iconBackgroundXOffset = ScaleValue.of(0);
        iconBackgroundOpacity = 0.2f;
        iconOpacity = 1f;
        iconOpacityUseInterpolate = false;
        this.type = 1;
        return this;
    }

    public boolean isBomb(){ return type == 2; }

    /**
     * x and y are in the parent's local units; realX, realY and scale map them to screen pixels
     * for the scissor box and the particle centre.
     */
    public void draw(HoverPredicate mouse, BooleanSupplier isClickedSupplier, float x, float y, float realX, float realY, float scale){
        float size = SIZE.get();

        updateHovered(mouse.isHover(x, y, size, size));
        GL11.glPushMatrix();

        // GL scissor boxes are in window pixels with the origin at the bottom-left. With realY
        // 100, y 50, size 150 and scale 2 the card's bottom is 500 px from the top, giving
        // screenHeight - 500. This clips the rotated backdrop, which is larger than the card.
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(
                (int) (realX + (x * scale)),
                (int) (ScaleManager.screenHeight - (realY + ((y + size) * scale))),
                (int) (size * scale),
                (int) (size * scale)
        );

        // The two translations add up to a move to (x, y); the children draw from (0, 0).
        GL11.glTranslated(x + (size / 2), y + (size / 2), 0);

        GL11.glTranslated(-(size / 2), -(size / 2), 0);

        drawBackground(0,0);

        // Opened cards zoom the icon from 1 to 1.2 as the border factor rises; unknown cards stay
        // at 1 because their hover cue is the fade-in.
        drawIcon(0, 0, isUnknown() ? 1f : MiscUtils.interpolate(1f, 1.2f, borderOpacityFunction.apply(this)));


        // The scissor test is not part of the matrix stack, so it is switched off explicitly
        // before the pop.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glPopMatrix();

        // Screen-space centre kept for spawnParticles. With realX 10, x 40, size 150 and scale 2:
        // 10 + 115 * 2 = 240.
        xForParticles = realX + (x + (size / 2)) * scale;
        yForParticles = realY + (y + (size / 2)) * scale;

        // Only hovered unknown cards request opening; the face changes only once a preset is
        // applied later.
        if(hovered && isUnknown() && isClickedSupplier.getAsBoolean()){
            GameClientUtils.sendOpenCard(index);
        }
    }

    /**
     * Adds five particles at the centre saved by the last draw, each using the current icon.
     */
    public void spawnParticles(){
        for(int i = 0; i < 5; i++){
            GameRenderUtils.addOverlayGuiElement(ParticleOverlayGuiElement.of(iconLocation, xForParticles, yForParticles, SIZE.get()));
        }
    }

    /**
     * Layers are painted back to front: background texture, rotated icon backdrop, then the
     * border.
     */
    private void drawBackground(float x, float y) {
        float size = SIZE.get();

        if(backgroundLocation != null){
            RenderUtils.drawRect(x, y, size, size, backgroundLocation);
        }

        if(iconLocation != null){
            GL11.glPushMatrix();
            // The pivot is the card centre moved by the X offset. After rotating, the origin
            // shifts back by half the card, so a backdrop bigger than the card overhangs to the
            // right and bottom.
            GL11.glTranslated(x + (size / 2) + iconBackgroundXOffset.get(), y + (size / 2), 0);
            GL11.glRotatef(iconBackgroundRotation, 0, 0, 1);
            GL11.glTranslated(-(size / 2), -(size / 2), 0);
            // The alpha tint covers only the backdrop and is reset to opaque white before the pop,
            // so later draws are not faded.
            GL11.glColor4f(1, 1, 1, iconBackgroundOpacity);
            RenderUtils.drawRect(
                    0, 0,
                    iconBackgroundSize.getW(), iconBackgroundSize.getH(),
                    iconLocation
            );
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
        }

        Float borderOpacity = borderOpacityFunction.apply(this);

        // A factor of 0 skips the border entirely; its edge width is ScaleManager.get(6f).
        if(borderOpacity > 0){
            RenderUtils.drawRectangleNoEdges(x, y, size, size, ScaleManager.get(6f), Color.WHITE, borderOpacity, false);
        }
    }

    /**
     * The icon is centred on the card: move to the centre, scale, then step back by half the icon
     * size, so zooming keeps the centre fixed.
     */
    private void drawIcon(float x, float y, float scale) {
        float size = SIZE.get();

        if(iconLocation != null){
            float opacity = iconOpacityUseInterpolate ? MiscUtils.interpolate(iconOpacity, 1, borderOpacityFunction.apply(this)) : iconOpacity;
            GL11.glPushMatrix();
            GL11.glColor4f(1, 1, 1, opacity);
            GL11.glTranslated(x + (size / 2), y + (size / 2), 0);

            if(scale != 1) {
                GL11.glScalef(scale, scale, scale);
            }
            GL11.glTranslated(-iconSize.getW(.5f), -iconSize.getH(.5f), 0);

            RenderUtils.drawRect(0, 0, iconSize.getW(), iconSize.getH(), iconLocation);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glPopMatrix();
        }
    }

    private CardElement update(ResourceLocation backgroundLocation, ResourceLocation iconLocation, float iconBackgroundOpacity) {
        this.backgroundLocation = backgroundLocation;
        this.iconLocation = iconLocation;
        this.iconBackgroundOpacity = iconBackgroundOpacity;
        // Puts the rotation back to the field's starting value of 15 degrees.
        iconBackgroundRotation = 15;
        return this;
    }

    /**
     * The larger icon, 113, and the backdrop offset of 9 differ from the currency preset; opacity
     * settings match it.
     */
    public CardElement setBomb() {
        this.backgroundLocation = MinesweeperConfig.Cards.bombBackgroundLocation;
        this.iconLocation = MinesweeperConfig.bombIconLocation;
        this.iconSize = ScaleWH.of(113, 113);
        this.iconBackgroundSize = ScaleWH.of(169, 169);
        this.iconBackgroundXOffset = ScaleValue.of(9);
        this.iconBackgroundOpacity = 0.2f;
        this.iconOpacity = 1f;
        this.iconOpacityUseInterpolate = false;
        this.type = 2;
        return this;
    }

    /**
     * The icon is faint (0.2) and brightens on hover because interpolation is on; the backdrop is
     * barely visible at 0.02.
     */
    public CardElement setUnknown() {
        this.backgroundLocation = MinesweeperConfig.Cards.unknownBackgroundLocation;
        this.iconLocation = MinesweeperConfig.unknownIconLocation;
        iconSize = ScaleWH.of(45, 75);
        this.iconBackgroundSize = ScaleWH.of(100, 169);
        this.iconBackgroundXOffset = ScaleValue.of(25);
        this.iconBackgroundOpacity = 0.02f;
        this.iconOpacity = 0.2f;
        this.iconOpacityUseInterpolate = true;
        type = 0;
        return this;
    }

    /**
     * hoverHandlers, mouseEnterHandlers and mouseLeaveHandlers belong to AbstractElement, which
     * runs them from updateHovered.
     */
    public CardElement addHoverHandler(Consumer<Boolean> hoverHandler) {
        this.hoverHandlers.add(hoverHandler);
        return this;
    }

    public CardElement addMouseEnterHandler(Runnable mouseEnterHandler) {
        this.mouseEnterHandlers.add(mouseEnterHandler);
        return this;
    }

    public CardElement addMouseLeaveHandler(Runnable mouseLeaveHandler) {
        this.mouseLeaveHandlers.add(mouseLeaveHandler);
        return this;
    }

    public CardElement addClickedHandler(Runnable clickedHandler){
        this.clickedHandlers.add(clickedHandler);
        return this;
    }

    public CardElement setIconSize(IScaleWH iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public CardElement setIconBackgroundSize(IScaleWH iconBackgroundSize) {
        this.iconBackgroundSize = iconBackgroundSize;
        return this;
    }

    public CardElement setIconBackgroundXOffset(IScaleValue iconBackgroundXOffset) {
        this.iconBackgroundXOffset = iconBackgroundXOffset;
        return this;
    }

    public CardElement setIconOpacity(float iconOpacity) {
        this.iconOpacity = iconOpacity;
        return this;
    }

    public CardElement setIconOpacityUseInterpolate(boolean iconOpacityUseInterpolate) {
        this.iconOpacityUseInterpolate = iconOpacityUseInterpolate;
        return this;
    }

    public CardElement setIconBackgroundRotation(float iconBackgroundRotation) {
        this.iconBackgroundRotation = iconBackgroundRotation;
        return this;
    }

    public CardElement setIconBackgroundOpacity(float iconBackgroundOpacity) {
        this.iconBackgroundOpacity = iconBackgroundOpacity;
        return this;
    }

    public CardElement setBackgroundLocation(ResourceLocation backgroundLocation) {
        this.backgroundLocation = backgroundLocation;
        return this;
    }

    public CardElement setIconLocation(ResourceLocation iconLocation) {
        this.iconLocation = iconLocation;
        return this;
    }

    public CardElement setBorderOpacityFunction(Function<CardElement, java.lang.Float> borderOpacityFunction) {
        this.borderOpacityFunction = borderOpacityFunction;
        return this;
    }

    /**
     * Changes only the type; textures and sizes keep whatever the last preset set.
     */
    public CardElement setType(byte type) {
        this.type = type;
        return this;
    }

    /**
     * Overwritten by the next draw call.
     */
    public CardElement setXForParticles(float xForParticles) {
        this.xForParticles = xForParticles;
        return this;
    }

    public CardElement setYForParticles(float yForParticles) {
        this.yForParticles = yForParticles;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public Collection<Runnable> getClickedHandlers() {
        return clickedHandlers;
    }

    public IScaleWH getIconSize() {
        return iconSize;
    }

    public IScaleWH getIconBackgroundSize() {
        return iconBackgroundSize;
    }

    public IScaleValue getIconBackgroundXOffset() {
        return iconBackgroundXOffset;
    }

    public float getIconOpacity() {
        return iconOpacity;
    }

    public boolean isIconOpacityUseInterpolate() {
        return iconOpacityUseInterpolate;
    }

    public float getIconBackgroundRotation() {
        return iconBackgroundRotation;
    }

    public float getIconBackgroundOpacity() {
        return iconBackgroundOpacity;
    }

    public ResourceLocation getBackgroundLocation() {
        return backgroundLocation;
    }

    public ResourceLocation getIconLocation() {
        return iconLocation;
    }

    public Function<CardElement, java.lang.Float> getBorderOpacityFunction() {
        return borderOpacityFunction;
    }

    public byte getType() {
        return type;
    }

    public float getXForParticles() {
        return xForParticles;
    }

    public float getYForParticles() {
        return yForParticles;
    }

    /**
     * index is the value sent by sendOpenCard when this card is clicked.
     */
    public CardElement(int index) {
        this.index = index;
    }

}
