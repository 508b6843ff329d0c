// Stand-in for metalib's IScaleValue: a length given for a 1920x1080 screen.
package su.ixneren.lib.api.gui.utils.scale;

import su.ixneren.lib.api.gui.utils.ScaleManager;

public interface IScaleValue {
    /** The length for 1920x1080. */
    float getValue();

    default float get() {
        return ScaleManager.get(getValue());
    }

    default float get(float factor) {
        return ScaleManager.get(getValue() * factor);
    }
}
