/*
 * A drop-down row that hands drawing to a Renderer lambda and reports a scaled height of 42 by
 * default; both can be changed with chained setters after of().
 */
package su.ixneren.games.client.gui.minesweeper.element.dropdown;

import su.ixneren.lib.api.gui.utils.scale.IScaleValue;
import su.ixneren.lib.api.gui.utils.scale.ScaleValue;

public class DropDownElementBase implements DropDownElement {

    @FunctionalInterface
    public interface Renderer {
        void accept(MetaDropDown parent, float x, float y, float w, float h);
    }

    /**
     * Starts as a no-op so render does nothing before setRenderer; render also skips a renderer
     * set to null.
     */
    Renderer renderer = (parent, x, y, w, h) -> {
    };
    IScaleValue height = ScaleValue.of(42);

    public static DropDownElementBase of() {
        return new DropDownElementBase();
    }

    @Override
    public float getHeight() {
        return height.get();
    }

    @Override
    public void render(MetaDropDown parent, float x, float y, float w, float h) {
        if (this.renderer != null) {
            this.renderer.accept(parent, x, y, w, h);
        }
    }

    public DropDownElementBase setRenderer(Renderer renderer) {
        this.renderer = renderer;
        return this;
    }

    public DropDownElementBase setHeight(IScaleValue height) {
        this.height = height;
        return this;
    }


}
