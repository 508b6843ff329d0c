// Stand-in for the donate mod's NavigateBar: its own navigation buttons on metalib screens, and the flag other mods
// set to turn it off.
package su.ixneren.donate.client.gui.navBar;

import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.GuiScreenMeta;

public class NavigateBar {
    public static boolean DISABLED = false;

    public void drawNavigateBar(GuiScreenMeta screen) {
        float x = 20;
        for (String label : new String[]{"Донат", "Магазин"}) {
            CustomFontRenderer.drawString(FontTypes.minecraftFive, label, x, 100, 24);
            x += 200;
        }
    }
}
