/*
 * Handles a client's dice bet on the server: the four fields go to DiceServerUtils.bet. When its
 * result completes, an error produces a refusal to the player. Otherwise a win deposits the reward
 * into the player's wallet, and an S2CDiceBetResult packet is then sent.
 */
package su.ixneren.games.common.dice.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Data;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import su.ixneren.games.common.dice.packets.s2c.S2CDiceBetResult;
import su.ixneren.games.server.dice.DiceServerUtils;
import su.ixneren.games.server.dice.data.DiceBetResult;
import su.ixneren.games.server.util.GameServerUtils;
import su.ixneren.lib.api.wallet.WalletApi;

@ElegantPacket
@Data
public final class C2SDiceBet implements ClientToServerPacket {
    private static final Logger log = LogManager.getLogger(C2SDiceBet.class);

    /**
     * Field order fixes the order of the Lombok constructor that C2SDiceBetSerializer calls when
     * reading.
     */
    private final boolean less;
    private final int slider;
    private final String currencyId;
    private final int bet;

    @Override
    public void onReceive(EntityPlayerMP player) {
        DiceServerUtils.bet(player, less, slider, currencyId, bet).whenComplete((result, error) -> {
            if (error != null) {
                GameServerUtils.sendRefusal(player, error);
            } else {
                processResult(player, result);
            }
        });
    }

    private void processResult(EntityPlayerMP player, DiceBetResult result) {
        if (result.isWin()) {
            WalletApi.deposit(player.getPersistentID(), result.getCurrencyId(), result.getReward(), "Кости");
        }
        // The result packet is sent for wins and losses alike, after any deposit call.
        S2CDiceBetResult.of(result).sendToPlayer(player);
    }
}
