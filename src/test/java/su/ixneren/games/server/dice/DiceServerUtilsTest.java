/*
 * Tests dice betting. One test plays end to end in a console host process; the others call
 * DiceServerUtils directly. The slider and the roll use a 0–10000 scale. Betting "less" wins when
 * the roll is below the slider, with chance slider/10000. Betting "more" wins when the roll is
 * above it, with chance (10000 − slider)/10000. The payout is bet × 0.97 / chance.
 */
package su.ixneren.games.server.dice;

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
import su.ixneren.games.server.dice.data.DiceBetResult;
import su.ixneren.lib.api.wallet.WalletApi;

class DiceServerUtilsTest {

    /**
     * A refused bet completes its future exceptionally, so get throws ExecutionException. The
     * cause's message is the reason shown to the player.
     */
    private static String refusal(CompletableFuture<?> future) {
        return assertThrows(ExecutionException.class, future::get).getCause().getMessage();
    }

    @Test
    void aBetIsRolledOnTheServerAndItsResultShownAndPaidInTheConsoleHost(@TempDir Path gameDir) throws Exception {
        try (ConsoleHostProcess host = new ConsoleHostProcess(gameDir, "--balance", "rub=1000")) {
            host.send("/dice", "wait 600");
            host.await("screen opened: GuiDice");
            // The empty text element is the bet input. Clicking 10 px inside its rectangle focuses
            // it before typing 100.
            int[] bet = ConsoleHostProcess.rectangle(host.screen(), "text \"\"");
            host.send("click " + (bet[0] + 10) + " " + (bet[1] + 10), "type 100");
            host.click("text \"Начать игру\"");
            host.await("sound: metagames:dice.bet");
            host.await("sound: metagames:dice.rolling");
            host.send("wait 600");
            List<String> screen = host.screen();
            // Finds the roll in the last-game list: a two-decimal number drawn with a y between
            // 200 and 299. The screen dump is the failure message.
            String lastGame = screen.stream().filter(line -> line.matches("text \"\\d+\\.\\d\\d\" \\[\\d+ 2\\d\\d .*"))
                    .findFirst().orElseThrow(() -> new AssertionError(String.join("\n", screen)));
            double roll = Double.parseDouble(lastGame.substring(6, lastGame.indexOf('"', 6)));
            // With the default 50 slider, a roll under 50 pays 194: 1000 − 100 + 194 = "1 094". A
            // loss leaves 900.
            String balance = roll < 50 ? "1 094" : "900";
            assertTrue(screen.stream().anyMatch(line -> line.startsWith("text \"" + balance + "\"")), roll + "\n" + String.join("\n", screen));

            // A second start must also reach the bet sound, and the host must never print
            // "missing".
            host.click("text \"Начать игру\"");
            host.await("sound: metagames:dice.bet");
            assertFalse(host.output().contains("missing"), host.output());
        }
    }

    @Test
    void aRollWinsBelowTheSliderWhenLessAndAboveItOtherwise() {
        // A roll equal to the slider loses in both directions; only a strictly lower or higher
        // roll wins.
        assertTrue(DiceServerUtils.isWin(true, 5000, 4999));
        assertFalse(DiceServerUtils.isWin(true, 5000, 5000));
        assertTrue(DiceServerUtils.isWin(false, 5000, 5001));
        assertFalse(DiceServerUtils.isWin(false, 5000, 5000));
        assertFalse(DiceServerUtils.isWin(false, 7000, 100));
    }

    @Test
    void theRewardPaysTheBetTimesTheMultiplierOfTheWinChance() {
        // Traces: 100 × 0.97 × 10000 / 5000 = 194. A "more" bet at 2500 has a 75% chance, giving
        // 100 × 0.97 × 100 / 75.
        assertEquals(194, DiceServerUtils.reward(true, 5000, 100), 1e-9);
        assertEquals(100 * 0.97 * 100 / 75, DiceServerUtils.reward(false, 2500, 100), 1e-9);
    }

    @Test
    void aBetIsTakenFromTheWalletAndRefusalsLeaveItAlone() throws Exception {
        EntityPlayerMP player = new EntityPlayerMP("Player", UUID.randomUUID());
        UUID id = player.getPersistentID();
        WalletApi.deposit(id, "rub", 1000, "test");

        // The refusals cover an unavailable currency, bets outside 1–5000, a 0% chance, a 4%
        // "more" chance at 9601, and 1001 against a balance of 1000. None of them touches the
        // wallet.
        assertEquals("Эта валюта недоступна", refusal(DiceServerUtils.bet(player, true, 5000, "silver", 100)));
        assertEquals("Ставка должна быть от 1 до 5000", refusal(DiceServerUtils.bet(player, true, 5000, "rub", 0)));
        assertEquals("Ставка должна быть от 1 до 5000", refusal(DiceServerUtils.bet(player, true, 5000, "rub", 5001)));
        assertEquals("Шанс выигрыша вне допустимых пределов", refusal(DiceServerUtils.bet(player, true, 0, "rub", 100)));
        assertEquals("Шанс выигрыша вне допустимых пределов", refusal(DiceServerUtils.bet(player, false, 9601, "rub", 100)));
        assertEquals("Недостаточно средств для ставки", refusal(DiceServerUtils.bet(player, true, 5000, "rub", 1001)));
        assertEquals(1000, WalletApi.getBalance(id, "rub"));

        // The accepted bet stakes the whole 1000 at the 96% limit. Its win must match value <
        // 9600, and its reward must be the formula's value or 0.
        DiceBetResult result = DiceServerUtils.bet(player, true, 9600, "rub", 1000).get();
        assertEquals(0, WalletApi.getBalance(id, "rub"));
        assertEquals(result.getValue() < 9600, result.isWin());
        assertEquals(result.isWin() ? DiceServerUtils.reward(true, 9600, 1000) : 0, result.getReward(), 1e-9);
    }
}
