/*
 * Handles a client's request to end the current session and take its reward. The server-side
 * collect call runs asynchronously, and its outcome goes back to the same player as either an
 * error message or the resulting session data.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperError;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperSet;
import su.ixneren.games.server.minesweeper.MinesweeperServerUtils;

/**
 * Пакет на посылку запроса закрытия сессии с наградой
 */
@ElegantPacket
public class C2SMinesweeperCollectReward implements ClientToServerPacket {
    @Override
    public void onReceive(EntityPlayerMP player) {
        // The callback runs once, when the returned stage completes, so each request gets exactly
        // one reply packet.
        MinesweeperServerUtils.collect(player).whenComplete((data, error) -> {
            if (error != null) {
                new S2CMinesweeperError(error.getMessage()).sendToPlayer(player);
            } else {
                new S2CMinesweeperSet(data).sendToPlayer(player);
            }
        });
    }

}
