// Stand-in for ElegantNetworking's registry and channel: registers the packets of the classes marked
// @PacketProviderMark and @SerializerMark under the providers' mod ids; a sent packet is written with its own
// serializer into a ByteBuf and read back on the other side, whose onReceive runs on that side's next tick.
package hohserg.elegant.networking.impl;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.api.ServerToClientPacket;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Network {
    private static final List<Class<?>> PACKETS = new ArrayList<>();
    private static final Map<Class<?>, ISerializer<Object>> SERIALIZERS = new HashMap<>();

    private Network() {
    }

    /** Registers what the marked classes among these provide; packet ids follow the order of the class names. */
    @SuppressWarnings("unchecked")
    public static void register(List<Class<?>> markedClasses) throws ReflectiveOperationException {
        markedClasses.sort((a, b) -> a.getName().compareTo(b.getName()));
        for (Class<?> marked : markedClasses) {
            if (marked.isAnnotationPresent(PacketProviderMark.class)) {
                PACKETS.add(((IPacketProvider) marked.newInstance()).getPacketClass());
            }
            SerializerMark mark = marked.getAnnotation(SerializerMark.class);
            if (mark != null) {
                SERIALIZERS.put(mark.packetClass(), (ISerializer<Object>) marked.newInstance());
            }
        }
    }

    public static ByteBuf encode(IByteBufSerializable packet) {
        int id = PACKETS.indexOf(packet.getClass());
        ISerializer<Object> serializer = SERIALIZERS.get(packet.getClass());
        if (id < 0 || serializer == null) {
            throw new IllegalStateException("Packet not registered: " + packet.getClass().getName());
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(id);
        serializer.serialize(packet, buf);
        return buf;
    }

    public static Object decode(ByteBuf buf) {
        Class<?> packetClass = PACKETS.get(buf.readInt());
        Object packet = SERIALIZERS.get(packetClass).unserialize(buf);
        if (buf.isReadable()) {
            throw new IllegalStateException(buf.readableBytes() + " bytes left after reading " + packetClass.getName());
        }
        return packet;
    }

    public static void sendToServer(ClientToServerPacket packet) {
        ByteBuf buf = encode(packet);
        java.util.UUID sender = Minecraft.func_71410_x().field_71439_g.getPersistentID();
        host.Network.toServer(() -> ((ClientToServerPacket) decode(buf)).onReceive(MinecraftServer.func_71276_C().playerById(sender)));
    }

    public static void sendToPlayer(ServerToClientPacket packet, EntityPlayerMP player) {
        ByteBuf buf = encode(packet);
        host.Network.toClient(() -> ((ServerToClientPacket) decode(buf)).onReceive(Minecraft.func_71410_x()));
    }
}
