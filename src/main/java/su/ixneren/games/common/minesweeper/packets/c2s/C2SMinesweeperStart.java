package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;
import lombok.extern.log4j.Log4j2;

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

}
