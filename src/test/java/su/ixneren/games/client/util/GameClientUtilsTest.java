/*
 * Tests the client-side casino helpers: clamping a bet, starting with no currency chosen, and how
 * the client handles a bomb-open packet and an error packet. setUp points HostLog.out at an
 * in-memory buffer, so tests can search the printed "sound:" and "chat:" lines. It also builds a
 * Minecraft with a temporary game dir and a client player. setUp does not reset static state such
 * as GameClientUtils.selectedCurrency, gameStarted or ClientDataHandler.data, so each test sets
 * the values it relies on.
 */
package su.ixneren.games.client.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.HostLog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import su.ixneren.games.client.gui.minesweeper.GuiMinesweeper;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperError;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperOpenCard;
import su.ixneren.games.common.util.GameCommonUtils;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;

class GameClientUtilsTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty buffer of host
     * output.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Minecraft mc;

    @BeforeEach
    void setUp(@TempDir Path gameDir) {
        HostLog.out = new PrintStream(printed, true);
        mc = new Minecraft(new File(gameDir.toFile(), "run"), 1920, 1080);
        // Network takes the sender of client packets from this player's getPersistentID, so a
        // player must be set here.
        mc.field_71439_g = new EntityClientPlayerMP("Player", UUID.randomUUID());
    }

    @Test
    void aBetIsClampedToTheBalanceAndTheCurrencysMaximum() {
        // Traces: a balance of 1000 caps a bet of 5000 to 1000 and leaves 500 unchanged.
        GameClientUtils.selectedCurrency = CurrencyHandler.getCurrencyById("rub");

        ClientDataHandler.data.put("rub", DataValue.of("1000"));
        assertEquals(1000, GameClientUtils.processBet(5000));
        assertEquals(500, GameClientUtils.processBet(500));

        // With a balance of 100000, 7000 is capped to 5000, the rub maximum the server tests also
        // refuse above.
        ClientDataHandler.data.put("rub", DataValue.of("100000"));
        assertEquals(5000, GameClientUtils.processBet(7000));

        // A balance that cannot be parsed still lets 4000 through, below the 5000 maximum.
        ClientDataHandler.data.put("rub", DataValue.of("unknown"));
        assertEquals(4000, GameClientUtils.processBet(4000));

        // With a gold balance of 1e12, a bet of two billion is kept, so gold's cap is at least
        // that.
        GameClientUtils.selectedCurrency = CurrencyHandler.getCurrencyById("gold");
        ClientDataHandler.data.put("gold", DataValue.of("1e12"));
        assertEquals(2_000_000_000, GameClientUtils.processBet(2_000_000_000));
    }

    @Test
    void startWithNoCurrencySelectedSendsNothing() {
        GuiMinesweeper gui = new GuiMinesweeper();
        mc.func_147108_a(gui);
        // gameStarted is cleared and a valid bet of 100 is typed, so only the missing currency
        // stops the start.
        GameClientUtils.gameStarted = false;
        GameClientUtils.selectedCurrency = null;
        GuiMinesweeper.INPUT_BET.setText("100");

        // With no currency, the call must return without throwing and must leave the start button
        // clickable.
        assertDoesNotThrow(GameClientUtils::sendStartGamePacket);
        assertTrue(gui.buttonAction.isCanClicked());
    }

    @Test
    void aBombOpenedByTheServerRevealsTheRestOfTheField() {
        mc.func_147108_a(new GuiMinesweeper());
        // Each opened entry packs a card index and a kind (CURRENCY or BOMB) into one short. The
        // server test reads the kind back with getLowByte. Here card 0 is safe, and cards 3 and 10
        // are the two bombs of a lost game.
        MinesweeperGameData lost = MinesweeperGameData.builder()
                .amountBombs(2).currencyId("rub").bet(100).ended(true).reward(0)
                .opened(new HashSet<>(Arrays.asList(GameCommonUtils.bytes2short((byte) 0, GameCommonUtils.CURRENCY),
                        GameCommonUtils.bytes2short((byte) 3, GameCommonUtils.BOMB),
                        GameCommonUtils.bytes2short((byte) 10, GameCommonUtils.BOMB))))
                .build();

        // Receiving card 3 of an ended game plays the bomb sound and fills every card, including
        // cards never opened.
        new S2CMinesweeperOpenCard(3, lost).onReceive(mc);

        assertTrue(printed.toString().contains("sound: metagames:bomb"));
        // Only 3 and 10 may be bombs; every other index must show currency. The index is passed as
        // the failure message.
        for (int index = 0; index < GameClientUtils.CARDS.length; index++) {
            assertEquals(index == 3 || index == 10, GameClientUtils.CARDS[index].isBomb(), "card " + index);
            assertEquals(index != 3 && index != 10, GameClientUtils.CARDS[index].isCurrency(), "card " + index);
        }
    }

    @Test
    void anErrorClosesTheScreenAndTellsTheReasonWithThePrefix() {
        mc.func_147108_a(new GuiMinesweeper());

        // The empty reason checks the fallback: it is replaced by the generic text, still with the
        // "[Casino] " prefix.
        new S2CMinesweeperError("Игра не начата").onReceive(mc);
        new S2CMinesweeperError("").onReceive(mc);

        // The error also closes the open GuiMinesweeper screen, leaving field_71462_r null.
        assertNull(mc.field_71462_r);
        assertTrue(printed.toString().contains("chat: [Casino] Игра не начата"), printed.toString());
        assertTrue(printed.toString().contains("chat: [Casino] Something went wrong, try again later"), printed.toString());
    }
}
