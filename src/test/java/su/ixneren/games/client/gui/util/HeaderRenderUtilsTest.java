/*
 * Tests the mod's header over a casino screen. The first test starts a host with fixed balances
 * and checks the nav labels, balances, plus buttons and player name. It clicks a label and two
 * plus buttons to see which commands they send. It then starts a 100-unit game and watches the rub
 * balance move from 1000 to 900. The other two tests call HeaderRenderUtils directly: useCommand's
 * slash handling and skipping of empty or null input, and how currencies and balances are read.
 */
package su.ixneren.games.client.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.HostLog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import su.ixneren.games.ConsoleHostProcess;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;

class HeaderRenderUtilsTest {

    /**
     * Keeps only drawn text items, cutting the content from after the six characters of "text \""
     * up to the last quote.
     */
    private static List<String> texts(List<String> screen) {
        return screen.stream().filter(line -> line.startsWith("text \""))
                .map(line -> line.substring(6, line.lastIndexOf('"'))).collect(Collectors.toList());
    }

    private static String rubBalance(List<String> screen) {
        // The rub balance is the fifth text after "Банк": "5 000", "+", "100", "+", then "1 000".
        return texts(screen).get(texts(screen).indexOf("Банк") + 5);
    }

    @Test
    void headerOnACasinoScreenDrawsNavButtonsBalancesAndPlayerAndRunsTheirCommands(@TempDir Path gameDir) throws Exception {
        try (ConsoleHostProcess host = new ConsoleHostProcess(gameDir, "--balance", "gold=5000,gem=100,rub=1000")) {
            host.send("/game", "wait 600");
            host.await("screen opened: GuiMinesweeper");
            List<String> screen = host.screen();
            List<String> texts = texts(screen);
            assertEquals(Arrays.asList("Кейсы", "Сапёр", "Статусы", "Бустеры", "Навыки", "Банк", "5 000", "+", "100", "+", "1 000", "+", "Player"),
                    texts.subList(0, 13));
            assertTrue(screen.stream().anyMatch(line -> line.startsWith("texture metagames:textures/gui/logo/oneblock.png")));
            // MetaLib's own header would draw "MetaLib"; its absence shows the mod's header is
            // drawn instead.
            assertFalse(texts.contains("MetaLib"), "metalib's own header is replaced by the mod's");

            host.click("text \"Кейсы\"");
            host.await("command sent: /cases");
            // The host knows no /cases command, so the chat answer proves the click only sent the
            // text.
            host.await("chat: Unknown command. Try /help for a list of commands");
            List<String> pluses = screen.stream().filter(line -> line.startsWith("text \"+\"")).collect(Collectors.toList());
            // The third "+" is the rub button. An offset of 9, 18 from its corner lands inside it.
            int[] rubPlus = ConsoleHostProcess.rectangle(pluses.subList(2, 3), "text");
            host.send("click " + (rubPlus[0] + 9) + " " + (rubPlus[1] + 18));
            host.await("command sent: /buyrub");
            // rectangle returns the first match, which is the gold plus.
            int[] goldPlus = ConsoleHostProcess.rectangle(pluses, "text");
            host.send("click " + (goldPlus[0] + 9) + " " + (goldPlus[1] + 18));
            host.await("command sent: /bank");

            host.send("type 100");
            // The bet of 100 comes out of rub, so the header should move from 1000 to 900.
            host.click("text \"Начать игру\"");
            host.send("wait 250");
            int moving = Integer.parseInt(rubBalance(host.screen()).replace(" ", ""));
            // After 250 ms the shown balance is strictly between the old and new values; after 400
            // ms more it reads 900.
            assertTrue(moving > 900 && moving < 1000, "moving to the new balance: " + moving);
            host.send("wait 400");
            assertEquals("900", rubBalance(host.screen()));
        }
    }

    @Test
    void useCommandAddsTheSlashAndIgnoresAnEmptyCommand(@TempDir Path gameDir) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        HostLog.out = new PrintStream(printed, true);
        new Minecraft(new File(gameDir.toFile(), "run"), 1920, 1080).field_71439_g = new EntityClientPlayerMP("Player", UUID.randomUUID());

        HeaderRenderUtils.useCommand("game");
        HeaderRenderUtils.useCommand("/dice");
        HeaderRenderUtils.useCommand("");
        HeaderRenderUtils.useCommand(null);

        // Only two commands appear: "game" gains one slash, "/dice" keeps its own, and the empty
        // and null calls print nothing.
        assertEquals("command sent: /game\ncommand sent: /dice\n", printed.toString().replace(System.lineSeparator(), "\n"));
    }

    @Test
    void currenciesToShowDropUnknownIdsAndBalancesReadZeroWhenMissingOrUnparsable() {
        // The unknown "silver" is dropped, and the known ids keep their order.
        assertEquals(Arrays.asList(CurrencyHandler.getCurrencyById("gold"), CurrencyHandler.getCurrencyById("rub")),
                HeaderRenderUtils.collectCurrenciesToShow(Arrays.asList("gold", "silver", "rub")));

        ClientDataHandler.data.put("gem", DataValue.of("many"));
        ClientDataHandler.data.put("rub", DataValue.of("12.5"));
        // "gold" has no entry and "many" does not parse, so both read 0; "12.5" keeps its
        // fraction.
        assertEquals(0, HeaderRenderUtils.getBalance(CurrencyHandler.getCurrencyById("gold")));
        assertEquals(0, HeaderRenderUtils.getBalance(CurrencyHandler.getCurrencyById("gem")));
        assertEquals(12.5, HeaderRenderUtils.getBalance(CurrencyHandler.getCurrencyById("rub")));
    }
}
