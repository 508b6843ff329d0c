/*
 * Minesweeper casino screen. It places a settings panel and a 5x5 card grid side by side, centred
 * below the header. The settings panel holds a drop-down for amounts 1 to 24, each shown with the
 * bomb icon. A static AnimationStorage, filled by initAnimations through its initializer, drives
 * both panels. The drop-down, the cards and the currency highlights all look up their animations
 * in it by key, optionally per object. Screen init restarts the scale-in animation, clears
 * overlays and rebuilds the drop-down. Each frame, drawContent lays out both panels at the
 * animated scale. A reward panel covers the grid while the last game has a currency, a positive
 * reward and a positive multiplier.
 */
package su.ixneren.games.client.gui.minesweeper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.gui.AbstractGuiCasino;
import su.ixneren.games.client.gui.element.overlay.OverlayGuiElement;
import su.ixneren.games.client.gui.minesweeper.element.card.CardElement;
import su.ixneren.games.client.gui.minesweeper.element.dropdown.DropDownElementBase;
import su.ixneren.games.client.gui.minesweeper.element.dropdown.MetaDropDown;
import su.ixneren.games.client.gui.pane.GameRewardPane;
import su.ixneren.games.client.gui.util.HeaderRenderUtils;
import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.client.util.HoverPredicate;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.storage.AnimationStorage;
import su.ixneren.games.client.util.anim.storage.AnimationStorageImpl;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.utils.ColorUtils;

public class GuiMinesweeper extends AbstractGuiCasino {
    /**
     * Shared by every instance and by the static createCards, so the animations keyed per element
     * live as long as the class.
     */
    public static final AnimationStorage animations;

    public static final IScaleWH GAME_SIZE = ScaleWH.of(861, 860);
    public static final IScaleValue SETTINGS_GAME_PADDING = ScaleValue.of(6 * ONE.getValue());
    public static final IScaleValue ICON_SIZE = ScaleValue.of(32);
    /**
     * Shared list that is emptied each time the screen initialises.
     */
    public static List<OverlayGuiElement> overlayElements = new ArrayList<>();

    /**
     * Every callback runs against the shared storage. Mouse enter and leave move
     * "drop-down-opacity" between its 0.1 and 0.25 stages. The arrow rotation, the opening factor
     * (which scales the 188 max height) and each element's hover fade are restarted towards stage
     * 1 or 0 on every call, from the current dropped or hovered state. The drop-down is locked
     * while GameClientUtils reports a game in progress.
     */
    public final MetaDropDown amountDropDown = MetaDropDown.of()
            .setIsClickedSupplier(() -> this.isClicked(false))
            .setSize(ScaleWH.of(470, 60))
            .setArrowSize(ScaleWH.of(5 * ONE.getValue(), 3 * ONE.getValue()))
            .setArrowRightOffset(ScaleValue.of(4 * ONE.getValue()))
            .setArrowLocation(new ResourceLocation("metagames", "textures/gui/elements/arrow.png"))
            .setBackgroundEdgeSize(ONE)
            .setBackgroundOpacitySupplier(() -> animations.getFloat("drop-down-opacity"))
            .setBackgroundColorSupplier(() -> Color.WHITE)
            .addMouseEnterHandler(() -> animations.get("drop-down-opacity").start(1))
            .addMouseLeaveHandler(() -> animations.get("drop-down-opacity").start(0))
            .setArrowRotationValueFunction(dropped -> animations.get("drop-down-arrow-rotation")
                    .start(dropped ? 1 : 0)
                    .getFloat()
            )
            .setElementsPadding(ScaleValue.of(2 * ONE.getValue()))
            .setElementsMaxHeight(ScaleValue.of(188))
            .setElementsMaxHeightFactorSupplier(dropped -> animations.get("drop-down-opening")
                    .start(dropped ? 1 : 0)
                    .getFloat()
            )
            .setElementOpacityFrameFunction((elem, hovered) -> animations.get("drop-down-element-hover", elem)
                    .start(hovered ? 1 : 0)
                    .getFloat()
            )
            .setLockedSupplier(() -> GameClientUtils.gameStarted);

    /**
     * Screen-space centre of the game panel, rewritten on every drawGame call.
     */
    public float lastGameCenterX = 0;
    public float lastGameCenterY = 0;

    static {
        animations = AnimationStorageImpl.of();
        animations.setInitializer(GuiMinesweeper::initAnimations);
    }

    public GuiMinesweeper() {
        super(animations, "Сапёр");
    }

    /**
     * Builds 25 cards with indices 0 to 24, each starting unknown. Every card keys its own
     * "drop-down-opening" animation by itself: hover starts it towards 1 or back to 0, and its
     * border opacity reads the value.
     */
    public static CardElement[] createCards() {
        CardElement[] cards = new CardElement[25];

        for (int i = 0; i < cards.length; i++) {
            CardElement element = CardElement.of(i);

            cards[i] = element
                    .setBorderOpacityFunction(elem -> animations.get("drop-down-opening", elem).getFloat())
                    .addHoverHandler(hovered -> animations.get("drop-down-opening", element).start(hovered ? 1 : 0))
                    .setUnknown();
        }

        return cards;
    }

    /**
     * The screen-specific animations are registered after the base ones. The drop-down entries
     * give no durations, only a value per stage.
     */
    private static void initAnimations(AnimationStorage storage) {
        registerBaseAnimations(storage);

        // Scales both panels in from 0 to 1 and starts on its own. It is recreated on each init,
        // so the panels scale in again every time the screen opens.
        storage.register(
                "init-elements-scale",
                AnimationFloat.of()
                        .add(Stage.of(0f, 300))
                        .add(Stage.of(1f, 300))
                        .setAutoStart(true)
        );
        storage.register(
                "drop-down-opacity",
                AnimationFloat.of()
                        .add(Stage.of(0.1f))
                        .add(Stage.of(0.25f))
        );
        // The arrow turns from 1 to 180 as the drop-down opens.
        storage.register(
                "drop-down-arrow-rotation",
                AnimationFloat.of()
                        .add(Stage.of(1f))
                        .add(Stage.of(180f))
        );
        storage.register(
                "drop-down-opening",
                AnimationFloat.of()
                        .add(Stage.of(0f))
                        .add(Stage.of(1f))
        );
        storage.register(
                "drop-down-element-hover",
                AnimationFloat.of()
                        .add(Stage.of(0f))
                        .add(Stage.of(0.05f))
        );

        // This runs last because it calls start on entries this initializer has just registered.
        initSelectedCurrencyAnimations();
    }

    /**
     * Puts every shown currency's highlight animations into the right stage: stage 2 for the
     * selected currency and stage 0 for all others.
     */
    public static void initSelectedCurrencyAnimations() {
        for (Currency cur : CURRENCIES_TO_SHOW) {
            int stage = cur == GameClientUtils.selectedCurrency ? 2 : 0;
            animations.get("element-opacity", cur).start(stage);
            animations.get("element-text-opacity", cur).start(stage);
        }
    }

    @Override
    protected void onButtonActionClicked() {
        GameClientUtils.sendStartGamePacket();
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // The bet field is forced to stay focused, so keyboard input always goes to it.
        INPUT_BET.setFocused(true);
        INPUT_BET.setCanUnFocus(false);

        overlayElements.clear();

        // Recreating the animation resets it to 0, so the scale-in plays from the start.
        animations.recreate("init-elements-scale");

        // The list is cleared first because the loop below appends. Without the clear, reopening
        // the screen would stack another 24 entries.
        amountDropDown.clearElements();

        for (int i = 1; i <= 24; i++) {
            // Lambdas can only capture an effectively final copy of the loop counter.
            int amount = i;
            amountDropDown.addElement(
                    DropDownElementBase.of()
                            .setHeight(ScaleValue.of(42))
                            .setRenderer((parent, x, y, w, h) -> drawDropDownAmountElement(parent, x, y, w, h, amount))
            );
        }

        // Index 0 is the entry for amount 1.
        amountDropDown.select(0);
    }

    /**
     * Draws the bomb icon vertically centred and then the amount number to its right. The icon is
     * inset by 2 ONE, and the number follows after another 2 ONE gap.
     */
    private void drawDropDownAmountElement(MetaDropDown parent, float x, float y, float w, float h, int amount) {
        x += ONE.get(2);

        RenderUtils.drawRect(
                x,
                y + h / 2 - ICON_SIZE.get(.5f),
                ICON_SIZE.get(), ICON_SIZE.get(),
                MinesweeperConfig.bombIconLocation
        );

        x += ICON_SIZE.get() + ONE.get(2);

        CustomFontRenderer.drawString(
                FontTypes.minecraftSeven,
                String.valueOf(amount),
                x,
                y + ScaleManager.get(4),
                ScaleManager.get(26)
        );
    }

    private void drawSettings(HoverPredicate mouse, float realX, float realY, float scale) {
        drawSettings(mouse, realX, realY, scale, amountDropDown);
    }

    @Override
    protected void drawContent() {
        // The combined width of both panels and the gap between them, used to centre the pair
        // horizontally.
        float width = SETTINGS_SIZE.getW() + SETTINGS_GAME_PADDING.get() + GAME_SIZE.getW();

        float x = ScaleManager.screenCenterX - width / 2;
        float scale = animations.getFloat("init-elements-scale");

        float y;
        drawElement(
                this::drawSettings,
                x,
                y = ScaleManager.screenCenterY - SETTINGS_SIZE.getH(0.5f) + HeaderRenderUtils.HEADER_HEIGHT.get(0.5f),
                SETTINGS_SIZE,
                scale
        );
        drawHelp(y);

        // The game panel starts after the settings panel plus the padding.
        x += SETTINGS_SIZE.getW() + SETTINGS_GAME_PADDING.get();

        drawElement(
                this::drawGame,
                x,
                ScaleManager.screenCenterY - GAME_SIZE.getH(0.5f) + HeaderRenderUtils.HEADER_HEIGHT.get(0.5f),
                GAME_SIZE,
                scale
        );
    }

    @Override
    protected void betEdited(Integer defaultBet) {
        super.betEdited(defaultBet);
        initSelectedCurrencyAnimations();
    }

    /**
     * Drawing happens in local coordinates starting at 0,0, while x and y are the panel's screen
     * position. Cards get both, so they can do hit-testing against the screen.
     */
    private void drawGame(HoverPredicate mouse, float x, float y, float scale) {
        float w = GAME_SIZE.getW();
        float h = GAME_SIZE.getH();

        RenderUtils.drawRectangleNoEdges(
                0,
                0,
                w,
                h,
                FRAME_EDGE_SIZE.get(),
                Color.BLACK,
                0.7f,
                true
        );

        lastGameCenterX = x + w / 2;
        lastGameCenterY = y + h / 2;

        float localX = ONE.get(7);
        float localY = ONE.get(7);

        for (int i = 0; i < GameClientUtils.CARDS.length; i++) {
            CardElement card = GameClientUtils.CARDS[i];

            // Five columns with a 2 ONE gap. Card i goes to column i % 5 and row i / 5. For
            // example, card 12 sits at column 2, row 2, x = 7 ONE + 2 × (SIZE + 2 ONE).
            float currentX = localX + (CardElement.SIZE.get() + ONE.get(2)) * (i % 5);
            float currentY = localY + (CardElement.SIZE.get() + ONE.get(2)) * (i / 5);

            card.draw(mouse, this::isClicked, currentX, currentY, x, y, scale);
        }

        // The reward overlay is only drawn when all three last-game values are set.
        if (
                GameClientUtils.lastGameCurrency != null
                && GameClientUtils.lastGameReward > 0
                && GameClientUtils.lastGameMultiplier > 0
        ) {
            drawReward(w / 2, h / 2, x, y, w, h, scale);
        }
    }

    /**
     * Draws the win panel over the grid: a dark backdrop, a success image, two layers of rotating
     * rays, a framed box with the multiplier, a divider, and the reward amount with its currency
     * icon. The scissor clips everything, including the oversized rays, to the scaled game panel.
     */
    private void drawReward(float centerX, float centerY, float parentX, float parentY, float parentW, float parentH, float scale) {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // The GL scissor origin is the bottom-left corner, so the bottom edge is screenHeight
        // minus the panel's scaled bottom.
        GL11.glScissor(
                (int) (parentX + 1),
                (int) (ScaleManager.screenHeight - (parentY + parentH * scale)),
                (int) (parentW * scale),
                (int) (parentH * scale)
        );

        RenderUtils.drawRectangleNoEdges(
                0,
                0,
                parentW,
                parentH,
                FRAME_EDGE_SIZE.get(),
                Color.BLACK,
                0.6f,
                true
        );

        // Two decimals, with any comma turned into a dot, so 1.5 shows as "1.50" whatever the
        // locale's decimal separator is.
        String textMultiplier = String.format("§a%.2f", GameClientUtils.lastGameMultiplier)
                .replace(',', '.');

        float prefixFontSize = 32;
        float prefixMultiplierWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, "x", ScaleManager.get(prefixFontSize));

        float multiplierFontSize = 48;
        float multiplierTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, textMultiplier, ScaleManager.get(multiplierFontSize));

        String rewardText = GameClientUtils.CURRENCY_FORMATTER.format(GameClientUtils.lastGameReward);
        float rewardFontSize = 32;
        float rewardTextWidth = CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, rewardText, ScaleManager.get(rewardFontSize));

        // The box is at least 240 wide, or wider when the reward text plus 132 of margin needs
        // more room.
        float width = Math.max(ScaleManager.get(240), rewardTextWidth + ScaleManager.get(132));
        float height = ScaleManager.get(240);

        float x = centerX - width / 2;
        float y = centerY - height / 2;

        float raysSize = ScaleManager.get(1300);
        RenderUtils.drawRect(
                centerX - ScaleManager.get(340) / 2,
                centerY - ScaleManager.get(320) / 2,
                ScaleManager.get(340),
                ScaleManager.get(320),
                "metagames:textures/gui/success.png"
        );

        GL11.glPushMatrix();
        GL11.glColor4f(0.3f, 1, 0.3f, 1);
        GL11.glTranslated(centerX, centerY, 0);
        // One degree per elapsed second, wrapped to 0..360. The first layer is turned this much
        // around the negative z axis.
        double factor = System.currentTimeMillis() / (double) 1000 % 360;
        GL11.glRotated(factor, 0, 0, -1);
        RenderUtils.drawRect(
                -raysSize / 2,
                -raysSize / 2,
                raysSize, raysSize,
                "metagames:textures/gui/rays.png"
        );
        // This rotation is applied on top of the first. The factor cancels out, so the second
        // layer's net angle is millis / 300 mod 360 the other way, a faster spin.
        GL11.glRotated(System.currentTimeMillis() / (double) 300 % 360 + factor, 0, 0, 1);
        RenderUtils.drawRect(
                -raysSize / 2,
                -raysSize / 2,
                raysSize, raysSize,
                "metagames:textures/gui/rays.png"
        );
        GL11.glPopMatrix();

        RenderUtils.drawRectangleNoEdges(
                x,
                y,
                width,
                height,
                ONE.get(2),
                Color.BLACK,
                0.9f,
                true
        );
        GameRewardPane.drawSuperFrame(
                x + ONE.get(2),
                y + ONE.get(2),
                width - ONE.get(4),
                height - ONE.get(4),
                ScaleManager.get(7),
                ColorUtils.getWithRGB(0x2B9132),
                1
        );

        // Centres the "x" prefix, a 5 gap and the multiplier as one group.
        float localX = x + width / 2 - (multiplierTextWidth + prefixMultiplierWidth + ScaleManager.get(5)) / 2;
        float localY = y + ScaleManager.get(30);

        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                "§ax",
                localX,
                localY + ScaleManager.get(17),
                ScaleManager.get(prefixFontSize)
        );
        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                textMultiplier,
                localX + prefixMultiplierWidth + ScaleManager.get(5),
                localY,
                ScaleManager.get(multiplierFontSize)
        );
        // The divider goes 85 below the multiplier row.
        localY += ScaleManager.get(85);

        // The divider is inset 90 on each side of the box.
        float lineWidth = width - ScaleManager.get(180);
        RenderUtils.drawColoredRectWidthHeight(
                x + width / 2 - lineWidth / 2,
                localY,
                lineWidth,
                ONE.get(),
                ColorUtils.getWithRGB(0x333333),
                1
        );
        localY += ScaleManager.get(25);

        float iconSize = ScaleManager.get(rewardFontSize);
        // Centres the reward text and the icon after it as one group, with a 2 ONE gap between
        // them.
        localX = x + width / 2 - (rewardTextWidth + iconSize + ONE.get(2)) / 2;

        CustomFontRenderer.drawString(
                FontTypes.minecraftFive,
                "§a" + rewardText,
                localX,
                localY,
                ScaleManager.get(rewardFontSize)
        );
        RenderUtils.drawRect(
                localX + rewardTextWidth + ONE.get(2),
                localY + ScaleManager.get(10),
                iconSize, iconSize,
                GameClientUtils.lastGameCurrency.getIcon()
        );

        // Turns off the scissor enabled at the start so later drawing is not clipped.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    @Override
    protected IModalPane createHelpPane() {
        return MinesweeperHelpUtils.createInfoPane(this);
    }
}
