package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;
import lombok.extern.log4j.Log4j2;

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

}
