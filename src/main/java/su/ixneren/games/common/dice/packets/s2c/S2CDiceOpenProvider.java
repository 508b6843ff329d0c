/*
 * Pairs the S2CDiceOpen packet class with the mod id "metagames" through IPacketProvider, as the
 * other dice providers do.
 */
package su.ixneren.games.common.dice.packets.s2c;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class S2CDiceOpenProvider implements IPacketProvider {

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return S2CDiceOpen.class;
    }

    @Override
    public String modid() {
        return "metagames";
    }
}
