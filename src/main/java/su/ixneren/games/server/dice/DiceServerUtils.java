package su.ixneren.games.server.dice;

import java.util.Random;
import java.util.concurrent.CompletableFuture;

import lombok.experimental.UtilityClass;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.games.server.dice.data.DiceBetResult;
import su.ixneren.games.server.util.GameServerUtils;
import su.ixneren.lib.api.wallet.WalletApi;

/**
 * Серверная часть костей: бросок 0..10000, ползунок в сотых долях процента
 */
@UtilityClass
public class DiceServerUtils
{
    public final int MAX_ROLL = 10_000;
    /**
     * The same 97% return as the client's casinoFactor.
     */
    public final double CASINO_FACTOR = 0.97;
    /**
     * The highest slider the client sends: 96% in hundredths, as its getMaxPercent allows.
     */
    public final int MAX_SLIDER = 9_600;
    
    private final Random random = new Random();
    
    /**
     * Takes the bet and rolls; paying a win is left to the caller.
     */
    public CompletableFuture<DiceBetResult> bet(EntityPlayerMP player, boolean less, int slider, String currencyId, int bet)
    {
        CompletableFuture<DiceBetResult> refused = GameServerUtils.checkBet(currencyId, bet);
        if (refused != null)
            return refused;
        
        if (slider <= 0 || slider > MAX_SLIDER)
            return GameServerUtils.refuse("Шанс выигрыша вне допустимых пределов");
        
        if (!WalletApi.withdraw(player.getPersistentID(), currencyId, bet, "Кости"))
            return GameServerUtils.refuse("Недостаточно средств для ставки");
        
        int roll = random.nextInt(MAX_ROLL + 1);
        boolean win = isWin(less, slider, roll);
        return CompletableFuture.completedFuture(new DiceBetResult(roll, win ? reward(less, slider, bet) : 0, currencyId, win));
    }
    
    /**
     * Below the slider wins when less, above it otherwise.
     */
    public boolean isWin(boolean less, int slider, int roll)
    {
        return less ? roll < slider : roll > slider;
    }
    
    /**
     * bet x 0.97 x 100 / win percent, the win percent being the part of the roll range that wins.
     */
    public double reward(boolean less, int slider, int bet)
    {
        double winPercent = (less ? slider : MAX_ROLL - slider) / 100.0;
        return bet * CASINO_FACTOR * 100.0 / winPercent;
    }
}
