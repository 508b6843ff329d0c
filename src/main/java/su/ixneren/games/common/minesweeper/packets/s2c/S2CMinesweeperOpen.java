package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;
import lombok.Data;
import net.minecraft.client.Minecraft;

import su.ixneren.games.client.gui.minesweeper.GuiMinesweeper;
import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;

@ElegantPacket
@Data
public final class S2CMinesweeperOpen implements ServerToClientPacket {
    private final MinesweeperGameData data;

    /**
     * Opens a new screen and syncs it to the player's game; with no game the screen keeps its defaults.
     */
    @Override
    public void onReceive(Minecraft mc) {
        mc.func_147108_a(new GuiMinesweeper());
        if (!data.isEmpty()) {
            GameClientUtils.setGame(data);
        }
    }
}
