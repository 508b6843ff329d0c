/*
 * Carries a finished dice bet from server to client: of copies the value, reward, currency and win
 * flag from a DiceBetResult. On arrival, the value and win flag go to
 * DiceClientUtils.setDiceValue.
 */
package su.ixneren.games.common.dice.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.games.client.util.DiceClientUtils;
import su.ixneren.games.server.dice.data.DiceBetResult;

@ElegantPacket
@Data
public final class S2CDiceBetResult implements ServerToClientPacket {
    /**
     * Declaration order sets the order of the Lombok constructor used by
     * S2CDiceBetResultSerializer.
     */
    private final int value;
    private final double reward;
    private final String currencyId;
    private final boolean win;

    public static S2CDiceBetResult of(DiceBetResult result) {
        return new S2CDiceBetResult(result.getValue(), result.getReward(), result.getCurrencyId(), result.isWin());
    }

    @Override
    public void onReceive(Minecraft mc) {
        DiceClientUtils.setDiceValue(value, win);
    }
}
