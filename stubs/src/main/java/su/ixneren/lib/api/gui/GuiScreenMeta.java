// Stand-in for metalib's GuiScreenMeta: a screen with the mouse position, hover tests by layer (a modal pane raises
// the layer, so what lies under it is not hovered), a click that counts for the frame after the press, a cache,
// the current modal pane, and metalib's own header.
package su.ixneren.lib.api.gui;

import net.minecraft.client.gui.GuiScreen;
import su.ixneren.lib.api.fonts.CustomFontRenderer;
import su.ixneren.lib.api.fonts.FontTypes;
import su.ixneren.lib.api.gui.components.modal.IModalPane;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

import java.util.HashMap;
import java.util.Map;

public class GuiScreenMeta extends GuiScreen {
    public int mouseX;
    public int mouseY;
    /** The lowest layer that can be hovered. */
    public int layer;
    public final Map<String, Object> cache = new HashMap<>();

    private IModalPane currentModalPane;
    private boolean pressed;
    private boolean clicked;

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.clicked = this.pressed;
        this.pressed = false;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (mouseButton == 0) this.pressed = true;
    }

    public boolean isHover(float x, float y, float w, float h, int layer) {
        return layer >= this.layer && mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    /** The click of this frame, taken so that nothing else sees it. */
    public boolean isClicked() {
        return isClicked(true);
    }

    public boolean isClicked(boolean take) {
        boolean result = clicked;
        if (take) clicked = false;
        return result;
    }

    public IModalPane getCurrentModalPane() {
        return currentModalPane;
    }

    public void setCurrentModalPane(IModalPane pane) {
        this.currentModalPane = pane;
        if (pane != null) this.layer = pane.getLayer();
    }

    /** metalib's own header: its title and the balances. */
    public void drawHeader(int x, int y, boolean bank) {
        CustomFontRenderer.drawString(FontTypes.minecraftFive, "MetaLib", x + 20, y + 20, 32);
        float balanceX = x + 300;
        for (String id : new String[]{"gold", "gem", "rub"}) {
            String text = RenderUtils.formatCurrency(CurrencyHandler.getCurrencyById(id));
            CustomFontRenderer.drawString(FontTypes.minecraftFive, text, balanceX, y + 20, 24);
            balanceX += CustomFontRenderer.getStringWidth(FontTypes.minecraftFive, text, 24) + 40;
        }
    }
}
