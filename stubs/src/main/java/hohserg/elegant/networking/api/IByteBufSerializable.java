// Stand-in for ElegantNetworking's IByteBufSerializable: what a serializer writes into a ByteBuf.
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
