// The console host: stands in for the Minecraft 1.7.10 client with its integrated server and Forge Mod Loader.
// It loads the mod by its @Mod annotation, fires the FML events, starts the server, makes one local player, then
// reads lines from standard input, acts as that player, runs ticks and frames, and prints what a player would
// see or hear. Started through launch.Launch, so the mod's mixins apply.
package host;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLEvent;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import launch.Launch;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.StatCollector;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.api.wallet.WalletApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ConsoleHost {
    private static final int WIDTH = 1920;
    private static final int HEIGHT = 1080;
    private static final long TICK_NANOS = 50_000_000L;
    private static final long FRAME_MILLIS = 16;

    private final Minecraft mc;
    private final List<Object> mods = new ArrayList<>();
    private long lastTick = System.nanoTime();

    private ConsoleHost(File gameDir) {
        this.mc = new Minecraft(gameDir, WIDTH, HEIGHT);
        ScaleManager.update(WIDTH, HEIGHT);
    }

    /**
     * Options: --balance gold=5000,gem=100,rub=1000 --name Player --lang en_US --gameDir run
     */
    public static void main(String[] args) throws Exception {
        String balances = "";
        String name = "Player";
        String gameDir = "run";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--balance": balances = args[i + 1]; break;
                case "--name": name = args[i + 1]; break;
                case "--lang": StatCollector.language = args[i + 1]; break;
                case "--gameDir": gameDir = args[i + 1]; break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        HostLog.out = System.out;
        Loader.instance().setConfigDir(new File(gameDir, "config"));

        ConsoleHost host = new ConsoleHost(new File(gameDir));
        host.loadMods();
        host.startServer(name, balances);
        HostLog.print("ready: " + name);
        host.readInput(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private void loadMods() throws Exception {
        for (String className : Launch.findAnnotated("Lcpw/mods/fml/common/Mod;")) {
            Class<?> modClass = Class.forName(className);
            for (Field field : modClass.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    field.setAccessible(true);
                    field.set(null, Class.forName(proxy.clientSide()).newInstance());
                }
            }
            mods.add(modClass.newInstance());
            Mod mod = modClass.getAnnotation(Mod.class);
            HostLog.print("loaded mod: " + mod.name() + " " + mod.version() + " (" + mod.modid() + ")");
        }
        List<Class<?>> marked = new ArrayList<>();
        for (String className : Launch.findAnnotated("Lhohserg/elegant/networking/impl/PacketProviderMark;")) marked.add(Class.forName(className));
        for (String className : Launch.findAnnotated("Lhohserg/elegant/networking/impl/SerializerMark;")) marked.add(Class.forName(className));
        hohserg.elegant.networking.impl.Network.register(marked);

        fire(new FMLPreInitializationEvent());
        fire(new FMLInitializationEvent());
        fire(new FMLPostInitializationEvent());
    }

    private void fire(FMLEvent event) throws Exception {
        for (Object mod : mods) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class)
                        && method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod, event);
                }
            }
        }
    }

    private void startServer(String name, String balances) throws Exception {
        MinecraftServer server = new MinecraftServer();
        fire(new FMLServerStartingEvent(server));
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        server.func_71203_ab().field_72404_b.add(new EntityPlayerMP(name, uuid));
        mc.field_71439_g = new EntityClientPlayerMP(name, uuid);
        for (String balance : balances.split(",")) {
            String[] pair = balance.split("=");
            if (pair.length == 2) WalletApi.deposit(uuid, pair[0].trim(), Double.parseDouble(pair[1].trim()), "start");
        }
        settle();
    }

    private void readInput(BufferedReader input) throws Exception {
        String line;
        while ((line = input.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            try {
                handle(line);
            } catch (RuntimeException e) {
                HostLog.print("error: " + e);
                e.printStackTrace();
            }
        }
    }

    private void handle(String line) throws InterruptedException {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            mc.field_71439_g.func_71165_d(line);
        } else if (words[0].equals("click") && words.length == 3) {
            click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        } else if (words[0].equals("drag") && words.length == 5) {
            drag(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
        } else if (words[0].equals("type") && words.length > 1) {
            // Only digits get a key code (KEY_1 is 2 up to KEY_9 at 10, KEY_0 at 11); other
            // characters get 0, where the real client passes the LWJGL code of the pressed key.
            // For "type 42", the screen receives '4' with 5, then '2' with 3.
            for (char c : line.substring(5).toCharArray()) press(c, Character.isDigit(c) ? (c == '0' ? 11 : c - '0' + 1) : 0);
        } else if (words[0].equals("key") && words.length == 2) {
            int key = Integer.parseInt(words[1]);
            Keyboard.setKeyDown(key, true);
            press((char) 0, key);
            Keyboard.setKeyDown(key, false);
        } else if (words[0].equals("wait") && words.length == 2) {
            long end = System.currentTimeMillis() + Long.parseLong(words[1]);
            while (System.currentTimeMillis() < end) {
                Thread.sleep(FRAME_MILLIS);
                tickIfDue();
                frame();
            }
        } else if (words[0].equals("screen")) {
            printScreen();
            return;
        } else {
            HostLog.print("unknown input: " + line);
            return;
        }
        settle();
    }

    /** Two ticks with frames: what one side sent reaches the other, and the answer comes back. */
    private void settle() {
        for (int i = 0; i < 2; i++) {
            tick();
            frame();
        }
    }

    private void tickIfDue() {
        if (System.nanoTime() - lastTick >= TICK_NANOS) tick();
    }

    private void tick() {
        lastTick = System.nanoTime();
        Network.serverTick();
        Network.clientTick();
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
    }

    private void frame() {
        GuiScreen screen = mc.field_71462_r;
        if (screen == null) return;
        GL11.glLoadIdentity();
        Frame.begin();
        // Partial ticks are always 0 here, where the client passes the fraction of a tick elapsed
        // since the last one.
        screen.func_73863_a(mouseX(screen), mouseY(screen), 0);
        Frame.end();
    }

    private int mouseX(GuiScreen screen) {
        return Mouse.getX() * screen.field_146294_l / mc.field_71443_c;
    }

    private int mouseY(GuiScreen screen) {
        return screen.field_146295_m - Mouse.getY() * screen.field_146295_m / mc.field_71440_d - 1;
    }

    private void moveMouse(int x, int y, boolean down) {
        Mouse.setState(x, HEIGHT - 1 - y, 0, down);
    }

    private void mouseButton(boolean down) {
        Mouse.setState(Mouse.getX(), Mouse.getY(), 0, down);
        if (mc.field_71462_r != null) mc.field_71462_r.func_146274_d(0, down);
        frame();
    }

    private void click(int x, int y) {
        moveMouse(x, y, false);
        frame();
        mouseButton(true);
        mouseButton(false);
    }

    private void drag(int x1, int y1, int x2, int y2) {
        moveMouse(x1, y1, false);
        frame();
        mouseButton(true);
        for (int step = 1; step <= 10; step++) {
            moveMouse(x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10, true);
            frame();
        }
        mouseButton(false);
    }

    private void press(char typedChar, int keyCode) {
        if (mc.field_71462_r != null) mc.field_71462_r.func_146282_l(typedChar, keyCode);
        frame();
    }

    private void printScreen() {
        GuiScreen screen = mc.field_71462_r;
        HostLog.print("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen == null) return;
        frame();
        for (String drawn : Frame.last()) HostLog.print("  " + drawn);
    }
}
