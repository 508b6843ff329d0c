// Stand-in for metalib's CurrencyHandler: the server's currencies (gold, gem, rub) and the balance format ("5 000").
package su.ixneren.lib.handlers.currency;

import net.minecraft.util.ResourceLocation;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CurrencyHandler {
    public static final DecimalFormat CURRENCY_FORMATTER;
    private static final Map<String, Currency> CURRENCIES = new LinkedHashMap<>();

    static {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        CURRENCY_FORMATTER = new DecimalFormat("#,##0", symbols);
        register(new Currency("gold", "Золото", "золота", new String[]{"золото", "золота", "золота"},
                new Color(0xFFAA00), '6', new ResourceLocation("metalib", "textures/currency/gold.png")));
        register(new Currency("gem", "Гемы", "гемов", new String[]{"гем", "гема", "гемов"},
                new Color(0x55FFFF), 'b', new ResourceLocation("metalib", "textures/currency/gem.png")));
        register(new Currency("rub", "Рубли", "рублей", new String[]{"рубль", "рубля", "рублей"},
                new Color(0x55FF55), 'a', new ResourceLocation("metalib", "textures/currency/rub.png")));
    }

    private CurrencyHandler() {
    }

    private static void register(Currency currency) {
        CURRENCIES.put(currency.getCurrencyId(), currency);
    }

    /** null for an unknown id */
    public static Currency getCurrencyById(String currencyId) {
        return CURRENCIES.get(currencyId);
    }
}
