/*
 * Minesweeper settings are held as static fields, which the MetaConfig annotations bind to a
 * "minesweeper" config in the "metagames" directory. They cover which currencies may be bet, the
 * preselected currency, default and maximum bets, the textures for icons, pane and cards, and the
 * thresholds for broadcasting a win. The per-currency maps use the same names as allowCurrencies.
 */
package su.ixneren.games.config;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

import su.ixneren.games.common.util.MapUtils;
import su.ixneren.lib.api.config.annotations.MetaConfig;
import su.ixneren.lib.api.config.annotations.MetaConfigCategory;
import su.ixneren.lib.api.config.annotations.MetaConfigField;

/**
 * конфиг для сапёра
 */

@MetaConfig(dir = "metagames", name = "minesweeper")
public final class MinesweeperConfig {

    private MinesweeperConfig() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    @MetaConfigField
    public static List<String> allowCurrencies = Lists.newArrayList(
        "gold", "gem", "rub"
    );

    /**
     * "rub" is also listed in allowCurrencies and is a key of defaultBets.
     */
    @MetaConfigField
    public static String defaultSelectedCurrency = "rub";

    /**
     * MapUtils.createHashMap takes alternating key and value arguments, so here each currency name
     * is followed by its default bet.
     */
    @MetaConfigField
    public static Map<String, Integer> defaultBets = MapUtils.createHashMap(
        "gold", 1000,
        "gem", 15,
        "rub", 100
    );

    @MetaConfigField
    public static ResourceLocation bombIconLocation = new ResourceLocation(
        "metagames", "textures/gui/elements/bomb.png"
    );

    @MetaConfigField
    public static ResourceLocation unknownIconLocation = new ResourceLocation(
        "metagames", "textures/gui/elements/unknown.png"
    );

    @MetaConfigField
    public static ResourceLocation paneBackground = new ResourceLocation(
        "metagames", "textures/gui/pane_background.png"
    );

    /**
     * Minimum multiplier per currency for a broadcast; each of the three currencies is set to 3.
     */
    @MetaConfigField
    public static Map<String, Double> minMultiplierForBroadcast = MapUtils.createHashMap(
        "gold", 3d,
        "gem", 3d,
        "rub", 3d
    );

    /**
     * Minimum absolute reward per currency for a broadcast; the values are Long, so gold's
     * 10,000,000 needs the L suffix.
     */
    @MetaConfigField
    public static Map<String, Long> minRewardForBroadcast = MapUtils.createHashMap(
        "gold", 10000000L,
        "gem", 1000L,
        "rub", 500L
    );

    /**
     * Only gem and rub have a cap here; gold has no key in this map.
     */
    @MetaConfigField
    public static Map<String, Integer> maxBets = MapUtils.createHashMap(
        "gem", 5000,
        "rub", 5000
    );

    /**
     * Cards is a nested category that holds one background texture per card kind: bomb, currency
     * and unknown.
     */
    @MetaConfigCategory
    public static final class Cards {

        private Cards() {
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }

        @MetaConfigField
        public static ResourceLocation bombBackgroundLocation = new ResourceLocation(
            "metagames", "textures/gui/elements/cards/bomb.png"
        );

        @MetaConfigField
        public static ResourceLocation currencyBackgroundLocation = new ResourceLocation(
            "metagames", "textures/gui/elements/cards/currency.png"
        );

        @MetaConfigField
        public static ResourceLocation unknownBackgroundLocation = new ResourceLocation(
            "metagames", "textures/gui/elements/cards/unknown.png"
        );
    }
}
