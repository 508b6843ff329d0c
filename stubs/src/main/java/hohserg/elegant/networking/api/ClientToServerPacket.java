// Stand-in for ElegantNetworking's ClientToServerPacket: sent by the client, received by the server.
package hohserg.elegant.networking.api;

import hohserg.elegant.networking.impl.Network;
import net.minecraft.entity.player.EntityPlayerMP;

public interface ClientToServerPacket extends IByteBufSerializable {
    default void onReceive(EntityPlayerMP player) {
    }

    default void sendToServer() {
        Network.sendToServer(this);
    }
}
