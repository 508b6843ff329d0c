// Stand-in for metalib's IModalPane: a pane drawn over a screen on its own layer.
package su.ixneren.lib.api.gui.components.modal;

public interface IModalPane {
    void draw(float mouseX, float mouseY, boolean drawBackground);

    int getLayer();
}
