/*
 * Serializes S2CDiceOpen as nothing: the write leaves the buffer untouched, and the read consumes
 * no bytes and returns a fresh instance.
 */
package su.ixneren.games.common.dice.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = S2CDiceOpen.class)
public class S2CDiceOpenSerializer implements ISerializer<S2CDiceOpen> {

    @Override
    public void serialize(S2CDiceOpen value, ByteBuf acc) {
        serialize_S2CDiceOpen_Generic(value, acc);
    }

    @Override
    public S2CDiceOpen unserialize(ByteBuf buf) {
        return unserialize_S2CDiceOpen_Generic(buf);
    }

    void serialize_S2CDiceOpen_Generic(S2CDiceOpen value, ByteBuf acc) {
        serialize_S2CDiceOpen_Concretic(value, acc);
    }

    S2CDiceOpen unserialize_S2CDiceOpen_Generic(ByteBuf buf) {
        return unserialize_S2CDiceOpen_Concretic(buf);
    }

    /**
     * An empty body matches the field-less packet; anything written here would need a matching
     * read in unserialize_S2CDiceOpen_Concretic.
     */
    void serialize_S2CDiceOpen_Concretic(S2CDiceOpen value, ByteBuf acc) {
    }

    S2CDiceOpen unserialize_S2CDiceOpen_Concretic(ByteBuf buf) {
        S2CDiceOpen value = new S2CDiceOpen();
        return value;
    }

}
