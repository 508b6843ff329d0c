// Stand-in for ElegantNetworking's IPacketProvider: names a packet class and the mod it belongs to.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.IByteBufSerializable;

public interface IPacketProvider {
    Class<? extends IByteBufSerializable> getPacketClass();

    String modid();
}
