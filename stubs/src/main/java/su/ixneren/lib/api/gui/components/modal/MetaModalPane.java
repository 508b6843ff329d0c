// Stand-in for metalib's MetaModalPane: a pane of a given size centred over its screen, with a dimmed background.
package su.ixneren.lib.api.gui.components.modal;

import su.ixneren.lib.api.gui.GuiScreenMeta;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.api.gui.utils.ScaleManager;

import java.awt.Color;

public class MetaModalPane implements IModalPane {
    protected final GuiScreenMeta currentScreen;
    protected final int layer;
    protected float modalWidth;
    protected float modalHeight;
    protected float modalX;
    protected float modalY;
    protected float modalCenterX;
    protected float modalCenterY;

    public MetaModalPane(GuiScreenMeta currentScreen, int layer, float width, float height) {
        this.currentScreen = currentScreen;
        this.layer = layer;
        this.modalWidth = ScaleManager.get(width);
        this.modalHeight = ScaleManager.get(height);
        this.modalX = currentScreen.field_146294_l / 2F - modalWidth / 2F;
        this.modalY = currentScreen.field_146295_m / 2F - modalHeight / 2F;
        this.modalCenterX = modalX + modalWidth / 2F;
        this.modalCenterY = modalY + modalHeight / 2F;
    }

    @Override
    public int getLayer() {
        return layer;
    }

    @Override
    public void draw(float mouseX, float mouseY, boolean drawBackground) {
        if (drawBackground) drawBackground(mouseX, mouseY);
    }

    public void drawBackground(float mouseX, float mouseY) {
        RenderUtils.drawColoredRectWidthHeight(0, 0, currentScreen.field_146294_l, currentScreen.field_146295_m, Color.BLACK, 0.6F);
    }
}
