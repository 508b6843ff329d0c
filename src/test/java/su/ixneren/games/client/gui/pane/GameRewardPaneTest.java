/*
 * Renders one frame of a minesweeper screen with a GameRewardPane as its modal pane. It then
 * checks the host log to confirm the buy sound played once. It also checks the frame record: the
 * last drawn items must be the full-screen background, the "Ваш выигрыш" title, the formatted
 * reward and the multiplier.
 */
package su.ixneren.games.client.gui.pane;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Frame;
import host.HostLog;
import net.minecraft.client.Minecraft;
import org.lwjgl.opengl.GL11;
import su.ixneren.games.client.gui.minesweeper.GuiMinesweeper;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

class GameRewardPaneTest {

    @Test
    void theRewardPaneDrawsOverACasinoScreenAndPlaysItsSoundOnce(@TempDir Path gameDir) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        HostLog.out = new PrintStream(printed, true);
        Minecraft mc = new Minecraft(new File(gameDir.toFile(), "run"), 1920, 1080);
        GuiMinesweeper screen = new GuiMinesweeper();
        mc.func_147108_a(screen);

        // Two panes are constructed but only the second is shown, and the count below expects the
        // sound once.
        new GameRewardPane(screen, 730, CurrencyHandler.getCurrencyById("gold"), 12345, 2.5);
        screen.setCurrentModalPane(new GameRewardPane(screen, 730, CurrencyHandler.getCurrencyById("gold"), 12345, 2.5));
        GL11.glLoadIdentity();
        Frame.begin();
        screen.func_73863_a(0, 0, 0);
        Frame.end();

        // With limit −1, split keeps trailing empty parts, so the number of pieces minus one is
        // the number of occurrences.
        assertEquals(1, printed.toString().split("sound: metalib:buy", -1).length - 1);
        List<String> drawn = Frame.last();
        int last = drawn.size();
        assertEquals("texture metagames:textures/gui/pane_background.png [0 0 1920 1080]", drawn.get(last - 8));
        assertTrue(drawn.get(last - 3).startsWith("text \"Ваш выигрыш\""), String.join("\n", drawn));
        // 12345 is drawn with a space as the thousands separator, followed by the currency's word
        // form.
        assertEquals("text \"12 345 золота\" [804 596 312 48]", drawn.get(last - 2));
        assertTrue(drawn.get(last - 1).startsWith("text \"x2.50\""));
    }
}
