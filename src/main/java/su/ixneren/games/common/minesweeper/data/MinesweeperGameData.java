package su.ixneren.games.common.minesweeper.data;

import java.util.Collections;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import su.ixneren.games.common.util.GameCommonUtils;

/**
 * Хранение данных сессии игры
 */
@Builder
@AllArgsConstructor
@ToString
@EqualsAndHashCode
@Getter
public final class MinesweeperGameData {
    /**
     * Пустые данные сессии
     */
    public static MinesweeperGameData EMPTY =
            MinesweeperGameData.builder()
                    .amountBombs(Integer.MIN_VALUE)
                    .currencyId("")
                    .bet(Integer.MIN_VALUE)
                    .ended(true)
                    .canManualEnded(false)
                    .manualEnded(false)
                    .reward(Long.MIN_VALUE)
                    .opened(Collections.emptySet())
                    .build();

    /**
     * Количество закладок на поле
     */
    private final int amountBombs;
    /**
     * Валюта выбранной ставки
     */
    private final String currencyId;
    /**
     * Размер ставки
     */
    private final int bet;

    /**
     * Игра закончилась?
     */
    private final boolean ended;
    /**
     * Может быть ручное закрытие
     */
    private final boolean canManualEnded;



    /**
     * Сессия была закрыта вручную?
     */
    private final boolean manualEnded;
    /**
     * Множитель выигрыша
     */
    private final double multiplier;

    /**
     * Награда
     */
    private final long reward;
    /**
     * открытые клетки
     */
    private final Set<Short> opened;



    /**
     * Пустые ли данные (как у {@link #EMPTY})
     */
    public boolean isEmpty(){
        // это значение по умолчанию, если такое, то можно считать что пустота
        return amountBombs == Integer.MIN_VALUE;
    }

    /**
     * Открыта ли клетка с указанным индексом как бомба
     */
    public boolean cardIsBomb(int index){
        // The lookup key pairs the index, narrowed to a byte, with BOMB, so only entries
        // stored with that same pairing match. The cast keeps just the low 8 bits of the index:
        // 200 becomes -56, and 256 matches index 0. A negative result never means the cell is
        // unopened, only that no entry with this key exists.
        return opened.contains(
                GameCommonUtils.bytes2short((byte)index, GameCommonUtils.BOMB)
        );
    }

}
