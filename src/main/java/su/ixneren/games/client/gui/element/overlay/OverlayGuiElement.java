/*
 * Contract for a transient overlay that draws itself and reports when it is finished.
 */
package su.ixneren.games.client.gui.element.overlay;

public interface OverlayGuiElement {

    boolean isDead();

    void draw();

}
