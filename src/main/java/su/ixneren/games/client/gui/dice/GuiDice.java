/*
 * Draws a dice-betting screen with a slider, three linked inputs (multiplier, under/over
 * threshold, win chance) and a strip of recent results, and sends a bet packet to the server. The
 * animations, slider and both text inputs are static, so every GuiDice instance shares them and
 * their state. Each update call runs updateInputs, which keeps slider.value and the two inputs in
 * step. Key and mouse handlers feed the inputs, and drawContent lays out the settings panel, the
 * game panel and the info strip beneath it.
 */
package su.ixneren.games.client.gui.dice;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.regex.Pattern;

import net.minecraft.util.ResourceLocation;

import su.ixneren.games.client.gui.AbstractGuiCasino;
import su.ixneren.games.client.gui.dice.element.slider.SliderElement;
import su.ixneren.games.client.gui.util.HeaderRenderUtils;
import su.ixneren.games.client.util.DiceClientUtils;
import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.games.client.util.SoundUtils;
import su.ixneren.games.client.util.anim.AnimationColor;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.games.client.util.anim.storage.AnimationStorage;
import su.ixneren.games.client.util.anim.storage.AnimationStorageImpl;
import su.ixneren.games.common.dice.packets.c2s.C2SDiceBet;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.components.MetaTextInput;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.utils.ColorUtils;

public class GuiDice extends AbstractGuiCasino {

    public static final IScaleValue GAME_WIDTH = ScaleValue.of(861);
    public static final IScaleValue GAME_HEIGHT = ScaleValue.of(640);
    public static final IScaleValue GAME_INFO_HEIGHT = ScaleValue.of(200);
    /**
     * Full height stacks the game area, the info strip and a four-ONE gap, e.g. 640 + 200 + 4·ONE,
     * which matches the offset drawContent uses to place the info strip.
     */
    public static final IScaleValue GAME_FULL_HEIGHT = ScaleValue.of(
            GAME_HEIGHT.getValue() + GAME_INFO_HEIGHT.getValue() + ONE.getValue() * 4
    );
    public static final IScaleValue SETTINGS_GAME_PADDING = ScaleValue.of(ONE.getValue() * 5);

    public static final IScaleWH INFO_INPUT_SIZE = ScaleWH.of(247, 60);

    public static final ResourceLocation GAME_BACKGROUND_LOCATION = new ResourceLocation(
            "metagames",
            "textures/gui/dice/background.png"
    );

    /**
     * Shared animation store whose initializer is initAnimations, so its named animations are
     * registered through that method.
     */
    public static final AnimationStorage animations;

    public static final SliderElement slider;
    public static final MetaTextInput INPUT_MULTIPLIER;
    public static final MetaTextInput INPUT_WIN_PERCENT;

    static {
        // The initializer is set before the slider and input setup below, because the slider's
        // frame-colour supplier looks up an animation from this store.
        animations = AnimationStorageImpl.of();
        animations.setInitializer(GuiDice::initAnimations);

        slider = SliderElement.of()
                .setColorOneSupplier(() -> ColorUtils.getWithRGB(0x36E2FF))
                .setColorTwoSupplier(() -> ColorUtils.getWithRGB(0x00AEFF));
        // The supplier runs on every request for the frame colour and picks a stage of
        // "slider-pointer-frame-color": 2 (light grey) while pressed, 1 (white) while hovered, 0
        // (black) otherwise.
        slider.setFrameColorSupplier(() -> {
            IAnimationTimer<Object> anim = animations.get("slider-pointer-frame-color");
            if (slider.isDowned()) {
                anim.start(2);
            } else {
                anim.start(slider.isHovered() ? 1 : 0);
            }
            return anim.getColor();
        });

        // Accepts only digits, dots and commas, capped at the length of "2147483647", i.e. 10
        // characters; any background drawing is switched off with null.
        INPUT_MULTIPLIER = new MetaTextInput(26)
                .setFont(FontTypes.minecraftSeven)
                .setTextColor(0xffffff)
                .setFilter(Pattern.compile("[0-9.,]"))
                .setMaxStringLength(String.valueOf(Integer.MAX_VALUE).length())
                .setRunnableDrawBackground(null);

        INPUT_WIN_PERCENT = new MetaTextInput(26)
                .setFont(FontTypes.minecraftSeven)
                .setTextColor(0xffffff)
                .setFilter(Pattern.compile("[0-9.,]"))
                .setMaxStringLength(String.valueOf(Integer.MAX_VALUE).length())
                .setRunnableDrawBackground(null);
    }

    public GuiDice() {
        // Passes the shared animation store and the screen title to the base class, then sets up
        // the dice-specific animations.
        super(animations, "Кости");
        DiceClientUtils.createAnims();
    }

    /**
     * Registers the base animations first, then the fade-in scale used by drawContent, the
     * three-stage slider frame colour and a two-stage input border opacity of 0 or 0.5.
     */
    private static void initAnimations(AnimationStorage storage) {
        registerBaseAnimations(storage);
        storage.register(
                "init-elements-scale",
                AnimationFloat.of()
                        .add(Stage.of(0f, 300L))
                        .add(Stage.of(1f, 300L))
                        .setAutoStart(true)
        );
        storage.register(
                "slider-pointer-frame-color",
                AnimationColor.of()
                        .add(Stage.of(Color.BLACK))
                        .add(Stage.of(Color.WHITE))
                        .add(Stage.of(ColorUtils.getWithRGB(0xD0D0D0)))
        );
        storage.register(
                "input-border-opacity",
                AnimationFloat.of()
                        .add(Stage.of(0f))
                        .add(Stage.of(.5f))
        );
    }

    /**
     * Normalises a decimal comma to a dot, so "1,5" parses as 1.5. Returns null for null, empty or
     * malformed text such as "1.2.3", and callers treat null as invalid input.
     */
    protected static BigDecimal safeParseNumber(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return new BigDecimal(value.replace(',', '.'));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Only rewrites an input that is not focused, so a value computed from the slider never
     * overwrites what the user is typing.
     */
    protected static void setProtectedInputText(MetaTextInput input, String value) {
        if (input != null && !input.isFocused()) {
            input.setText(value);
        }
    }

    /**
     * A focused input drives the slider. A valid win percent or multiplier converts to a slider
     * position, and empty, unparseable or out-of-range text becomes the Integer.MIN_VALUE
     * sentinel. Otherwise the slider drives both inputs.
     */
    protected static void updateInputs() {
        MetaTextInput focused = INPUT_WIN_PERCENT.isFocused() ? INPUT_WIN_PERCENT : INPUT_MULTIPLIER.isFocused() ? INPUT_MULTIPLIER : null;
        if (focused != null) {
            BigDecimal parsed = safeParseNumber(focused.getText());
            if (parsed == null) {
                slider.value = Integer.MIN_VALUE;
            } else {
                float value = parsed.floatValue();

                if (focused == INPUT_WIN_PERCENT) {
                    slider.value = DiceClientUtils.percentIsValid(value) ?
                            DiceClientUtils.percent2slider(value) : Integer.MIN_VALUE;
                } else {
                    slider.value = DiceClientUtils.multiplierIsValid(value) ?
                            DiceClientUtils.multiplier2slider(value) : Integer.MIN_VALUE;
                }
            }

            // An invalid entry resets the slider to 0 and clears only the unfocused input, because
            // setProtectedInputText skips the focused one. The early return keeps the fields below
            // from being refilled with the values for 0.
            if (slider.value == Integer.MIN_VALUE) {
                slider.value = 0;
                setProtectedInputText(INPUT_MULTIPLIER, "");
                setProtectedInputText(INPUT_WIN_PERCENT, "");
                return;
            }
        }

        // Both displayed values come from the slider: it gives the win percent, and that percent
        // gives the multiplier, so the two inputs always agree with each other.
        float percent = DiceClientUtils.slider2percent(slider.value);
        setProtectedInputText(INPUT_WIN_PERCENT, DiceClientUtils.format(percent));
        setProtectedInputText(INPUT_MULTIPLIER, DiceClientUtils.format(DiceClientUtils.percent2multiplier(percent)));
    }

    private void drawSettings(HoverPredicate mouse, float x, float y, float scale) {
        drawSettings(mouse, x, y, scale, null);
    }

    /**
     * Does nothing unless the bet is a positive integer and slider.value lies between 1 and the
     * maximum percent times 100. A non-numeric bet throws NumberFormatException, which is
     * swallowed. The action button is locked before the packet is sent.
     */
    @Override
    protected void onButtonActionClicked() {
        try {
            int bet = Integer.parseInt(INPUT_BET.getText());
            if (bet <= 0) return;
            if (slider.value <= 0) return;
            if (slider.value > DiceClientUtils.getMaxPercent() * 100) return;

            SoundUtils.playSound("metagames:dice.bet");
            GameClientUtils.lockButton(buttonAction);
            new C2SDiceBet(DiceClientUtils.less, slider.value, GameClientUtils.selectedCurrency.getCurrencyId(), bet).sendToServer();
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    protected boolean buttonActionIsClickedTest() {
        return isClicked(true);
    }

    /**
     * Centres the combined width of the settings panel, the padding and the game panel
     * horizontally, and centres each panel vertically, shifted down by half the header height. All
     * panels scale with the "init-elements-scale" animation, which goes from 0 to 1 over 300 ms.
     */
    @Override
    protected void drawContent() {
        float allWidth = SETTINGS_SIZE.getW() + SETTINGS_GAME_PADDING.get() + GAME_WIDTH.get();
        float x = ScaleManager.screenCenterX - allWidth / 2;
        float y;
        float initScale = animations.getFloat("init-elements-scale");

        drawElement(
                this::drawSettings,
                x,
                y = ScaleManager.screenCenterY - SETTINGS_SIZE.getH(.5f) + HeaderRenderUtils.HEADER_HEIGHT.get(.5f),
                SETTINGS_SIZE,
                initScale
        );
        drawHelp(y);

        x += SETTINGS_SIZE.getW() + SETTINGS_GAME_PADDING.get();
        drawElement(
                this::drawGame,
                x,
                y = ScaleManager.screenCenterY - GAME_FULL_HEIGHT.get(.5f) + HeaderRenderUtils.HEADER_HEIGHT.get(.5f),
                GAME_WIDTH,
                GAME_FULL_HEIGHT,
                initScale
        );
        // The info strip starts GAME_HEIGHT plus 4·ONE below the game panel's top, which
        // reproduces the gap counted in GAME_FULL_HEIGHT.
        drawElement(
                this::drawGameInfo,
                x,
                y + GAME_HEIGHT.get() + ONE.get(4f),
                GAME_WIDTH,
                GAME_FULL_HEIGHT,
                initScale
        );
    }

    /**
     * The background is drawn from the origin, while the x and y passed in go to the slider with
     * its centre position, so the slider can hit-test the mouse in screen space.
     */
    protected void drawGame(HoverPredicate mouse, float x, float y, float scale) {
        float width = GAME_WIDTH.get();
        RenderUtils.drawRectangleNoEdges(0, 0, width, GAME_HEIGHT.get(), FRAME_EDGE_SIZE.get(), Color.BLACK, .7f, true);
        RenderUtils.drawRect(0, 0, width, GAME_HEIGHT.get(), GAME_BACKGROUND_LOCATION);
        slider.draw(mouse, width / 2f, ScaleManager.get(296f), x, y);

        // Result chips are laid out from 30 units inside the right edge towards the left, each 82
        // wide plus a ONE gap. The loop stops as soon as the next chip would start left of 0, so
        // only the entries that fit are shown.
        x = width - ScaleManager.get(30);
        y = ScaleManager.get(40);
        for (Integer lastGame : DiceClientUtils.lastGames) {
            // A positive entry is a win and is drawn green. The sign is dropped for display and
            // the value is divided by 100, so -4950 is shown as 49.5 in grey.
            boolean win = lastGame > 0;
            x -= ScaleManager.get(82) + ONE.get();
            if (x < 0) break;

            RenderUtils.drawRectangleNoEdges(
                    x,
                    y,
                    ScaleManager.get(82),
                    ScaleManager.get(36),
                    ONE.get(),
                    win ? ColorUtils.getWithRGB(0x8600) : Color.WHITE,
                    win ? 0.5f : 0.1f,
                    true
            );

            CustomFontRenderer.drawStringNoColor(
                    FontTypes.minecraftSeven,
                    DiceClientUtils.format2(Math.abs(lastGame) / 100f),
                    x + ScaleManager.get(82) / 2f,
                    y + ScaleManager.get(5),
                    ScaleManager.get(20),
                    win ? 0x55FF55 : 0xAAAAAA,
                    PlaceType.CENTERED
            );
        }
    }

    /**
     * Draws one labelled box and returns its width, so callers can advance x. Each box label has
     * its own hover-driven border fade, because the animation is fetched per name.
     */
    protected float drawInputContainer(HoverPredicate mouse, float x, float y, Object info, String name, String overlayText, float innerX, float innerY) {
        float w = INFO_INPUT_SIZE.getW();
        float h = INFO_INPUT_SIZE.getH();
        float fontSize = ScaleManager.get(26);

        boolean hovered = mouse.isHover(x, y, w, h);
        float borderOpacity = animations.get("input-border-opacity", name)
                .start(hovered ? 1 : 0)
                .getFloat();
        if (borderOpacity > 0) {
            RenderUtils.drawRectangleNoEdges(x, y, w, h, ONE.get(), Color.WHITE, borderOpacity, false);
        }
        RenderUtils.drawRectangleNoEdges(x, y, w, h, ONE.get(), Color.WHITE, .1f, true);

        if (overlayText != null && !overlayText.isEmpty()) {
            float overlayFontSize = ScaleManager.get(36);
            float overlayTextHeight = CustomFontRenderer.getStringHeight(FontTypes.minecraftFive, overlayText, overlayFontSize);
            // A third of the measured overlay-text height is taken off and also used as an upward
            // shift, so the suffix sits visually centred in the box.
            float overlayTextHeightFix = overlayTextHeight / 3f;
            overlayTextHeight -= overlayTextHeightFix;
            CustomFontRenderer.drawStringNoColor(
                    FontTypes.minecraftFive,
                    overlayText,
                    x + w - ScaleManager.get(22),
                    y + h / 2f - overlayTextHeight / 2f - overlayTextHeightFix,
                    overlayFontSize,
                    0x888888,
                    PlaceType.LEFT
            );
        }

        CustomFontRenderer.drawStringNoColor(
                FontTypes.minecraftFive,
                name,
                x,
                y - ScaleManager.get(33),
                ScaleManager.get(18),
                0xBBBBBB,
                PlaceType.DEFAULT
        );
        if (info instanceof MetaTextInput) {
            MetaTextInput textInput = (MetaTextInput) info;
            textInput
                    .updateCords(
                            x + ONE.get(3),
                            y - ONE.get() + (fontSize * 0.5f) + ScaleManager.get(2),
                            w,
                            h
                    )
                    .drawTextBox();
            // The text box is drawn at local coordinates and then moved to innerX + x and innerY +
            // y, which are the real screen offsets. Mouse clicks handled later therefore hit-test
            // against the box where it appears on screen.
            textInput.updateCords(innerX + x, innerY + y, w, h);
        } else if (info instanceof String) {
            String content = (String) info;
            CustomFontRenderer.drawStringNoColor(
                    FontTypes.minecraftSeven,
                    content,
                    x + ONE.get(4),
                    y + (fontSize * 0.5f),
                    fontSize,
                    0xffffff,
                    PlaceType.DEFAULT
            );
            // Clicking the read-only middle box flips the under/over mode and mirrors the slider
            // around 10000, e.g. 3000 becomes 7000, so the chance of winning stays the same.
            if (hovered && isClicked()) {
                DiceClientUtils.less = !DiceClientUtils.less;
                slider.value = Math.abs(10_000 - slider.value);
            }
        }

        return w;
    }

    /**
     * Centres three boxes with two 5·ONE gaps, i.e. 3 box widths plus 10·ONE, and adds each
     * returned width plus the gap to x. The middle box shows slider.value / 100 with two decimals,
     * with any comma turned into a dot, e.g. 4950 becomes "49.50".
     */
    protected void drawGameInfo(HoverPredicate mouse, float realX, float realY, float scale) {
        float width = GAME_WIDTH.get();
        RenderUtils.drawRectangleNoEdges(0, 0, width, GAME_INFO_HEIGHT.get(), FRAME_EDGE_SIZE.get(), Color.BLACK, .7f, true);

        float y = GAME_INFO_HEIGHT.get() - ScaleManager.get(55) - INFO_INPUT_SIZE.getH();
        float x = width / 2f - ((INFO_INPUT_SIZE.getW(3f) + ONE.get(10f)) / 2f);
        x += drawInputContainer(
                mouse,
                x,
                y,
                INPUT_MULTIPLIER,
                "коэффициент",
                "x",
                realX,
                realY
        ) + ONE.get(5f);

        x += drawInputContainer(
                mouse,
                x,
                y,
                String.format("%.2f", slider.value / 100f).replace(',', '.'),
                DiceClientUtils.less ? "меньше" : "больше",
                null,
                realX,
                realY
        ) + ONE.get(5f);
        drawInputContainer(
                mouse,
                x,
                y,
                INPUT_WIN_PERCENT,
                "шанс выигрыша",
                "%",
                realX,
                realY
        );
    }

    @Override
    protected void betEdited(Integer defaultBet) {
        super.betEdited(defaultBet);
    }

    @Override
    protected void drawHelp(float offsetY) {

    }

    @Override
    protected IModalPane createHelpPane() {
        return null;
    }

    /**
     * On each call, advances both text cursors and then re-syncs the slider and the inputs. Any
     * throwable from the sync is printed to standard output rather than passed on to the caller.
     */
    @Override
    public void func_73876_c() {
        super.func_73876_c();
        INPUT_MULTIPLIER.updateCursorCounter();
        INPUT_WIN_PERCENT.updateCursorCounter();

        try {
            updateInputs();
        } catch (Throwable throwable) {
            throwable.printStackTrace(System.out);
        }
    }

    /**
     * Key presses reach the dice inputs only while no game is running, which freezes the
     * multiplier and chance while a round is in progress.
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        super.func_73869_a(typedChar, keyCode);
        if (!GameClientUtils.gameStarted) {
            INPUT_MULTIPLIER.textboxKeyTyped(typedChar, keyCode);
            INPUT_WIN_PERCENT.textboxKeyTyped(typedChar, keyCode);
        }
    }

    /**
     * Records focus before the click so that only a change of focus moves the caret. On gaining
     * focus the cursor and the selection are pushed to opposite integer extremes, and on losing
     * focus the cursor returns to 0.
     */
    private void processMouseClickedInput(MetaTextInput input, int mouseX, int mouseY, int mouseButton) {
        boolean focused = input.isFocused();
        input.mouseClicked(mouseX, mouseY, mouseButton);

        if (!focused && input.isFocused()) {
            input.setCursorPosition(Integer.MIN_VALUE);
            input.setSelectionPos(Integer.MAX_VALUE);
        } else if (focused && !input.isFocused()) {
            input.setCursorPosition(0);
            input.setSelectionPos(Integer.MIN_VALUE);
        }
    }

    /**
     * The base class handles the click first, then each input gets the click on its own, so
     * clicking one input can focus it and unfocus the other.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        processMouseClickedInput(INPUT_MULTIPLIER, mouseX, mouseY, mouseButton);
        processMouseClickedInput(INPUT_WIN_PERCENT, mouseX, mouseY, mouseButton);
    }
}
