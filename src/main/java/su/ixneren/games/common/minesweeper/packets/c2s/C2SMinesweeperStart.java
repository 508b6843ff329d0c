package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;
import lombok.extern.log4j.Log4j2;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperReset;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperSet;
import su.ixneren.games.server.minesweeper.MinesweeperServerUtils;
import su.ixneren.games.server.util.GameServerUtils;

/**
 * Пакет на начало игры
 */
@ElegantPacket
@Log4j2
@Value
public class C2SMinesweeperStart implements ClientToServerPacket {
    /**
     * Кол-во закладок, от которых необходимо избежать
     */
    int amountBombs;
    /**
     * Валюта выбранной ставки
     */
    String currencyId;
    /**
     * Размер выбранной ставки
     */
    int bet;

    /**
     * A refused start only unlocks the settings again, with the reason in chat.
     */
    @Override
    public void onReceive(EntityPlayerMP player) {
        MinesweeperServerUtils.start(player, amountBombs, currencyId, bet).whenComplete((data, error) -> {
            if (error != null) {
                GameServerUtils.sendRefusal(player, error);
                new S2CMinesweeperReset().sendToPlayer(player);
            } else {
                new S2CMinesweeperSet(data).sendToPlayer(player);
            }
        });
    }

}
