// Stand-in for the donate mod's GuiDonateUtils: the header height its screens leave free, which other mods set.
package su.ixneren.donate.client.util;

public final class GuiDonateUtils {
    public static int headerHeightValue = 100;

    private GuiDonateUtils() {
    }
}
