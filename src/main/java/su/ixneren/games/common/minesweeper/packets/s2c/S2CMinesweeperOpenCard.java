package su.ixneren.games.common.minesweeper.packets.s2c;

import java.util.HashSet;
import java.util.Set;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import lombok.Data;
import net.minecraft.client.Minecraft;

import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.util.GameCommonUtils;

@ElegantPacket
@Data
public final class S2CMinesweeperOpenCard implements ServerToClientPacket {
    private final int index;
    private final MinesweeperGameData data;

    /**
     * Opens the card with particles and sound, syncs the game, and once the game has ended reveals the rest of the
     * field from the bombs the server sent.
     */
    @Override
    public void onReceive(Minecraft mc) {
        GameClientUtils.openCard(index, data.cardIsBomb(index), true);
        GameClientUtils.setGame(data);

        if (data.isEnded()) {
            Set<Integer> bombsIndex = new HashSet<>();
            for (short opened : data.getOpened()) {
                if (GameCommonUtils.getLowByte(opened) == GameCommonUtils.BOMB)
                    bombsIndex.add((int) GameCommonUtils.getHighByte(opened));
            }
            GameClientUtils.openAllCards(bombsIndex);
        }
    }
}
