/*
 * Supplies, through IPacketProvider, S2CMinesweeperError as the packet class and "metagames" as
 * its mod id. @PacketProviderMark tags the class for the networking library.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

@PacketProviderMark
public class S2CMinesweeperErrorProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return S2CMinesweeperError.class;
    }
    @Override
    public String modid() {
        return "metagames";
    }
}
