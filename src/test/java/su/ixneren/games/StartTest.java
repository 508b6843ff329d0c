/*
 * End-to-end check of the config files. A first start in an empty game directory must load the
 * mod, list /game in help, open no screen, and write client.json and minesweeper.json with their
 * defaults. After the nav label "Кейсы" is edited to "Ящики", a second start must show the new
 * label on the minesweeper screen and never the old one.
 */
package su.ixneren.games;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @Test
    void startWritesConfigDefaultsAndReadsEditsBackOnTheNextStart(@TempDir Path gameDir) throws Exception {
        Path client = gameDir.resolve("config/metagames/client.json");
        Path minesweeper = gameDir.resolve("config/metagames/minesweeper.json");

        // The host is closed before the files are read, so whatever it writes at start or shutdown
        // is already on disk.
        try (ConsoleHostProcess host = new ConsoleHostProcess(gameDir)) {
            assertTrue(host.output().contains("loaded mod: MetaGames 1.0.0 (metagames)"));
            host.send("/help");
            host.await("chat: /game");
            host.send("screen");
            host.await("screen: none");
        }
        String clientJson = new String(Files.readAllBytes(client), StandardCharsets.UTF_8);
        String minesweeperJson = new String(Files.readAllBytes(minesweeper), StandardCharsets.UTF_8);
        assertTrue(clientJson.contains("\"Кейсы\"") && clientJson.contains("\"logoLocation\": \"metagames:textures/gui/logo/oneblock.png\""), clientJson);
        assertTrue(minesweeperJson.contains("\"maxBets\"") && minesweeperJson.contains("\"Cards\""), minesweeperJson);

        // Only the label is replaced; the rest of the written defaults stay as they are, so a
        // changed value is read back on the next start.
        Files.write(client, clientJson.replace("\"Кейсы\"", "\"Ящики\"").getBytes(StandardCharsets.UTF_8));
        try (ConsoleHostProcess host = new ConsoleHostProcess(gameDir)) {
            host.send("/game");
            host.await("screen opened: GuiMinesweeper");
            List<String> screen = host.screen();
            assertTrue(screen.stream().anyMatch(line -> line.startsWith("text \"Ящики\"")), String.join("\n", screen));
            assertFalse(screen.stream().anyMatch(line -> line.startsWith("text \"Кейсы\"")));
        }
    }
}
