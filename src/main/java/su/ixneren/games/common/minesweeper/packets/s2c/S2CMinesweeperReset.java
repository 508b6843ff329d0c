/*
 * Server-to-client packet with no fields. When it reaches the client, its only action is to call
 * GameClientUtils.unlockGameSettings.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

import su.ixneren.games.client.util.GameClientUtils;

@ElegantPacket
public class S2CMinesweeperReset implements ServerToClientPacket {
    @Override
    public void onReceive(Minecraft mc) {
        GameClientUtils.unlockGameSettings();
    }
}
