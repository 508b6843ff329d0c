/*
 * Tests minesweeper on the server: 25 cards with indexes 0–24 and 1–24 bombs. One test plays in a
 * console host; the others call start, openCard, collect and getGame directly. Those calls return
 * futures that fail with a reason message. Each direct test makes a player with a random UUID, so
 * wallets and games never overlap between tests. The multiplier is 0.97 times, for each opened
 * card, the cards left divided by the safe cards left.
 */
package su.ixneren.games.server.minesweeper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.player.EntityPlayerMP;
import su.ixneren.games.ConsoleHostProcess;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.util.GameCommonUtils;
import su.ixneren.lib.api.wallet.WalletApi;

class MinesweeperServerUtilsTest {

    /**
     * The deposit lands under the player's persistent ID, which the server calls use to find the
     * wallet.
     */
    private static EntityPlayerMP playerWithRub(double rub) {
        EntityPlayerMP player = new EntityPlayerMP("Player", UUID.randomUUID());
        WalletApi.deposit(player.getPersistentID(), "rub", rub, "test");
        return player;
    }

    /**
     * The message of the ExecutionException's cause is the player-facing reason for the refusal.
     */
    private static String refusal(CompletableFuture<?> future) {
        ExecutionException refused = assertThrows(ExecutionException.class, future::get);
        return refused.getCause().getMessage();
    }

    @Test
    void aGameIsStartedWonAndCollectedInTheConsoleHost(@TempDir Path gameDir) throws Exception {
        try (ConsoleHostProcess host = new ConsoleHostProcess(gameDir, "--balance", "rub=1000")) {
            host.send("/game", "wait 600", "type 100");
            host.await("screen opened: GuiMinesweeper");
            int lost = 0;
            // Each round starts a 100 rub game and opens the first unknown card. A "currency"
            // sound means the card was safe and ends the loop. Any other sound is a loss, which
            // costs that game's stake.
            while (true) {
                host.click("text \"Начать игру\"");
                host.send("wait 100");
                List<String> screen = host.screen();
                // Before any card is opened, the screen shows x0.97 at a fixed spot.
                assertTrue(screen.contains("text \"Итоговый выигрыш x0.97\" [416 806 198 18]"), String.join("\n", screen));
                host.click("texture metagames:textures/gui/elements/cards/unknown.png");
                if (host.await("sound: metagames:").endsWith("currency")) break;
                lost++;
                assertTrue(lost < 10, "a safe card among 24 in ten games");
            }
            host.send("wait 100");
            List<String> playing = host.screen();
            // One safe card with the default single bomb gives 0.97 × 25/24 ≈ 1.0104, shown as
            // x1.01 and a win of 101.
            assertTrue(playing.stream().anyMatch(line -> line.startsWith("text \"Итоговый выигрыш x1.01\"")), String.join("\n", playing));
            assertTrue(playing.stream().anyMatch(line -> line.startsWith("text \"101\"")));

            host.click("text \"Забрать выигрыш\"");
            host.await("sound: metalib:buy");
            host.send("wait 600");
            List<String> won = host.screen();
            // Each game played costs 100, and the collect pays 101. With no losses the balance is
            // 1000 − 100 + 101 = 1001, shown as "1 001" by inserting a space before the last three
            // digits. With two losses it is 801.
            String balance = String.valueOf(1000 - 100 * (lost + 1) + 101);
            assertTrue(won.stream().anyMatch(line -> line.startsWith("text \"" + balance.replaceAll("(\\d)(\\d{3})$", "$1 $2") + "\"")), String.join("\n", won));
            assertTrue(won.stream().anyMatch(line -> line.startsWith("text \"1.01\"")), "the reward overlay's multiplier");
            assertTrue(won.contains("text \"Начать игру\" [438 941 154 28]"));
            assertFalse(host.output().contains("missing"), host.output());
        }
    }

    @Test
    void aBombEndsTheGameWithNothingPaidAndEveryBombShown() throws Exception {
        EntityPlayerMP player = playerWithRub(1000);
        // With 24 bombs only one card is safe. The 100 stake leaves the wallet at 900 as soon as
        // the game starts.
        MinesweeperGameData data = MinesweeperServerUtils.start(player, 24, "rub", 100).get();
        assertEquals(900, WalletApi.getBalance(player.getPersistentID(), "rub"));
        // The loop ends at the first bomb, at index 0 or 1 at the latest, since only one card can
        // be safe.
        for (int index = 0; !data.isEnded(); index++) data = MinesweeperServerUtils.openCard(player, index).get();

        assertFalse(data.isManualEnded());
        assertEquals(0, data.getReward());
        // On a loss all 24 bombs appear among the opened entries, and the game is cleared to EMPTY
        // with nothing paid.
        assertEquals(24, data.getOpened().stream().filter(opened -> GameCommonUtils.getLowByte(opened) == GameCommonUtils.BOMB).count());
        assertEquals(MinesweeperGameData.EMPTY, MinesweeperServerUtils.getGame(player.getPersistentID()));
        assertEquals(900, WalletApi.getBalance(player.getPersistentID(), "rub"));
    }

    @Test
    void refusalsGiveTheirReasonAndLeaveTheWalletAlone() throws Exception {
        EntityPlayerMP player = playerWithRub(2000);

        // Without a game, opening or collecting is refused with "Игра не начата".
        assertEquals("Игра не начата", refusal(MinesweeperServerUtils.openCard(player, 0)));
        assertEquals("Игра не начата", refusal(MinesweeperServerUtils.collect(player)));
        // The balance of 2000 makes 2001 the first unaffordable bet. The 2000 left afterwards
        // shows that no refusal charged anything.
        assertEquals("Эта валюта недоступна", refusal(MinesweeperServerUtils.start(player, 3, "silver", 100)));
        assertEquals("Ставка должна быть от 1 до 5000", refusal(MinesweeperServerUtils.start(player, 3, "rub", 0)));
        assertEquals("Ставка должна быть от 1 до 5000", refusal(MinesweeperServerUtils.start(player, 3, "rub", 5001)));
        assertEquals("Количество бомб должно быть от 1 до 24", refusal(MinesweeperServerUtils.start(player, 0, "rub", 100)));
        assertEquals("Количество бомб должно быть от 1 до 24", refusal(MinesweeperServerUtils.start(player, 25, "rub", 100)));
        assertEquals("Недостаточно средств для ставки", refusal(MinesweeperServerUtils.start(player, 3, "rub", 2001)));
        assertEquals(2000, WalletApi.getBalance(player.getPersistentID(), "rub"));

        MinesweeperServerUtils.start(player, 1, "rub", 100).get();
        // While a game runs, a second start is refused, collecting before any card is opened is
        // refused, and 25 and −1 fall outside 0–24.
        assertEquals("Игра уже идёт", refusal(MinesweeperServerUtils.start(player, 1, "rub", 1)));
        assertEquals("Сначала открой хотя бы одну клетку", refusal(MinesweeperServerUtils.collect(player)));
        assertEquals("Такой клетки нет", refusal(MinesweeperServerUtils.openCard(player, 25)));
        assertEquals("Такой клетки нет", refusal(MinesweeperServerUtils.openCard(player, -1)));
        // If the card at index hits the single bomb, a new 1 rub game starts and the next index is
        // tried. The loop stops on a safe card, which is then opened again to get the refusal.
        int index = 0;
        while (MinesweeperServerUtils.openCard(player, index).get().isEnded()) {
            MinesweeperServerUtils.start(player, 1, "rub", 1).get();
            index++;
        }
        assertEquals("Эта клетка уже открыта", refusal(MinesweeperServerUtils.openCard(player, index)));
    }

    @Test
    void multiplierFollowsTheCardsLeftAndReachesTheReward() throws Exception {
        // Traces: no card opened gives 0.97. One bomb and one opened card gives 25/24. Three of
        // each gives (25·24·23)/(22·21·20). 24 bombs and one opened card gives 25/1.
        assertEquals(0.97, MinesweeperServerUtils.multiplier(5, 0), 1e-12);
        assertEquals(0.97 * 25 / 24, MinesweeperServerUtils.multiplier(1, 1), 1e-12);
        assertEquals(0.97 * 25 * 24 * 23 / (22 * 21 * 20), MinesweeperServerUtils.multiplier(3, 3), 1e-12);
        assertEquals(0.97 * 25, MinesweeperServerUtils.multiplier(24, 1), 1e-12);

        // 1 bomb games of 1000 are retried until card 0 is safe. 100000 rub leaves room for many
        // retries.
        EntityPlayerMP player = playerWithRub(100_000);
        MinesweeperGameData data;
        do {
            MinesweeperServerUtils.start(player, 1, "rub", 1000).get();
            data = MinesweeperServerUtils.openCard(player, 0).get();
        } while (data.isEnded());
        // 1000 × 0.97 × 25/24 = 1010.41…, paid as 1010, and collecting becomes allowed.
        assertEquals(1010, data.getReward());
        assertTrue(data.isCanManualEnded());
    }

    @Test
    void onlyAWinReachingBothThresholdsOfItsCurrencyIsAnnounced() {
        // Gold needs a multiplier of at least 3 and a reward of at least 10000000, with both
        // limits inclusive. 2.99 or 9999999 fails, and silver is never announced.
        assertTrue(MinesweeperServerUtils.isBroadcast("gold", 3, 10_000_000));
        assertFalse(MinesweeperServerUtils.isBroadcast("gold", 2.99, 100_000_000));
        assertFalse(MinesweeperServerUtils.isBroadcast("gold", 24, 9_999_999));
        assertFalse(MinesweeperServerUtils.isBroadcast("silver", 24, Long.MAX_VALUE));
    }
}
