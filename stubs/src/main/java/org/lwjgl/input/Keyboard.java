// Stand-in for LWJGL 2's Keyboard (the device): holds which keys the console host holds down.
package org.lwjgl.input;

public final class Keyboard {
    public static final int KEY_ESCAPE = 1;
    private static final boolean[] DOWN = new boolean[256];

    private Keyboard() {
    }

    public static void setKeyDown(int key, boolean down) {
        DOWN[key & 0xFF] = down;
    }

    public static boolean isKeyDown(int key) {
        return DOWN[key & 0xFF];
    }
}
