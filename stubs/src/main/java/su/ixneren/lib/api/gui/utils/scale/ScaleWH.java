// Stand-in for metalib's ScaleWH: a width and height given for a 1920x1080 screen.
package su.ixneren.lib.api.gui.utils.scale;

public class ScaleWH implements IScaleWH {
    private final float width;
    private final float height;

    protected ScaleWH(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static ScaleWH of(float width, float height) {
        return new ScaleWH(width, height);
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
