// Stand-in for metalib's IScaleWH: a width and height given for a 1920x1080 screen.
package su.ixneren.lib.api.gui.utils.scale;

import su.ixneren.lib.api.gui.utils.ScaleManager;

public interface IScaleWH {
    float getWidth();

    float getHeight();

    default float getW() {
        return ScaleManager.get(getWidth());
    }

    default float getH() {
        return ScaleManager.get(getHeight());
    }

    default float getW(float factor) {
        return ScaleManager.get(getWidth() * factor);
    }

    default float getH(float factor) {
        return ScaleManager.get(getHeight() * factor);
    }
}
