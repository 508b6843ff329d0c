// Stand-in for metalib's Currency: a currency's id, names, colours and icon.
package su.ixneren.lib.handlers.currency;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.minecraft.util.ResourceLocation;

import java.awt.Color;

@Getter
@AllArgsConstructor
public class Currency {
    private final String currencyId;
    private final String currencyName;
    private final String currencyPluralName;
    /** The forms for 1, for 2 to 4 and for 5 and more, as Russian counts them. */
    private final String[] nameForms;
    private final Color currencyColor;
    /** The colour code of the balance text, after "§". */
    private final char currencyDisplayColor;
    private final ResourceLocation icon;

    public String getCorrectNameLarge(long amount) {
        long lastTwo = Math.abs(amount) % 100;
        long last = lastTwo % 10;
        if (lastTwo >= 11 && lastTwo <= 14) return nameForms[2];
        if (last == 1) return nameForms[0];
        if (last >= 2 && last <= 4) return nameForms[1];
        return nameForms[2];
    }
}
