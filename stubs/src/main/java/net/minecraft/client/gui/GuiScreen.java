// Stand-in for Minecraft 1.7.10's GuiScreen: size, init, draw, update, and the key and mouse input the host hands on.
// Escape closes the screen, as in Minecraft.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen {
    /** mc */
    public Minecraft field_146297_k;
    /** width */
    public int field_146294_l;
    /** height */
    public int field_146295_m;

    /** setWorldAndResolution */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** updateScreen */
    public void func_73876_c() {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** keyTyped */
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    /** mouseClicked */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
    }

    /** mouseMovedOrUp */
    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    /** handleKeyboardInput: one key press */
    public void func_146282_l(char typedChar, int keyCode) {
        func_73869_a(typedChar, keyCode);
    }

    /** handleMouseInput: a press or a release of a button at the mouse position, screen coordinates from the top */
    public void func_146274_d(int button, boolean down) {
        int x = Mouse.getX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (down) func_73864_a(x, y, button);
        else func_146286_b(x, y, button);
    }
}
