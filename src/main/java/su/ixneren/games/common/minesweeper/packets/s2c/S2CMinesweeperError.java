/*
 * Server-to-client packet carrying one text. When the client receives it, the message is passed to
 * GameClientUtils.casinoError; Lombok's @Data generates the constructor and getter.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import lombok.Data;
import net.minecraft.client.Minecraft;

import su.ixneren.games.client.util.GameClientUtils;

@ElegantPacket
@Data
public final class S2CMinesweeperError implements ServerToClientPacket {
    private final String message;

    @Override
    public void onReceive(Minecraft mc) {
        GameClientUtils.casinoError(message);
    }
}
