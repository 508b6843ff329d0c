// Stand-in for LWJGL 2's Mouse (the device): holds the state the console host sets. Y counts from the bottom, as in LWJGL.
package org.lwjgl.input;

public final class Mouse {
    private static int x;
    private static int y;
    private static final boolean[] BUTTONS = new boolean[3];

    private Mouse() {
    }

    public static void setState(int x, int y, int button, boolean down) {
        Mouse.x = x;
        Mouse.y = y;
        if (button >= 0) BUTTONS[button] = down;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < BUTTONS.length && BUTTONS[button];
    }

    /** The wheel's movement since the last call; the host has no wheel, so always 0. */
    public static int getDWheel() {
        return 0;
    }
}
