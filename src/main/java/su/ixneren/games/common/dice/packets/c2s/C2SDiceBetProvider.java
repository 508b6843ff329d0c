/*
 * Pairs the C2SDiceBet packet class with the mod id "metagames" through IPacketProvider, as the
 * other dice providers do.
 */
package su.ixneren.games.common.dice.packets.c2s;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class C2SDiceBetProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return C2SDiceBet.class;
    }

    @Override
    public String modid() {
        return "metagames";
    }
}
