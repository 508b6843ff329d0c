/*
 * Carries one MinesweeperGameData from server to client, and onReceive passes it to
 * GameClientUtils.setGame. Lombok @Data supplies the constructor and the getCasinoGameData getter
 * that the serializer relies on.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Data;

import net.minecraft.client.Minecraft;

import su.ixneren.games.client.util.GameClientUtils;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;

@ElegantPacket
@Data
public final class S2CMinesweeperSet implements ServerToClientPacket {
    private final MinesweeperGameData casinoGameData;
    @Override
    public void onReceive(Minecraft mc) {
        GameClientUtils.setGame(casinoGameData);
    }
}
