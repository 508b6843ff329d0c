/*
 * Client-side settings are held as static fields, which the MetaConfig annotations bind to a
 * "client" config in the "metagames" directory. ClientProxy loads them with
 * MetaConfigUtils.loadStaticMapConfig during preInit, so code that reads them earlier sees the
 * initial values written here. The settings are the background and logo textures, the logo's
 * on-screen size, the currency names to show, and the navigation bar's button list.
 */
package su.ixneren.games.config;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.util.ResourceLocation;

import su.ixneren.games.client.data.NavigationButton;
import su.ixneren.lib.api.config.annotations.MetaConfig;
import su.ixneren.lib.api.config.annotations.MetaConfigCategory;
import su.ixneren.lib.api.config.annotations.MetaConfigField;
import su.ixneren.lib.api.gui.utils.scale.IScaleWH;
import su.ixneren.lib.api.gui.utils.scale.ScaleWH;

/**
 * клиентский конфиг
 */

@MetaConfig(dir = "metagames", name = "client")
public final class ClientConfig {

    /**
     * The private constructor throws, so the class works only as a holder of static fields and is
     * never instantiated.
     */
    private ClientConfig() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @MetaConfigField
    public static ResourceLocation backgroundLocation = new ResourceLocation("metagames", "textures/gui/background.png");

    @MetaConfigField
    public static ResourceLocation logoLocation = new ResourceLocation("metagames", "textures/gui/logo/oneblock.png");

    @MetaConfigField(comment = "Размер лого на экране")
    public static IScaleWH logoSize = ScaleWH.of(328, 60);

    /**
     * Entries are currency names given as strings, in display order.
     */
    @MetaConfigField
    public static List<String> currenciesForShow = Lists.newArrayList(
        "gold", "gem", "rub"
    );

    /**
     * NavBar is a nested class marked as a config category, so its field is grouped apart from the
     * top-level settings.
     */
    @MetaConfigCategory
    public static final class NavBar {

        private NavBar() {
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        /**
         * Each button is built from a Russian label and a short key string, in the order listed.
         */
        @MetaConfigField
        public static List<NavigationButton> buttons = Lists.newArrayList(
            NavigationButton.of("Кейсы", "cases"),
            NavigationButton.of("Сапёр", "game"),
            NavigationButton.of("Статусы", "donate"),
            NavigationButton.of("Бустеры", "buybooster"),
            NavigationButton.of("Навыки", "buylevel"),
            NavigationButton.of("Банк", "bank")
        );
    }
}
