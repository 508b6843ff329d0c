package su.ixneren.games.server.dice.data;

import lombok.Value;

/**
 * Итог одной ставки в кости
 */
@Value
public class DiceBetResult {
    /**
     * Выпавшее значение, 0..10000 (сотые доли процента)
     */
    int value;
    /**
     * Выигрыш, 0 при проигрыше
     */
    double reward;
    String currencyId;
    boolean win;
}
