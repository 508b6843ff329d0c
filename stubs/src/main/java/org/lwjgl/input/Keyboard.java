// Stand-in for LWJGL 2's Keyboard (the device): holds which keys the console host holds down.
package org.lwjgl.input;

public final class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 0x0E;
    public static final int KEY_NUMPAD7 = 0x47;
    public static final int KEY_NUMPAD8 = 0x48;
    public static final int KEY_NUMPAD9 = 0x49;
    public static final int KEY_NUMPAD4 = 0x4B;
    public static final int KEY_NUMPAD5 = 0x4C;
    public static final int KEY_NUMPAD6 = 0x4D;
    public static final int KEY_NUMPAD1 = 0x4F;
    public static final int KEY_NUMPAD2 = 0x50;
    public static final int KEY_NUMPAD3 = 0x51;
    public static final int KEY_NUMPAD0 = 0x52;
    public static final int KEY_HOME = 0xC7;
    public static final int KEY_UP = 0xC8;
    public static final int KEY_PRIOR = 0xC9;
    public static final int KEY_LEFT = 0xCB;
    public static final int KEY_RIGHT = 0xCD;
    public static final int KEY_END = 0xCF;
    public static final int KEY_DOWN = 0xD0;
    public static final int KEY_NEXT = 0xD1;
    private static final boolean[] DOWN = new boolean[256];

    private Keyboard() {
    }

    public static void setKeyDown(int key, boolean down) {
        DOWN[key & 0xFF] = down;
    }

    /**
     * Reads only the flags setKeyDown stored, unlike LWJGL, which queries the keyboard device and
     * throws if Keyboard.create was not called.
     */
    public static boolean isKeyDown(int key) {
        return DOWN[key & 0xFF];
    }
}
