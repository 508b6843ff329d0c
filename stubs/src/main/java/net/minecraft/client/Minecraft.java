// Stand-in for Minecraft 1.7.10's client (the host): the current screen, the local player, the display size,
// the sound handler and the texture manager. It renders nothing; the console host drives it.
package net.minecraft.client;

import host.HostLog;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;

import java.io.File;

public class Minecraft {
    private static Minecraft theMinecraft;

    /** currentScreen */
    public GuiScreen field_71462_r;
    /** thePlayer */
    public EntityClientPlayerMP field_71439_g;
    /** displayWidth */
    public int field_71443_c;
    /** displayHeight */
    public int field_71440_d;
    /** mcDataDir */
    public final File field_71412_D;

    private final SoundHandler soundHandler = new SoundHandler();
    private final TextureManager textureManager = new TextureManager();

    public Minecraft(File gameDir, int displayWidth, int displayHeight) {
        this.field_71412_D = gameDir;
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        theMinecraft = this;
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    /** displayGuiScreen: closes the current screen, then sizes the new one and calls its initGui. */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            GuiScreen old = field_71462_r;
            old.func_146281_b();
            HostLog.print("screen closed: " + old.getClass().getSimpleName());
        }
        field_71462_r = screen;
        if (screen != null) {
            HostLog.print("screen opened: " + screen.getClass().getSimpleName());
            screen.func_146280_a(this, field_71443_c, field_71440_d);
        }
    }

    /** getSoundHandler */
    public SoundHandler func_147118_V() {
        return soundHandler;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }
}
