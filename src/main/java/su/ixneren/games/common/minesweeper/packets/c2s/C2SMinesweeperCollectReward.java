package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

/**
 * Пакет на посылку запроса закрытия сессии с наградой
 */
@ElegantPacket
public class C2SMinesweeperCollectReward implements ClientToServerPacket {
}
