/*
 * Pairs the game-start packet class with the mod id "metagames" for the networking library.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class C2SMinesweeperStartProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        // Going through the raw Class type makes this an unchecked conversion.
        return (Class<? extends IByteBufSerializable>) (Class) C2SMinesweeperStart.class;
    }

    @Override
    public String modid() {
        return "metagames";
    }
}
