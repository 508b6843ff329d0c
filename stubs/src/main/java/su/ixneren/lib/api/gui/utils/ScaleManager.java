// Stand-in for metalib's ScaleManager: GUI sizes are given for a 1920x1080 screen and scaled to the real one.
package su.ixneren.lib.api.gui.utils;

public final class ScaleManager {
    public static float screenWidth = 1920;
    public static float screenHeight = 1080;
    public static float screenCenterX = 960;
    public static float screenCenterY = 540;
    public static float scale = 1;

    private ScaleManager() {
    }

    public static void update(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        screenCenterX = width / 2F;
        screenCenterY = height / 2F;
        scale = Math.min(width / 1920F, height / 1080F);
    }

    public static float get(float value) {
        return value * scale;
    }
}
