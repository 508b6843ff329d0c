// Stand-in for LWJGL 2's GL11 (the renderer): draws nothing; keeps the matrix stack (push/pop/translate/scale/rotate)
// so that what is drawn can be placed on the screen, and the enable/scissor/colour calls the mod makes.
package org.lwjgl.opengl;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.Deque;

public final class GL11 {
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_SCISSOR_TEST = 0x0C11;
    public static final int GL_TEXTURE_WIDTH = 0x1000;
    public static final int GL_TEXTURE_HEIGHT = 0x1001;

    private static AffineTransform matrix = new AffineTransform();
    private static final Deque<AffineTransform> STACK = new ArrayDeque<>();

    private GL11() {
    }

    public static void glPushMatrix() {
        STACK.push(new AffineTransform(matrix));
    }

    public static void glPopMatrix() {
        matrix = STACK.isEmpty() ? new AffineTransform() : STACK.pop();
    }

    public static void glLoadIdentity() {
        matrix = new AffineTransform();
        STACK.clear();
    }

    public static void glTranslated(double x, double y, double z) {
        matrix.translate(x, y);
    }

    public static void glTranslatef(float x, float y, float z) {
        matrix.translate(x, y);
    }

    public static void glScaled(double x, double y, double z) {
        matrix.scale(x, y);
    }

    public static void glScalef(float x, float y, float z) {
        matrix.scale(x, y);
    }

    public static void glRotated(double angle, double x, double y, double z) {
        matrix.rotate(Math.toRadians(z < 0 ? -angle : angle));
    }

    public static void glRotatef(float angle, float x, float y, float z) {
        glRotated(angle, x, y, z);
    }

    public static void glColor4f(float r, float g, float b, float a) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glScissor(int x, int y, int w, int h) {
    }

    public static int glGetTexLevelParameteri(int target, int level, int name) {
        return 64;
    }

    /** The screen rectangle of a local one under the current matrix, as "[x y w h]". */
    public static String rectangle(float x, float y, float w, float h) {
        Rectangle2D r = matrix.createTransformedShape(new Rectangle2D.Float(x, y, w, h)).getBounds2D();
        return String.format(java.util.Locale.ROOT, "[%.0f %.0f %.0f %.0f]", r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
}
