/*
 * A dropdown GUI element that is redrawn each frame through draw(), which also handles its input.
 * It tracks hover with an injected HoverPredicate, toggles open and closed when the injected click
 * supplier fires while the header is hovered, and draws the background, a rotating arrow and the
 * selected row in the header. When open, it draws a scissor-clipped list of DropDownElement rows
 * below the header. That list scrolls by wheel or keys when its rows are taller than the maximum,
 * and clicking a row selects it and closes the list. All open and close changes go through
 * setDropped, which notifies three handler collections. Configuration is replaced through chained
 * setters.
 */
package su.ixneren.games.client.gui.minesweeper.element.dropdown;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.element.AbstractElement;
import su.ixneren.games.client.util.FloatSupplier;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.games.client.util.XYWHConsumer;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;

public class MetaDropDown extends AbstractElement {

    /**
     * Receives the new dropped value on every setDropped call, before the drop or close handlers
     * run.
     */
    private final Collection<Consumer<Boolean>> changeDroppedHandlers = new ArrayList<>();
    private final Collection<Runnable> dropHandlers = new ArrayList<>();
    private final Collection<Runnable> closeHandlers = new ArrayList<>();

    /**
     * Rows are drawn in list order from top to bottom, and selectedIndex points into this list, so
     * changing it can shift or invalidate the selection.
     */
    private final List<DropDownElement> elements = new ArrayList<>();

    private IScaleWH size = ScaleWH.of(100, 20);
    private IScaleValue elementsMaxHeight = ScaleValue.of(168);
    /**
     * Multiplies elementsMaxHeight in draw to get the visible list height, so a factor of 0 (the
     * default when closed) skips drawing the list entirely.
     */
    private Function<Boolean, Float> elementsMaxHeightFactorSupplier = (dropped) -> dropped ? 1F : 0F;
    private IScaleValue elementsPadding = ScaleValue.of(10);
    /**
     * Defaults to never hovered, so the dropdown ignores clicks until a real predicate is set.
     */
    private HoverPredicate hoverPredicate = (x, y, w, h) -> false;
    /**
     * Polled once per frame for the header and once per row while the list is drawn.
     */
    private BooleanSupplier isClickedSupplier = () -> false;

    private Supplier<Color> backgroundColorSupplier = () -> Color.BLACK;
    private FloatSupplier backgroundOpacitySupplier = () -> 1F;
    private IScaleValue backgroundEdgeSize = ScaleValue.of(5);
    /**
     * Defaults to drawBackground. When it is null, draw skips the background.
     */
    private XYWHConsumer backgroundRenderer = this::drawBackground;

    private IScaleWH arrowSize = ScaleWH.of(25, 15);
    private ResourceLocation arrowLocation = new ResourceLocation("metagames", "textures/gui/elements/arrow.png");
    private IScaleValue arrowRightOffset = ScaleValue.of(20);
    /**
     * Angle in degrees applied about the arrow's center. The default flips the arrow when the list
     * is open.
     */
    private Function<Boolean, Float> arrowRotationValueFunction = (dropped) -> dropped ? 180F : 0F;

    /**
     * The result is the opacity of a white overlay on a row, and a value of 0 or less draws no
     * overlay.
     */
    private BiFunction<DropDownElement, Boolean, Float> elementOpacityFrameFunction = (element, hovered) -> hovered ? 0.05F : 0F;

    private BooleanSupplier lockedSupplier = () -> false;

    private boolean dropped = false;

    /**
     * -1 means nothing is selected, and getSelected also treats any other out-of-range value as
     * none.
     */
    private int selectedIndex = -1;

    private float currentScroll;
    /**
     * Offset applied to the rows: 0 shows the top, and negative values scroll down as far as
     * minScroll in drawElements.
     */
    private float currentTargetScroll;
    /**
     * Set at the end of each drawElements call, so it only changes while the list is visible.
     */
    private long lastScrollUpdate = System.nanoTime();


    public static MetaDropDown of() {
        return new MetaDropDown();
    }


    public MetaDropDown clearElements() {
        elements.clear();
        return this;
    }

    public MetaDropDown addElement(DropDownElement element) {
        elements.add(element);
        return this;
    }

    /**
     * Only the upper bound is clamped: index 7 with three rows becomes 2. A negative index is kept
     * and means no selection, and an empty list always gives -1.
     */
    public MetaDropDown select(int index) {
        this.selectedIndex = Math.min(index, elements.size() - 1);
        return this;
    }

    /**
     * A row that is not in the list gives indexOf -1, which clears the selection.
     */
    public MetaDropDown select(DropDownElement element) {
        return select(elements.indexOf(element));
    }

    public DropDownElement getSelected() {
        if (selectedIndex < 0 || selectedIndex >= elements.size()) return null;
        return elements.get(selectedIndex);
    }

    public boolean hasSelected() {
        return selectedIndex >= 0 && selectedIndex < elements.size();
    }


    public MetaDropDown addHoverHandler(Consumer<Boolean> handler) {
        this.hoverHandlers.add(handler);
        return this;
    }


    public MetaDropDown addMouseEnterHandler(Runnable handler) {
        this.mouseEnterHandlers.add(handler);
        return this;
    }


    public MetaDropDown addMouseLeaveHandler(Runnable handler) {
        this.mouseLeaveHandlers.add(handler);
        return this;
    }


    public MetaDropDown addChangeDroppedHandler(Consumer<Boolean> handler) {
        this.changeDroppedHandlers.add(handler);
        return this;
    }


    public MetaDropDown addDropHandler(Runnable handler) {
        this.dropHandlers.add(handler);
        return this;
    }


    public MetaDropDown addCloseHandler(Runnable handler) {
        this.closeHandlers.add(handler);
        return this;
    }


    /**
     * Does not compare with the old value, so handlers fire even when the state is unchanged. The
     * change handlers run first, then either the drop or the close handlers.
     */
    public MetaDropDown setDropped(boolean dropped) {
        this.dropped = dropped;
        callHandlers(changeDroppedHandlers, c -> c.accept(dropped));
        callHandlers(dropped ? dropHandlers : closeHandlers, Runnable::run);
        return this;
    }


    /**
     * x and y are local coordinates. realX, realY and scale map them to screen pixels, which only
     * the scissor box needs. The order is: update hover, apply the lock, toggle on click, draw the
     * background and arrow, draw the list, then draw the selected row in the header.
     */
    public void draw(float x, float y, float realX, float realY, float scale) {
        float w = size.getW();
        float h = size.getH();

        boolean locked = lockedSupplier.getAsBoolean();

        // A lock forces the header to count as not hovered, so it can't be clicked open.
        boolean currentHovered = !locked && hoverPredicate.isHover(x, y, w, h);
        if (currentHovered != hovered) {
            hovered = currentHovered;
            callHandlers(hoverHandlers, c -> c.accept(hovered));
            callHandlers(currentHovered ? mouseEnterHandlers : mouseLeaveHandlers, Runnable::run);
        }

        // Only fires while open, so the close handlers run once when a lock starts, not every
        // frame.
        if (dropped && locked) setDropped(false);
        if (hovered && isClickedSupplier.getAsBoolean()) setDropped(!dropped);

        if (backgroundRenderer != null) backgroundRenderer.accept(x, y, w, h);
        // The arrow is right-aligned, inset by the offset, and centered vertically. With the
        // defaults (w 100, h 20, arrow 25x15, offset 20) it lands at x+55, y+2.5.
        drawArrow(x + w - arrowSize.getW() - arrowRightOffset.get(), y + h / 2 - arrowSize.getH() / 2);

        // With the defaults this is 168 when open and 0 when closed.
        float maxHeight = elementsMaxHeight.get() * elementsMaxHeightFactorSupplier.apply(dropped);

        if (maxHeight > 0) {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            // glScissor counts from the bottom-left, so the list's bottom edge in pixels is
            // subtracted from the screen height. The bottom is raised by ScaleManager.get(3F) and
            // the height shrinks by the same amount, so the top edge stays at the list top and
            // only the bottom is trimmed.
            GL11.glScissor(
                (int) (realX + x * scale),
                (int) (ScaleManager.screenHeight - (realY + (y + size.getH() - backgroundEdgeSize.get() + maxHeight) * scale) + ScaleManager.get(3F)),
                (int) (w * scale),
                (int) (maxHeight * scale - ScaleManager.get(3F))
            );

            // The list starts one background edge size above the header bottom, overlapping the
            // header's lower edge.
            drawElements(x, y + size.getH() - backgroundEdgeSize.get(), w);
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        }

        // Drawn after the scissor test is disabled, so the header content is never clipped.
        drawSelectedElement(x, y, w);
    }

    private void drawSelectedElement(float x, float y, float w) {
        DropDownElement selected = getSelected();
        if (selected == null) return;

        float height = selected.getHeight();
        selected.render(
            this, x + elementsPadding.get(),
            y + size.getH() / 2 - height / 2,
            w, height
        );
    }

    /**
     * Draws the list frame, an optional scrollbar and every row at y shifted by the scroll offset.
     * It also handles wheel and key scrolling and row clicks, and relies on the caller's scissor
     * box to hide rows outside the frame.
     */
    private void drawElements(float x, float y, float w) {
        float totalHeight = 0;
        for (DropDownElement element : elements) totalHeight += element.getHeight();

        float maxHeight = elementsMaxHeight.get();
        boolean needScroll = totalHeight > maxHeight;

        // The scrollbar width comes from the padding value with factor 0.5, the same
        // factor-argument form as get(2) below.
        float scrollWidth = elementsPadding.get(0.5F);

        // The frame is the content plus padding above and below, capped at maxHeight. Three rows
        // of 20 with padding 10 give min(168, 80) = 80.
        float h = Math.min(maxHeight, totalHeight + elementsPadding.get(2));
        // This is the visible fraction used for the scrollbar thumb. With no rows, totalHeight is
        // 0 and a positive maxHeight gives infinity, which clamps to 1.
        float showedPercent = Math.min(maxHeight / totalHeight, 1);

        RenderUtils.drawColoredRectWidthHeight(x, y, w, h, Color.BLACK, 1);
        // Worked out once per frame and used to gate both row hover and scroll input.
        boolean frameHovered = !lockedSupplier.getAsBoolean() && hoverPredicate.isHover(x, y, w, h);
        if (needScroll) {
            // Example with rows totalling 300, max 168, padding 10: h is 168, the thumb is 94.08
            // tall, the free track is 73.92, and minScroll is -152. The factor runs from 0 to 1,
            // moving the thumb down by 0 to 73.92.
            float scrollHeight = h * showedPercent;
            float freeScrollSpace = maxHeight - scrollHeight;
            float minScroll = -(totalHeight - maxHeight + elementsPadding.get(2));
            float factorOffset = currentTargetScroll / minScroll;

            RenderUtils.drawColoredRectWidthHeight(x + w - scrollWidth, y, scrollWidth, h, Color.WHITE, 0.1F);
            RenderUtils.drawColoredRectWidthHeight(x + w - scrollWidth, y + freeScrollSpace * factorOffset, scrollWidth, scrollHeight, Color.WHITE, 1);


            if (frameHovered) {
                // LWJGL's getDWheel returns the wheel movement since the last read and resets it,
                // so movement made while the frame is not hovered is left unread.
                int wheel = Mouse.getDWheel();

                // Up/PageUp and Down/PageDown act as the mouse wheel
                if (wheel == 0) {
                    if (Keyboard.isKeyDown(Keyboard.KEY_UP) || Keyboard.isKeyDown(Keyboard.KEY_PRIOR)) wheel = 1;
                    else if (Keyboard.isKeyDown(Keyboard.KEY_DOWN) || Keyboard.isKeyDown(Keyboard.KEY_NEXT)) wheel = -1;
                }

                // Only the sign counts. Each frame with input moves 32 scaled units, so a held key
                // keeps scrolling every frame. The result is clamped between minScroll and 0.
                if (wheel != 0) {
                    currentTargetScroll += ScaleManager.get(32 * (wheel > 0 ? 1 : -1));
                    currentTargetScroll = Math.max(Math.min(currentTargetScroll, 0), minScroll);
                }

                // Home jumps to the top, End to the bottom
                if (Keyboard.isKeyDown(Keyboard.KEY_HOME)) currentTargetScroll = 0;
                else if (Keyboard.isKeyDown(Keyboard.KEY_END)) currentTargetScroll = minScroll;
            }
        } else {
            // Resetting here makes a list that has shrunk below maxHeight start from the top
            // again.
            currentScroll = 0;
            currentTargetScroll = 0;
        }

        x += elementsPadding.get();
        // The target offset is applied directly, with no easing toward it.
        y += elementsPadding.get() + currentTargetScroll;
        // The row width loses both side paddings, plus the scrollbar width when one is shown.
        w -= elementsPadding.get(2) + (needScroll ? scrollWidth : 0);


        for (DropDownElement element : elements) {
            float elementHeight = element.getHeight();
            // Rows scrolled out of view are still hit-tested at their unclipped position, but only
            // while the frame itself is hovered.
            boolean hovered = frameHovered && hoverPredicate.isHover(x, y, w, elementHeight);

            Float opacityFrame = elementOpacityFrameFunction.apply(element, hovered);
            if (opacityFrame > 0)
                RenderUtils.drawColoredRectWidthHeight(x, y, w, elementHeight, Color.WHITE, opacityFrame);

            // Selecting also closes the list, but the loop still draws the remaining rows this
            // frame.
            if (hovered && isClickedSupplier.getAsBoolean()) {
                select(element);
                setDropped(false);
            }


            // Rows get this dropdown so they can read its state while rendering.
            element.render(this, x, y, w, elementHeight);
            y += elementHeight;
        }

        lastScrollUpdate = System.nanoTime();
    }

    /**
     * Moves the origin to the arrow's center, rotates about the screen axis, then moves back so
     * the texture rotates in place. Push and pop keep the transform from affecting later drawing.
     */
    private void drawArrow(float x, float y) {
        float w = arrowSize.getW();
        float h = arrowSize.getH();
        GL11.glPushMatrix();
        GL11.glTranslatef(x + w / 2, y + h / 2, 0);
        GL11.glRotatef(arrowRotationValueFunction.apply(dropped), 0, 0, 1);
        GL11.glTranslated(-w / 2, -h / 2, 0);
        RenderUtils.drawRect(0, 0, w, h, arrowLocation);
        GL11.glPopMatrix();
    }


    /**
     * Default backgroundRenderer: a rectangle whose edge size and color come from the same
     * settings the scissor box and arrow use.
     */
    private void drawBackground(float x, float y, float w, float h) {
        RenderUtils.drawRectangleNoEdges(
            x, y, w, h, backgroundEdgeSize.get(),
            backgroundColorSupplier.get(), backgroundOpacitySupplier.getAsFloat(),
            true
        );
    }


    /**
     * Returns the live collection, so adding to it registers a handler just like
     * addChangeDroppedHandler.
     */
    public Collection<Consumer<Boolean>> getChangeDroppedHandlers() {
        return changeDroppedHandlers;
    }

    public Collection<Runnable> getDropHandlers() {
        return dropHandlers;
    }

    public Collection<Runnable> getCloseHandlers() {
        return closeHandlers;
    }

    /**
     * The live list. Editing it changes which row selectedIndex refers to.
     */
    public List<DropDownElement> getElements() {
        return elements;
    }

    public IScaleWH getSize() {
        return size;
    }

    public IScaleValue getElementsMaxHeight() {
        return elementsMaxHeight;
    }

    public Function<Boolean, Float> getElementsMaxHeightFactorSupplier() {
        return elementsMaxHeightFactorSupplier;
    }

    public IScaleValue getElementsPadding() {
        return elementsPadding;
    }

    public HoverPredicate getHoverPredicate() {
        return hoverPredicate;
    }

    public BooleanSupplier getIsClickedSupplier() {
        return isClickedSupplier;
    }

    public Supplier<Color> getBackgroundColorSupplier() {
        return backgroundColorSupplier;
    }

    public FloatSupplier getBackgroundOpacitySupplier() {
        return backgroundOpacitySupplier;
    }

    public IScaleValue getBackgroundEdgeSize() {
        return backgroundEdgeSize;
    }

    public XYWHConsumer getBackgroundRenderer() {
        return backgroundRenderer;
    }

    public IScaleWH getArrowSize() {
        return arrowSize;
    }

    public ResourceLocation getArrowLocation() {
        return arrowLocation;
    }

    public IScaleValue getArrowRightOffset() {
        return arrowRightOffset;
    }

    public Function<Boolean, Float> getArrowRotationValueFunction() {
        return arrowRotationValueFunction;
    }

    public BiFunction<DropDownElement, Boolean, Float> getElementOpacityFrameFunction() {
        return elementOpacityFrameFunction;
    }

    public BooleanSupplier getLockedSupplier() {
        return lockedSupplier;
    }

    public boolean isDropped() {
        return dropped;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Returns the scroll value, which is reset to 0 whenever the rows fit without scrolling.
     */
    public float getCurrentScroll() {
        return currentScroll;
    }

    public float getCurrentTargetScroll() {
        return currentTargetScroll;
    }

    /**
     * Nanosecond timestamp from System.nanoTime, only useful as a difference from another reading.
     */
    public long getLastScrollUpdate() {
        return lastScrollUpdate;
    }

    public MetaDropDown setSize(IScaleWH size) {
        this.size = size;
        return this;
    }

    public MetaDropDown setElementsMaxHeight(IScaleValue elementsMaxHeight) {
        this.elementsMaxHeight = elementsMaxHeight;
        return this;
    }

    /**
     * The function receives the dropped flag every frame, and its result scales the list height.
     */
    public MetaDropDown setElementsMaxHeightFactorSupplier(Function<Boolean, Float> elementsMaxHeightFactorSupplier) {
        this.elementsMaxHeightFactorSupplier = elementsMaxHeightFactorSupplier;
        return this;
    }

    public MetaDropDown setElementsPadding(IScaleValue elementsPadding) {
        this.elementsPadding = elementsPadding;
        return this;
    }

    /**
     * The same predicate tests the header, the list frame and each row, always with local
     * coordinates.
     */
    public MetaDropDown setHoverPredicate(HoverPredicate hoverPredicate) {
        this.hoverPredicate = hoverPredicate;
        return this;
    }

    public MetaDropDown setIsClickedSupplier(BooleanSupplier isClickedSupplier) {
        this.isClickedSupplier = isClickedSupplier;
        return this;
    }

    public MetaDropDown setBackgroundColorSupplier(Supplier<Color> backgroundColorSupplier) {
        this.backgroundColorSupplier = backgroundColorSupplier;
        return this;
    }

    public MetaDropDown setBackgroundOpacitySupplier(FloatSupplier backgroundOpacitySupplier) {
        this.backgroundOpacitySupplier = backgroundOpacitySupplier;
        return this;
    }

    public MetaDropDown setBackgroundEdgeSize(IScaleValue backgroundEdgeSize) {
        this.backgroundEdgeSize = backgroundEdgeSize;
        return this;
    }

    /**
     * Passing null turns off the background drawing in draw.
     */
    public MetaDropDown setBackgroundRenderer(XYWHConsumer backgroundRenderer) {
        this.backgroundRenderer = backgroundRenderer;
        return this;
    }

    public MetaDropDown setArrowSize(IScaleWH arrowSize) {
        this.arrowSize = arrowSize;
        return this;
    }

    public MetaDropDown setArrowLocation(ResourceLocation arrowLocation) {
        this.arrowLocation = arrowLocation;
        return this;
    }

    public MetaDropDown setArrowRightOffset(IScaleValue arrowRightOffset) {
        this.arrowRightOffset = arrowRightOffset;
        return this;
    }

    public MetaDropDown setArrowRotationValueFunction(Function<Boolean, Float> arrowRotationValueFunction) {
        this.arrowRotationValueFunction = arrowRotationValueFunction;
        return this;
    }

    public MetaDropDown setElementOpacityFrameFunction(BiFunction<DropDownElement, Boolean, Float> elementOpacityFrameFunction) {
        this.elementOpacityFrameFunction = elementOpacityFrameFunction;
        return this;
    }

    /**
     * While the supplier returns true, hover is off, an open list is closed each frame, and
     * scrolling and row clicks are ignored.
     */
    public MetaDropDown setLockedSupplier(BooleanSupplier lockedSupplier) {
        this.lockedSupplier = lockedSupplier;
        return this;
    }

}
