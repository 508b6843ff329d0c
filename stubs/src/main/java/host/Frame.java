// Part of the console host (stand-in for Minecraft's renderer): records each string and texture drawn in a frame,
// with its rectangle on the screen after the GL11 matrix stack is applied.
package host;

import org.lwjgl.opengl.GL11;

import java.util.ArrayList;
import java.util.List;

public final class Frame {
    private static List<String> current = new ArrayList<>();
    private static List<String> last = new ArrayList<>();

    private Frame() {
    }

    public static void begin() {
        current = new ArrayList<>();
    }

    public static void end() {
        last = current;
    }

    public static List<String> last() {
        return last;
    }

    public static void text(String text, float x, float y, float w, float h) {
        current.add("text \"" + text + "\" " + GL11.rectangle(x, y, w, h));
    }

    public static void texture(String location, float x, float y, float w, float h) {
        current.add("texture " + location + " " + GL11.rectangle(x, y, w, h));
    }
}
