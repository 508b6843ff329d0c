/*
 * Has no fields; when the client receives it, a new GuiDice is passed to mc.func_147108_a.
 */
package su.ixneren.games.common.dice.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import net.minecraft.client.Minecraft;

import su.ixneren.games.client.gui.dice.GuiDice;

@ElegantPacket
public class S2CDiceOpen implements ServerToClientPacket {

    @Override
    public void onReceive(Minecraft mc) {
        mc.func_147108_a(new GuiDice());
    }
}
