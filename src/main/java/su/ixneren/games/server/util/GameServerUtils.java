package su.ixneren.games.server.util;

import java.util.concurrent.CompletableFuture;

import lombok.experimental.UtilityClass;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

import su.ixneren.games.common.util.GameCommonUtils;
import su.ixneren.games.config.MinesweeperConfig;

@UtilityClass
public class GameServerUtils
{
    /**
     * The checks every bet passes, in the games' shared settings: the currency is allowed, the bet is above 0 and
     * within the currency's maximum. A failed future holds the reason; null means the bet may be taken.
     */
    public <T> CompletableFuture<T> checkBet(String currencyId, int bet)
    {
        if (!MinesweeperConfig.allowCurrencies.contains(currencyId))
            return refuse("Эта валюта недоступна");
        
        int maxBet = MinesweeperConfig.maxBets.getOrDefault(currencyId, Integer.MAX_VALUE);
        if (bet <= 0 || bet > maxBet)
            return refuse("Ставка должна быть от 1 до " + maxBet);
        
        return null;
    }
    
    public <T> CompletableFuture<T> refuse(String reason)
    {
        return GameCommonUtils.failedFuture(new IllegalArgumentException(reason));
    }
    
    /**
     * The reason of a refusal, as the player reads it in chat.
     */
    public void sendRefusal(EntityPlayerMP player, Throwable error)
    {
        player.func_145747_a(new ChatComponentText("§c" + error.getMessage()));
    }
}
