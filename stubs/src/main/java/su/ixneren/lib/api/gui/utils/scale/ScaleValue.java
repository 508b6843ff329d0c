// Stand-in for metalib's ScaleValue: a length given for a 1920x1080 screen.
package su.ixneren.lib.api.gui.utils.scale;

public class ScaleValue implements IScaleValue {
    private final float value;

    protected ScaleValue(float value) {
        this.value = value;
    }

    public static ScaleValue of(float value) {
        return new ScaleValue(value);
    }

    @Override
    public float getValue() {
        return value;
    }
}
