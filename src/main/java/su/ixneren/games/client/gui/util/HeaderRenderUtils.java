/*
 * Draws the header strip at the top of a GUI screen: a darkened background band, a centred logo, a
 * row of command buttons, currency balance frames at the top left and a profile frame at the top
 * right. renderHeader runs these steps in that order, and every balance or profile frame is drawn
 * by drawHeaderFrame, which can also only measure a frame's width. Hover effects come from the
 * shared animation storage, keyed by an animation name plus the object being drawn, so each button
 * or frame animates on its own. Balances animate toward their latest value through LAST_BALANCES,
 * and clicks detected during drawing send slash commands through useCommand.
 */
package su.ixneren.games.client.gui.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

import su.ixneren.games.client.data.NavigationButton;
import su.ixneren.games.client.util.MiscUtils;
import su.ixneren.games.client.util.XYWHConsumer;
import su.ixneren.games.client.util.anim.AnimationColor;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.games.client.util.anim.storage.AnimationStorage;
import su.ixneren.games.client.util.anim.storage.AnimationStorageImpl;
import su.ixneren.games.config.ClientConfig;
import su.ixneren.lib.api.fonts.CustomFont;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.fonts.PlaceType;
import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.utils.ColorUtils;

@UtilityClass
public class HeaderRenderUtils {

    /**
     * The initializer is initAnimations, which registers the two named animations this class
     * reads: "nav-bar-hover-color" and "hover-scale".
     */
    public static final AnimationStorage animations = AnimationStorageImpl.of().setInitializer(HeaderRenderUtils::initAnimations);

    public static final IScaleValue HEADER_HEIGHT = ScaleValue.of(152);
    public static final IScaleWH BACKGROUND_SIZE = ScaleWH.of(1920, 1080);

    public static final IScaleValue ONE = ScaleValue.of(4);

    public static final IScaleValue NAV_BUTTON_HEIGHT = ScaleValue.of(57);

    public static final IScaleValue BALANCE_ICON_SIZE = ScaleValue.of(36);
    /**
     * Thirteen ONE units, so 52 base units. Frames are drawn at this height.
     */
    public static final IScaleValue BALANCE_HEIGHT = ScaleValue.of(ONE.getValue() * 13);

    /**
     * Four ONE units (16 base units). Used as the inner left and right padding of a frame and as
     * the gap between neighbouring frames.
     */
    public static final IScaleValue HEADER_FRAME_LR_PADDINGS = ScaleValue.of(ONE.getValue() * 4);
    /**
     * Two ONE units (8 base units) between a frame's icon and its text.
     */
    public static final IScaleValue HEADER_FRAME_ICON_TO_TEXT_PADDING = ScaleValue.of(ONE.getValue() * 2);
    public static final IScaleValue HEADER_FRAME_EDGE_SIZE = ScaleValue.of(5);
    public static final CustomFont HEADER_FRAME_FONT = FontTypes.minecraftSeven;
    public static final IScaleValue HEADER_FRAME_FONT_SIZE = ScaleValue.of(28);
    public static final IScaleValue HEADER_FRAME_ADD_SIZE = ScaleValue.of(42);

    public static final IScaleValue PROFILE_HEAD_SIZE = ScaleValue.of(38);

    /**
     * Resolved once, when the class loads, from the configured id list. Later changes to the
     * config list are not picked up here.
     */
    public static final List<Currency> CURRENCIES_TO_SHOW = collectCurrenciesToShow(ClientConfig.currenciesForShow);

    /**
     * One animation per currency, created the first time that currency is drawn. The shown code
     * never removes entries.
     */
    public static final Map<Currency, AnimationCurrency> LAST_BALANCES = new HashMap<>();

    static {
        // Runs once at class initialisation and passes the header height truncated to an int.
        MiscUtils.injectHeaderHeightToMetaDonate((int) HEADER_HEIGHT.getValue());
    }

    /**
     * Ids that resolve to null are dropped. Order and duplicates from the config are kept, so a
     * repeated id shows its frame twice.
     */
    public static List<Currency> collectCurrenciesToShow(List<String> ids) {
        List<Currency> list = new ArrayList<>();
        for (String id : ids) {
            Currency currency = CurrencyHandler.getCurrencyById(id);
            if (currency != null)
                list.add(currency);
        }
        return list;
    }

    public static double getBalance(Currency currency) {
        // Returns 0 when no data entry exists for the currency id or when its info text fails to
        // parse. Any Throwable from the lookup or parse is swallowed.
        if (ClientDataHandler.data.containsKey(currency.getCurrencyId())) {
            try {
                return Double.parseDouble(ClientDataHandler.getData(currency.getCurrencyId()).getInfo());
            } catch (Throwable ignored) {
            }
        }
        return 0;
    }

    public static double getBalanceForDrawing(Currency currency) {
        double currentBalance = getBalance(currency);
        // The key is the Currency object, so equal currencies share one animation.
        AnimationCurrency anim = LAST_BALANCES.computeIfAbsent(currency, c -> AnimationCurrency.of());
        // A new target restarts the animation from the value currently shown, not from the old
        // target. For example, if 100 is displayed and the balance becomes 150, it animates from
        // 100 to 150, even if a previous change was still mid-way.
        if (anim.getTo() != currentBalance)
            anim.setFrom(anim.get()).setTo(currentBalance).start();
        return anim.get();
    }

    public static String getStringBalanceForDrawing(Currency currency) {
        // The currency's display colour code goes in front of the formatted, animated amount.
        return "§" + currency.getCurrencyDisplayColor() + CurrencyHandler.CURRENCY_FORMATTER.format(getBalanceForDrawing(currency));
    }

    /**
     * Each animation has two stages. Callers pick stage 1 when hovered and stage 0 otherwise: grey
     * to white for nav text, and scale 1 to 0.85 for the "+" button, which shrinks under the
     * cursor.
     */
    private static void initAnimations(AnimationStorage storage) {
        storage
                .register("nav-bar-hover-color", AnimationColor.of()
                        .add(Stage.of(ColorUtils.getWithRGB(0xAAAAAA)))
                        .add(Stage.of(Color.WHITE)));

        storage
                .register("hover-scale", AnimationFloat.of()
                        .add(Stage.of(1F))
                        .add(Stage.of(0.85F)));
    }

    public static void renderHeader(GuiScreenMeta parent) {
        // The background is positioned so that only its bottom HEADER_HEIGHT shows. In base units,
        // y = -1080 + 152 = -928, so the band runs from -928 to 152.
        float y = -BACKGROUND_SIZE.getH() + HEADER_HEIGHT.get();
        RenderUtils.drawRect(0, y, parent.field_146294_l, BACKGROUND_SIZE.getH(), ClientConfig.backgroundLocation);
        // A 90% black overlay is drawn over the background image, so the image only shows faintly.
        RenderUtils.drawColoredRectWidthHeight(0, y, parent.field_146294_l, BACKGROUND_SIZE.getH(), Color.BLACK, 0.9F);

        // This is the top of the nav row: header height minus the 57-unit button height minus one
        // 4-unit divider, so 152 - 57 - 4 = 91 base units.
        y = HEADER_HEIGHT.get() - NAV_BUTTON_HEIGHT.get() - ONE.get();

        // Logo
        drawLogo(parent, y);
        // Logo end

        // Nav bar
        drawNavBar(parent, y);
        // Nav bar end

        // Currencies balances
        drawBalances(parent, ONE.get(5F), ONE.get(5F));
        // Currencies balances end

        // Profile and status
        drawProfileAndStatus(parent);
        // Profile and status end
    }

    /**
     * Centres the logo horizontally. Vertically it sits midway in the space above y: its top is (y
     * - h) / 2.
     */
    public static void drawLogo(GuiScreenMeta parent, float y) {
        RenderUtils.drawRect(ScaleManager.screenCenterX - ClientConfig.logoSize.getW(0.5F), (y - ClientConfig.logoSize.getH()) / 2F, ClientConfig.logoSize.getW(), ClientConfig.logoSize.getH(), ClientConfig.logoLocation);
    }

    public static void drawNavBar(GuiScreenMeta parent, float y) {
        // This is the thin divider line across the full screen width, just above the buttons.
        RenderUtils.drawColoredRectWidthHeight(0, y, ScaleManager.screenWidth, ONE.get(), Color.WHITE, 0.1F);

        // Starting at -ONE makes the total equal to the sum of button widths plus one gap fewer
        // than there are buttons. For example, three buttons of width 100 give -4 + 3 × 104 = 308.
        float width = -ONE.get();
        for (NavigationButton button : ClientConfig.NavBar.buttons) {
            // prerender runs before width is read. The second loop then relies on these same
            // width, textWidth and textHeight values.
            button.prerender();
            width += button.width + ONE.get();
        }

        float x = ScaleManager.screenCenterX - (width / 2F);
        // Buttons start one ONE below the divider line drawn above.
        y += ONE.get();
        for (Iterator<NavigationButton> iterator = ClientConfig.NavBar.buttons.iterator(); iterator.hasNext(); ) {
            NavigationButton button = iterator.next();

            // Keying by the button gives each button its own colour fade.
            IAnimationTimer<Object> anim = animations.get("nav-bar-hover-color", button);

            // A vertical divider is drawn to the left of each button.
            RenderUtils.drawColoredRectWidthHeight(x, y, ONE.get(), NAV_BUTTON_HEIGHT.get(), Color.WHITE, 0.1F);
            // The hover box starts after the divider, so the divider strip itself does not count
            // as the button.
            boolean hovered = parent.isHover(x + ONE.get(), y, button.width, NAV_BUTTON_HEIGHT.get(), 0);
            // The command is sent from inside the render pass, on the frame where the click is
            // seen.
            if (hovered && parent.isClicked())
                useCommand(button.command);

            x += ONE.get();
            CustomFontRenderer.drawString(
                    button.textFont,
                    button.text,
                    x + (button.width - button.textWidth) / 2F,
                    y + (NAV_BUTTON_HEIGHT.get() - button.textHeight) / 2F - ONE.get(),
                    button.textSize.get(),
                    anim.start(hovered ? 1 : 0).getColor().getRGB(),
                    PlaceType.DEFAULT
            );
            x += button.width;

            // Only after the last button, a closing divider is drawn on its right side.
            if (!iterator.hasNext())
                RenderUtils.drawColoredRectWidthHeight(x, y, ONE.get(), NAV_BUTTON_HEIGHT.get(), Color.WHITE, 0.1F);
        }
    }

    public static void drawProfileAndStatus(GuiScreenMeta parent) {
        float widthStatus = 0;
        // The first call only measures the frame. That width is used to right-align it: x =
        // screenWidth - 20 - 16 - width, in base units.
        float widthProfile = drawProfile(parent, 0, 0, true);

        float y = ONE.get(5F);
        float x = ScaleManager.screenWidth - ONE.get(5F) - HEADER_FRAME_LR_PADDINGS.get() - widthStatus - widthProfile;

        x += drawProfile(parent, x, y, false) + HEADER_FRAME_LR_PADDINGS.get();
    }

    public static float drawProfile(GuiScreenMeta parent, float x, float y, boolean simulate) {
        // This is a profile frame with the player-head icon and no "+" button. Its text comes from
        // field_71439_g.func_70005_c_().
        return drawHeaderFrame(parent, "profile", Minecraft.func_71410_x().field_71439_g.func_70005_c_(), x, y, true, PROFILE_HEAD_SIZE, HeaderRenderUtils::drawPlayerHead, false, null, null, simulate);
    }

    public static void drawPlayerHead(float x, float y, float w, float h) {
        Minecraft mc = Minecraft.func_71410_x();

        // The skin texture is bound first, because the size queries below read whichever 2D
        // texture is currently bound.
        mc.func_110434_K().func_110577_a(mc.field_71439_g.func_110306_p());

        // Определяем размер текстуры
        int textureWidth = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
        int textureHeight = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);

        // Если не удалось получить размер, используем стандартный
        if (textureWidth <= 0) textureWidth = 64;
        if (textureHeight <= 0) textureHeight = 64;

        // Масштабные коэффициенты для разных размеров текстуры
        int skinScale = Math.max(1, textureWidth / 64);

        // Координаты головы в стандартной текстуре
        int headX = 8 * skinScale;
        int headY = 8 * skinScale;
        int headSize = 8 * skinScale;

        // Сохраняем текущее состояние OpenGL
        GL11.glPushMatrix();

        // Перемещаем в позицию отрисовки
        GL11.glTranslatef(x, y, 0);

        // Рисуем передний скин (лицо)
        RenderUtils.drawSelectedPart(
                0, 0,                     // x, y в мировых координатах
                headX, headY,             // u, v координаты в текстуре
                headSize, headSize,       // ширина и высота части текстуры
                w, h,                     // ширина и высота отображаемого изображения
                textureWidth, textureHeight // размеры текстуры
        );

        // Восстанавливаем состояние OpenGL
        GL11.glPopMatrix();
    }

    /**
     * This frame has fixed coloured status text, no icon, and a "+" button in 0xDE23DE whose
     * action prints "Pass".
     */
    public static float drawStatus(GuiScreenMeta parent, float x, float y, boolean simulate) {
        Color color = ColorUtils.getWithRGB(0xDE23DE);
        return drawHeaderFrame(parent, "status", "§fСтатус: " + ColorUtils.colorToHex(color) + "Deluxe", x, y, false, null, (ResourceLocation) null, true, color, () -> System.out.println("Pass"), simulate);
    }

    /**
     * Frames are laid left to right, each followed by a HEADER_FRAME_LR_PADDINGS gap.
     */
    public static void drawBalances(GuiScreenMeta parent, float x, float y) {
        for (Currency currency : CURRENCIES_TO_SHOW)
            x += drawBalance(parent, x, y, currency) + HEADER_FRAME_LR_PADDINGS.get();
    }

    /**
     * Width = 2 × padding + text, plus icon + gap when iconHas, plus add size + edge when addHas.
     * For example, with text 100 and both parts present: 32 + 100 + 36 + 8 + 42 + 5 = 223. When
     * iconHas is true, iconSize and iconRenderer must be non-null.
     */
    public static float drawHeaderFrame(GuiScreenMeta parent, Object objectIdentifier, String string, float x, float y, boolean iconHas, IScaleValue iconSize, XYWHConsumer iconRenderer, boolean addHas, Color addColor, Runnable addAction, boolean simulate) {
        float edgeSize = HEADER_FRAME_EDGE_SIZE.get();

        float textWidth = CustomFontRenderer.getStringWidth(HEADER_FRAME_FONT, string, HEADER_FRAME_FONT_SIZE.get());

        float width = HEADER_FRAME_LR_PADDINGS.get(2F) + textWidth;

        if (iconHas)
            width += iconSize.get() + HEADER_FRAME_ICON_TO_TEXT_PADDING.get();

        if (addHas)
            width += HEADER_FRAME_ADD_SIZE.get() + edgeSize;

        // A measuring call returns here, before any drawing or hover and click handling.
        if (simulate)
            return width;

        float height = BALANCE_HEIGHT.get();

        RenderUtils.drawRectangleNoEdges(x, y, width, height, edgeSize, Color.WHITE, 0.08F, true);

        x += HEADER_FRAME_LR_PADDINGS.get();

        if (iconHas) {
            // The icon is centred vertically inside the frame height.
            iconRenderer.accept(x, y + (height - iconSize.get()) / 2F, iconSize.get(), iconSize.get());
            x += iconSize.get() + HEADER_FRAME_ICON_TO_TEXT_PADDING.get();
        }

        // The text sits a fixed 8 scaled units below the frame top rather than being centred by
        // its measured height.
        CustomFontRenderer.drawString(HEADER_FRAME_FONT, string, x, y + ScaleManager.get(8F), HEADER_FRAME_FONT_SIZE.get());
        // The cursor moves past the text and the right padding, which leaves it at the left edge
        // of the "+" square.
        x += textWidth + HEADER_FRAME_LR_PADDINGS.get();

        if (addHas) {
            // The "+" square is inset from the frame top by the edge size. The hover test uses the
            // unscaled square, so the shrink effect does not change the hit area.
            boolean hovered = parent.isHover(x, y + edgeSize, HEADER_FRAME_ADD_SIZE.get(), HEADER_FRAME_ADD_SIZE.get(), 0);
            // objectIdentifier keys the scale animation, so each frame's "+" shrinks
            // independently.
            float scale = animations.get("hover-scale", objectIdentifier).start(hovered ? 1 : 0).getFloat();

            GL11.glPushMatrix();
            // Translate to the square's centre, scale, then translate back. The square therefore
            // shrinks around its centre, and the drawing below uses local coordinates from 0,0.
            GL11.glTranslated(x + HEADER_FRAME_ADD_SIZE.get(0.5F), y + edgeSize + HEADER_FRAME_ADD_SIZE.get(0.5F), 0);
            GL11.glScaled(scale, scale, 1);
            GL11.glTranslated(-HEADER_FRAME_ADD_SIZE.get(0.5F), -HEADER_FRAME_ADD_SIZE.get(0.5F), 0);

            RenderUtils.drawRectangleNoEdges(0, 0, HEADER_FRAME_ADD_SIZE.get(), HEADER_FRAME_ADD_SIZE.get(), edgeSize, addColor, 0.8F, true);
            CustomFontRenderer.drawShadowText(FontTypes.minecraftSeven, "+", ScaleManager.get(10F), ScaleManager.get(-3F), ScaleManager.get(36F), 0xFFFFFF, ScaleManager.get(3F), ScaleManager.get(3F), PlaceType.DEFAULT);
            GL11.glPopMatrix();

            // The action only runs when the cursor is over the square, an action exists and a
            // click is reported.
            if (hovered
                    && addAction != null
                    && parent.isClicked(false))
                addAction.run();
        }

        return width;
    }

    /**
     * Wraps a texture location in an icon renderer that draws that texture into the given box.
     */
    public static float drawHeaderFrame(GuiScreenMeta parent, Object objectIdentifier, String string, float x, float y, boolean iconHas, IScaleValue iconSize, ResourceLocation iconLocation, boolean addHas, Color addColor, Runnable addAction, boolean simulate) {
        return drawHeaderFrame(parent, objectIdentifier, string, x, y, iconHas, iconSize, (xx, yy, ww, hh) -> RenderUtils.drawRect(xx, yy, ww, hh, iconLocation), addHas, addColor, addAction, simulate);
    }

    public static float drawBalance(GuiScreenMeta parent, float x, float y, Currency currency) {
        // The currency serves as the animation key. Clicking "+" sends "buyrub" for the "rub"
        // currency and "bank" for every other currency.
        return drawHeaderFrame(parent, currency, getStringBalanceForDrawing(currency), x, y, true, BALANCE_ICON_SIZE, currency.getIcon(), true, currency.getCurrencyColor(), () -> useCommand(currency.getCurrencyId().equals("rub") ? "buyrub" : "bank"), false);
    }

    public static void useCommand(String commandString) {
        // Null or empty commands are ignored.
        if (commandString == null || commandString.isEmpty())
            return;
        // A leading slash is added when it is missing, so "bank" is sent as "/bank".
        if (!commandString.startsWith("/"))
            commandString = "/" + commandString;
        Minecraft.func_71410_x().field_71439_g.func_71165_d(commandString);
    }

}
