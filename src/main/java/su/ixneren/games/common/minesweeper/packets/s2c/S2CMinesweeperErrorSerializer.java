/*
 * Converts an S2CMinesweeperError to bytes and back, and its only content is the message string.
 * Each public entry point goes through a Generic method to a Concretic one, where the field is
 * actually written or read.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = S2CMinesweeperError.class
)
public class S2CMinesweeperErrorSerializer implements ISerializer<S2CMinesweeperError> {
    @Override
    public void serialize(S2CMinesweeperError value, ByteBuf acc) {
        serialize_S2CMinesweeperError_Generic(value, acc);
    }

    @Override
    public S2CMinesweeperError unserialize(ByteBuf buf) {
        return unserialize_S2CMinesweeperError_Generic(buf);
    }

    void serialize_S2CMinesweeperError_Generic(S2CMinesweeperError value, ByteBuf acc) {
            serialize_S2CMinesweeperError_Concretic(value, acc);
    }

    S2CMinesweeperError unserialize_S2CMinesweeperError_Generic(ByteBuf buf) {
            return unserialize_S2CMinesweeperError_Concretic(buf);
    }

    void serialize_S2CMinesweeperError_Concretic(S2CMinesweeperError value, ByteBuf acc) {
        // The message is the entire packet body. The read side takes exactly one string back, so
        // any field added here needs a matching read, in the same position, in the constructor
        // call below.
        serialize_String_Generic(value.getMessage(), acc);
    }

    S2CMinesweeperError unserialize_S2CMinesweeperError_Concretic(ByteBuf buf) {
        S2CMinesweeperError value = new S2CMinesweeperError(unserialize_String_Generic(buf));
        return value;
    }
}
