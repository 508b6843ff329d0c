/*
 * Provides the shared screen for casino-style games: a settings panel with currency choice, a bet
 * field with halve and double buttons, an action button, a reward frame, a help button and overlay
 * elements. Subclasses supply the game area, the action and the help pane. The screen draws in a
 * fixed order: background and header, then content, then overlays, and finally any open modal pane
 * on top. The currency selection in GameClientUtils and the static bet field are shared by every
 * instance. The animation keys this code reads must first be registered through
 * registerBaseAnimations on the storage passed to the constructor.
 */
package su.ixneren.games.client.gui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.element.button.ButtonElement;
import su.ixneren.games.client.gui.element.button.ButtonType;
import su.ixneren.games.client.gui.element.overlay.OverlayGuiElement;
import su.ixneren.games.client.gui.minesweeper.element.dropdown.MetaDropDown;
import su.ixneren.games.client.gui.util.HeaderRenderUtils;
import su.ixneren.games.client.util.ElementDrawConsumer;
import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.games.client.util.anim.AnimationColor;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.games.client.util.anim.storage.AnimationStorage;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.components.MetaTextInput;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.utils.ColorUtils;

public abstract class AbstractGuiCasino extends GuiScreenMeta {
    /**
     * Base spacing unit; the layout code below derives its gaps and offsets from multiples of it.
     */
    public static final IScaleValue
        ONE = ScaleValue.of(5);

    public static final IScaleWH
        SETTINGS_SIZE = ScaleWH.of(540, 860);

    /**
     * Frame edge of two base units, so 10 before scaling.
     */
    public static final IScaleValue
        FRAME_EDGE_SIZE = ScaleValue.of(ONE.getValue() * 2);

    public static final IScaleWH
        CHOICE_CURRENCY_SIZE = ScaleWH.of(150, 110);

    public static final IScaleValue
        CHOICE_CURRENCY_ICON_SIZE = ScaleValue.of(42);

    /**
     * Number of overlapping copies of a currency icon drawn in each currency tile.
     */
    public static final int
        CHOICE_CURRENCY_ICON_AMOUNT = 4;

    public static final IScaleValue
        CHOICE_CURRENCY_ICON_OVERLAP = ScaleValue.of(13);

    public static final IScaleWH
        INPUT_BET_SIZE = ScaleWH.of(310, 60),
        INPUT_BET_BUTTON_SIZE = ScaleWH.of(70, 60);

    public static final IScaleValue
        INPUT_BET_ICON_SIZE = ScaleValue.of(32);

    public static final IScaleWH
        REWARD_FRAME_SIZE = ScaleWH.of(470, 112);

    public static final Color
        REWARD_FRAME_COLOR = ColorUtils.getWithRGB(0x5300);

    public static final IScaleWH
        HELP_SIZE = ScaleWH.of(135, 124);

    /**
     * Built once from the allowed currencies in the config. It must not be empty, because
     * collectSelectedCurrency falls back to its first entry.
     */
    public static final List<Currency>
        CURRENCIES_TO_SHOW = HeaderRenderUtils.collectCurrenciesToShow(MinesweeperConfig.allowCurrencies);

    /**
     * One field shared by all casino screens, so a bet typed in one screen is visible in the next
     * until init clears it. The filter admits only digits, and the length cap is the digit count
     * of Integer.MAX_VALUE (10). A full-length value can still exceed int range, in which case the
     * parse in drawBetButton fails.
     */
    public static final MetaTextInput
        INPUT_BET = new MetaTextInput(26)
            .setFont(FontTypes.minecraftSeven)
            .setTextColor(0xFFFFFF)
            .setFilter(Pattern.compile("[0-9]"))
            .setMaxStringLength(String.valueOf(Integer.MAX_VALUE).length())
            .setRunnableDrawBackground(null);

    /**
     * Keyed animation timers; the button lambdas read this same storage on every frame.
     */
    public final AnimationStorage animations;
    /**
     * Shown as the title at the top of the settings panel.
     */
    public final String name;
    public final ButtonElement buttonAction;
    /**
     * Transient elements drawn above the content; dead ones are pruned while drawing.
     */
    public final List<OverlayGuiElement> overlayElements = new ArrayList<>();

    /**
     * The button gets two click handlers: the first plays the click-scale animation keyed by
     * "button-action", and the second calls the subclass action. Hovering drives
     * "button-frame-color" toward white (stage 1) and away from hover back to black (stage 0).
     */
    protected AbstractGuiCasino(AnimationStorage animations, String name) {
        this.animations = animations;
        this.name = name;
        this.buttonAction = ButtonElement.of()
            .setType(ButtonType.NO_EDGE)
            .setSize(ScaleWH.of(470, 100))
            .setOne(ScaleValue.of(4))
            .setColorOne(ColorUtils.getWithRGB(0xA1E036))
            .setColorTwo(ColorUtils.getWithRGB(0xAA00))
            .setFrameColorSupplier(() -> animations.getColor("button-frame-color"))
            .setText("Начать игру")
            .setTextFont(FontTypes.minecraftFive)
            .setTextSize(ScaleValue.of(28))
            .setTextScaleSupplier(() -> animations.getFloat("click-scale", "button-action"))
            .setTextOffsetY(ScaleValue.of(-6))
            .setTextHasShadow(true)
            .setTextShadowOpacity(0.7f)
            .setTextShadowColor(Color.BLACK)
            .setTextShadowXOffset(ScaleValue.of(0))
            .setTextShadowYOffset(ScaleValue.of(4))
            .addClickedHandler(() -> animations.get("click-scale", "button-action").start(1))
            .addHoverHandler(hover -> animations.get("button-frame-color").start(hover ? 1 : 0))
            .addClickedHandler(this::onButtonActionClicked);
    }

    protected abstract void onButtonActionClicked();

    /**
     * Stage indices matter. Starting "click-scale" at stage 1 shrinks to 0.8 and auto-advances
     * back to 1.0, 100 ms per stage. The opacity and text colour animations use stages 0, 1 and 2
     * for idle, hovered and selected.
     */
    public static void registerBaseAnimations(AnimationStorage animations) {
        animations.register("button-frame-color",
            AnimationColor.of()
                .add(Stage.of(Color.BLACK))
                .add(Stage.of(Color.WHITE))
        );

        animations.register("click-scale",
            AnimationFloat.of()
                .add(Stage.of(1F, 100L).setAutoNext(true))
                .add(Stage.of(0.8F, 100L).setAutoNext(true))
                .add(Stage.of(1.0F, 100L))
        );

        animations.register("element-opacity",
            AnimationFloat.of()
                .add(Stage.of(.1F))
                .add(Stage.of(.5F))
                .add(Stage.of(1F))
        );

        animations.register("element-text-opacity",
            AnimationColor.of()
                .add(Stage.of(Color.WHITE))
                .add(Stage.of(ColorUtils.getWithRGB(0x555555)))
                .add(Stage.of(Color.BLACK))
        );
    }

    /**
     * Returns the currency whose id matches the configured default. When none matches, it falls
     * back to the first shown currency, and it throws if that list is empty.
     */
    private static Currency collectSelectedCurrency() {
        for (final Currency currency : CURRENCIES_TO_SHOW) {
            if (currency.getCurrencyId().equals(MinesweeperConfig.defaultSelectedCurrency)) return currency;
        }

        return CURRENCIES_TO_SHOW.get(0);
    }

    /**
     * Does nothing when c is already selected. Otherwise, if a casino screen is open, the bet
     * field is reset to the configured default for the new currency; betEdited leaves the text
     * alone when no default exists.
     */
    public static void setSelectedCurrency(Currency c) {
        if (GameClientUtils.selectedCurrency != c) {
            GameClientUtils.selectedCurrency = c;

            final GuiScreen currentScreen = Minecraft.func_71410_x().field_71462_r;
            if (currentScreen instanceof AbstractGuiCasino) {
                final AbstractGuiCasino gui = (AbstractGuiCasino) currentScreen;
                gui.betEdited(MinesweeperConfig.defaultBets.get(c.getCurrencyId()));
            }
        }
    }

    /**
     * Skips the GL call when the scale is 1, so an idle animation adds no transform.
     */
    protected static void glScalef(float scale) {
        if (scale != 1F) GL11.glScalef(scale, scale, 1F);
    }

    static {
        // Runs after the static fields above, because Java initialises statics in textual order.
        // The currency list therefore already exists when the default selection is made here.
        setSelectedCurrency(collectSelectedCurrency());
    }

    /**
     * Each init clears the shared bet text and recreates the animations, so a reopened screen
     * starts from fresh state.
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        INPUT_BET.setText("");
        animations.recreate();
    }

    public void addOverlayGuiElement(OverlayGuiElement element) {
        this.overlayElements.add(element);
    }

    /**
     * Final, so subclasses keep this layer order and cannot draw above a modal pane. The layer
     * counter returns to 0 only while no modal pane is open.
     */
    @Override
    public final void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawBackground();
        drawContent();
        drawOverlayElements();
        if (getCurrentModalPane() != null) {
            getCurrentModalPane().draw(this.mouseX, this.mouseY, true);
        } else {
            this.layer = 0;
        }
    }

    protected abstract void drawContent();

    /**
     * Translating to the centre, scaling, then translating back by half the size scales the
     * element about its centre. The hover predicate handed to drawFunction applies the same
     * mapping. For example, with x=100, w=40 and size=0.5, a local box at tx=0 and tw=40 is tested
     * as 110 to 130 on screen.
     */
    protected void drawElement(ElementDrawConsumer drawFunction
        , float x, float y, float w, float h, float size) {
        GL11.glPushMatrix();
        GL11.glTranslated(x + w / 2, y + h / 2, 0);
        if (size != 1F) GL11.glScalef(size, size, 1F);
        GL11.glTranslated(-w / 2, -h / 2, 0);
        // The hover test scales the offsets from x, y and the extent by size around the same
        // center.
        drawFunction.accept(
            (tx, ty, tw, th) -> isHover(x + w / 2 + (tx - w / 2) * size, y + h / 2 + (ty - h / 2) * size, tw * size, th * size, 0)
            , x, y, size
        );
        GL11.glPopMatrix();
    }

    protected void drawElement(ElementDrawConsumer drawFunction
        , float x, float y, IScaleWH extSize, float size) {
        drawElement(drawFunction, x, y, extSize.getW(), extSize.getH(), size);
    }

    protected void drawElement(ElementDrawConsumer drawFunction
        , float x, float y, IScaleValue w, IScaleValue h, float size) {
        drawElement(drawFunction, x, y, w.get(), h.get(), size);
    }

    /**
     * Fills the screen with the background texture before drawing the header over it.
     */
    protected void drawBackground() {
        RenderUtils.drawCoverRectFullScreen(new ResourceLocation("metagames", "textures/gui/background.png"));
        drawHeader(0, 0, true);
    }

    /**
     * Removal goes through the iterator so the list can shrink during the loop without a
     * ConcurrentModificationException. Dead elements are removed before they would be drawn.
     */
    protected void drawOverlayElements() {
        Iterator<OverlayGuiElement> iterator = this.overlayElements.iterator();
        while (iterator.hasNext()) {
            final OverlayGuiElement element = iterator.next();
            if (element.isDead()) {
                iterator.remove();
                continue;
            }

            element.draw();
        }
    }

    /**
     * Lays the panel out top-down, advancing y after each block. The absolute mouse offset and
     * scale are passed on so the bet field and dropdown can hit-test in screen coordinates.
     */
    protected void drawSettings(HoverPredicate mouse, float mouseAbsoluteX, float mouseAbsoluteY
        , float absoluteScale, MetaDropDown additionalSettings) {
        final float settingsW = SETTINGS_SIZE.getW(), settingsH = SETTINGS_SIZE.getH();
        float y = 0;

        RenderUtils.drawRectangleNoEdges(0, 0, settingsW, settingsH, FRAME_EDGE_SIZE.get(), Color.BLACK, 0.7f, true);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, name, settingsW / 2, ONE.get(5), ScaleManager.get(42), 0xFFFFFF, PlaceType.CENTERED);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Выбери валюту", settingsW / 2, ONE.get(17), ScaleManager.get(18), 0xBBBBBB, PlaceType.CENTERED);

        y += ScaleManager.get(132);
        // Centres the currency row: half of the total width, n tile widths plus the n-1 gaps the
        // loop adds, is taken off the centre. With two currencies, that is two tile widths and one
        // gap.
        float x = settingsW / 2 - (float) (CURRENCIES_TO_SHOW.size() * CHOICE_CURRENCY_SIZE.getW() + ONE.get(CURRENCIES_TO_SHOW.size() - 1) * 2) / 2;

        for (final Currency currency : CURRENCIES_TO_SHOW) {
            drawCurrencySetting(mouse, x, y, currency);
            x += CHOICE_CURRENCY_SIZE.getW() + ONE.get(2);
        }

        y += CHOICE_CURRENCY_SIZE.getH() + ONE.get(4);
        RenderUtils.drawColoredRectWidthHeight(0, y, settingsW, ScaleManager.get(3), Color.WHITE, 0.1f);

        y += ONE.get(13);
        x = ONE.get(7);

        drawInputBetAndButtons(mouse, x, y, mouseAbsoluteX, mouseAbsoluteY);
        y += INPUT_BET_SIZE.getH() + ONE.get(11);

        // The dropdown label is drawn 35 scaled units above the dropdown, the same offset as the
        // bet label.
        if (additionalSettings != null) {
            CustomFontRenderer.drawString(FontTypes.minecraftFive, "Выбери количество бомб", x, y - ScaleManager.get(35), ScaleManager.get(18), 0xBBBBBB, PlaceType.DEFAULT);
            additionalSettings.setHoverPredicate(mouse)
                .draw(x, y, mouseAbsoluteX, mouseAbsoluteY, absoluteScale);
        }

        // The action button is anchored to the bottom edge of the panel and centred horizontally.
        y = settingsH - ONE.get(7);
        buttonAction.draw(mouse, this::buttonActionIsClickedTest
            , settingsW / 2 - buttonAction.getSize().getW(0.5f), y - buttonAction.getSize().getH());

        if (GameClientUtils.gameStarted) {
            // Moves up past the button and the frame height plus a gap, so the reward frame sits
            // just above the button while a game runs.
            y -= buttonAction.getSize().getH() + REWARD_FRAME_SIZE.getH() + ONE.get(2);
            drawRewardFrame(settingsW, y);
        }
    }

    /**
     * Overridable test for whether the action button counts as clicked in this frame.
     */
    protected boolean buttonActionIsClickedTest() {
        return isClicked();
    }

    protected void drawInputBetAndButtons(HoverPredicate mouse, float x, float y, float mouseAbsoluteX, float mouseAbsoluteY) {
        RenderUtils.drawRectangleNoEdges(x, y, INPUT_BET_SIZE.getW(), INPUT_BET_SIZE.getH(), ONE.get(), Color.WHITE, 0.1f, true);
        RenderUtils.drawRect(x + ONE.get(4), y + ONE.get(3), INPUT_BET_ICON_SIZE.get(), INPUT_BET_ICON_SIZE.get(), GameClientUtils.selectedCurrency.getIcon());
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "Введи ставку " + GameClientUtils.selectedCurrency.getCurrencyPluralName(), x, y - ScaleManager.get(35), ScaleManager.get(18), 0xBBBBBB, PlaceType.DEFAULT);
        // The field is drawn at panel-local coordinates first. The second updateCords call then
        // moves it to screen coordinates, which the shared field uses when mouseClicked forwards
        // clicks to it.
        INPUT_BET.updateCords(x + INPUT_BET_ICON_SIZE.get() + ONE.get(5), y + ScaleManager.get(11), INPUT_BET_SIZE.getW(), INPUT_BET_SIZE.getH()).drawTextBox();
        INPUT_BET.updateCords(mouseAbsoluteX + x + INPUT_BET_ICON_SIZE.get() + ONE.get(5), mouseAbsoluteY + y + ScaleManager.get(11), INPUT_BET_SIZE.getW(), INPUT_BET_SIZE.getH());

        x += INPUT_BET_SIZE.getW() + ONE.get(2);
        drawBetButton(mouse, (byte) 0, x, y);
        x += INPUT_BET_BUTTON_SIZE.getW() + ONE.get(2);
        drawBetButton(mouse, (byte) 1, x, y);
    }

    /**
     * Selection happens while drawing: a hovered click selects the currency and plays that
     * currency's click-scale animation. The icons are scaled about the centre of the icon strip.
     */
    protected void drawCurrencyIcons(float x, float y, float w, Currency currency, boolean hover) {
        final float iconSize = CHOICE_CURRENCY_ICON_SIZE.get(), iconOverlap = CHOICE_CURRENCY_ICON_OVERLAP.get();
        final float widthIcons = iconSize + iconOverlap * (CHOICE_CURRENCY_ICON_AMOUNT - 1);
        final IAnimationTimer<Object> anim = animations.get("click-scale", currency);

        GL11.glPushMatrix();
        GL11.glTranslated(x + w / 2, y + iconSize / 2, 0);

        if (hover && isClicked(false)) {
            setSelectedCurrency(currency);
            anim.start(1);
        }

        float scale = anim.getFloat();
        if (scale != 1F) GL11.glScalef(scale, scale, 1F);

        GL11.glTranslated(-widthIcons / 2, -iconSize / 2, 0);

        // The first icon starts near the right end of the strip, and each next copy steps left by
        // the overlap, so later copies are drawn over the ones to their right.
        float xx = iconSize - ScaleManager.get(2);
        for (int i = 0; i < CHOICE_CURRENCY_ICON_AMOUNT; i++) {
            RenderUtils.drawRect(xx, 0, iconSize, iconSize, currency.getIcon());
            xx -= iconOverlap;
        }

        GL11.glPopMatrix();
    }

    protected void drawCurrencySetting(HoverPredicate mouse, float x, float y, Currency currency) {
        final float w = CHOICE_CURRENCY_SIZE.getW(), h = CHOICE_CURRENCY_SIZE.getH();
        // A tile can be hovered, and therefore clicked, only when it is not already selected and
        // no game is running. This locks the currency during play.
        final boolean hover = GameClientUtils.selectedCurrency != currency && !GameClientUtils.gameStarted && mouse.isHover(x, y, w, h);
        final boolean clicked = GameClientUtils.selectedCurrency == currency;
        // Stage 2 for the selected tile, 1 for hovered and 0 otherwise. On the selected tile,
        // opacity becomes 1 and the text turns black.
        final int animStage = clicked ? 2 : hover ? 1 : 0;

        RenderUtils.drawRectangleNoEdges(x, y, w, h, ONE.get(), Color.WHITE, animations.get("element-opacity", currency).start(animStage).getFloat(), true);

        y += ONE.get(4);
        drawCurrencyIcons(x, y, w, currency, hover);

        y += CHOICE_CURRENCY_ICON_SIZE.get() + ONE.get(1.5F);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, currency.getCurrencyName(), x + w / 2, y, ScaleManager.get(22), animations.get("element-text-opacity", currency).start(animStage).getColor().getRGB(), PlaceType.CENTERED);
    }

    /**
     * Type 0 halves the bet and type 1 doubles it. Each type has its own animation id,
     * "bet-button-0" or "bet-button-1", so the two buttons animate independently.
     */
    protected void drawBetButton(HoverPredicate mouse, byte type, float x, float y) {
        final float w = INPUT_BET_BUTTON_SIZE.getW(), h = INPUT_BET_BUTTON_SIZE.getH();
        final String animId = "bet-button-" + type;
        final boolean hover = !GameClientUtils.gameStarted && mouse.isHover(x, y, w, h);
        final int animStage = hover ? 1 : 0;

        RenderUtils.drawRectangleNoEdges(x, y, w, h, ONE.get(), Color.WHITE, animations.get("element-opacity", animId).start(animStage).getFloat(), false);
        // The height of a sample digit is used to centre the label vertically after scaling.
        int textHeight = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, "1", ScaleManager.get(18));

        GL11.glPushMatrix();
        GL11.glTranslated(x + w / 2, y + h/ 2 - ScaleManager.get(2), 0);

        IAnimationTimer<Object> anim = animations.get("click-scale", animId);

        if (hover && isClicked(false)) {
            anim.start(1);

            final String text = INPUT_BET.getText();
            // An empty field becomes "1". Text that does not parse as an int is left unchanged,
            // because the exception is swallowed.
            if (text != null && !text.isEmpty()) {
                try {
                    int value = Integer.parseInt(text);
                    // The halving rounds up, with a minimum of 1: 5 gives 3, 4 gives 2, 1 gives 1.
                    // The doubling gives 3 to 6. The result goes through processBet before it is
                    // written back.
                    value = type == 0 ? (value - 1) / 2 + 1 : value * 2;

                    INPUT_BET.setText(String.valueOf(
                        (GameClientUtils.processBet(value))));
                } catch (NumberFormatException nfe) { }
            } else {
                INPUT_BET.setText("1");
            }
        }

        // The scale is applied after translating to the button centre, so the label shrinks about
        // that centre.
        glScalef(anim.getFloat());
        GL11.glTranslated(0, -textHeight / 2f, 0);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, type == 0 ? "1/2" : "x2", 0, 0, ScaleManager.get(18), 0xFFFFFF, PlaceType.CENTERED);

        GL11.glPopMatrix();
    }

    protected void drawRewardFrame(float w, float y) {
        RenderUtils.drawRectangleNoEdges(w / 2 - REWARD_FRAME_SIZE.getW(0.5F), y, REWARD_FRAME_SIZE.getW(), REWARD_FRAME_SIZE.getH(), ONE.get(), REWARD_FRAME_COLOR, .5f, true);

        y += ONE.get(4);
        // The multiplier is shown to two decimals, and a comma from a locale decimal separator is
        // replaced by a dot, so 1.5 is shown as "x1.50".
        CustomFontRenderer.drawString(FontTypes.minecraftFive, String.format("§aИтоговый выигрыш §7x%.2f", GameClientUtils.currentMultiplier).replace(',', '.'), w / 2, y - ScaleManager.get(3), ScaleManager.get(18), 0xFFFFFF, PlaceType.CENTERED);

        y += ScaleManager.get(27);
        float lineWidth = REWARD_FRAME_SIZE.getW() - ONE.get(8);
        RenderUtils.drawColoredRectWidthHeight(w / 2 - lineWidth / 2, y, lineWidth, ScaleManager.get(3), ColorUtils.getWithRGB(0x375635));

        y += ScaleManager.get(3) + ONE.get(2);
        final String rewardText = GameClientUtils.CURRENCY_FORMATTER.format(GameClientUtils.currentReward);
        float rewardTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftSeven, rewardText, ScaleManager.get(26));
        // The reward line width is the icon, a gap and the text width, so the icon and amount are
        // centred together.
        lineWidth = ScaleManager.get(32) + ONE.get(2) + rewardTextWidth;
        float x = w / 2 - lineWidth / 2;

        RenderUtils.drawRect(x, y, ScaleManager.get(32), ScaleManager.get(32), GameClientUtils.selectedCurrency.getIcon());
        x += ScaleManager.get(32) + ONE.get(2);
        CustomFontRenderer.drawString(FontTypes.minecraftSeven, "§f" + rewardText, x, y - ScaleManager.get(3), ScaleManager.get(26));
    }

    /**
     * Highlights the help button on hover and opens the subclass help pane as a modal on click.
     */
    protected void drawHelp(float y) {
        if (isHover(0, y, HELP_SIZE.getW(), HELP_SIZE.getH(), 0)) {
            RenderUtils.drawColoredRectWidthHeight(0, y, HELP_SIZE.getW(), HELP_SIZE.getH(), Color.WHITE, 0.3f);
            if (isClicked()) {
                setCurrentModalPane(createHelpPane());
            }
        }

        RenderUtils.drawRect(0, y, HELP_SIZE.getW(), HELP_SIZE.getH(), "metagames:textures/gui/elements/help.png");
    }

    protected abstract IModalPane createHelpPane();

    /**
     * A null default means none is configured for the currency, so the current bet text is kept.
     */
    protected void betEdited(Integer defaultBet) {
        if (defaultBet != null) {
            INPUT_BET.setText(String.valueOf(defaultBet));
        }
    }

    @Override
    public void func_73876_c() {
        // Advances the cursor blink of the shared bet field once per tick.
        super.func_73876_c();
        INPUT_BET.updateCursorCounter();
    }

    @Override
    protected void func_73869_a(char keyPress, int key) {
        super.func_73869_a(keyPress, key);
        // Typing reaches the bet field only while no game runs, so the bet cannot be edited during
        // play.
        if (!GameClientUtils.gameStarted) {
            // Numpad keys arrive without a character; map them to digits
            if (keyPress == 0) {
                if (key == Keyboard.KEY_NUMPAD7) keyPress = '7';
                else if (key == Keyboard.KEY_NUMPAD8) keyPress = '8';
                else if (key == Keyboard.KEY_NUMPAD9) keyPress = '9';
                else if (key == Keyboard.KEY_NUMPAD4) keyPress = '4';
                else if (key == Keyboard.KEY_NUMPAD5) keyPress = '5';
                else if (key == Keyboard.KEY_NUMPAD6) keyPress = '6';
                else if (key == Keyboard.KEY_NUMPAD1) keyPress = '1';
                else if (key == Keyboard.KEY_NUMPAD2) keyPress = '2';
                else if (key == Keyboard.KEY_NUMPAD3) keyPress = '3';
                else if (key == Keyboard.KEY_NUMPAD0) keyPress = '0';
            }

            // Keys mapped from the numpad pass the digit filter like ordinary digits; other
            // characters are rejected by the filter.
            INPUT_BET.textboxKeyTyped(keyPress, key);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int type) {
        super.func_73864_a(mouseX, mouseY, type);
        // The shared field tests the click against the screen coordinates it was last given in
        // drawInputBetAndButtons.
        INPUT_BET.mouseClicked(mouseX, mouseY, type);
    }
}
