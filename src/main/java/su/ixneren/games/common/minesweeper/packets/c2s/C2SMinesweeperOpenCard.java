/*
 * Carries the index of the cell a player wants to open from client to server. On receipt the
 * server opens that cell asynchronously. On failure the player gets an error message; otherwise
 * the player gets a reply with the same index together with the data the open call produced.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;
import lombok.extern.log4j.Log4j2;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperError;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperOpenCard;
import su.ixneren.games.server.minesweeper.MinesweeperServerUtils;

/**
 * Отправка выбора позиции на поле, на которой требуется открыть
 */
@ElegantPacket
@Value
@Log4j2
public class C2SMinesweeperOpenCard implements ClientToServerPacket {
    /**
     * Индекс клетки, которую нужно открыть
     */
    int index;

    @Override
    public void onReceive(EntityPlayerMP player) {
        MinesweeperServerUtils.openCard(player, index).whenComplete((data, error) -> {
            if (error != null) {
                new S2CMinesweeperError(error.getMessage()).sendToPlayer(player);
            } else {
                // The reply pairs the requested index with the result data.
                new S2CMinesweeperOpenCard(index, data).sendToPlayer(player);
            }
        });
    }

}
