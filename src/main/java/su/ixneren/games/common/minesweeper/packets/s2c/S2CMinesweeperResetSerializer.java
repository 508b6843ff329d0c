/*
 * Serializes S2CMinesweeperReset, which has no fields, so its body on the wire is empty. The entry
 * points still pass through Generic and Concretic methods, like the other packet serializers.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(
        packetClass = S2CMinesweeperReset.class
)
public class S2CMinesweeperResetSerializer implements ISerializer<S2CMinesweeperReset> {
    @Override
    public void serialize(S2CMinesweeperReset value, ByteBuf acc) {
        serialize_S2CMinesweeperReset_Generic(value, acc);
    }

    @Override
    public S2CMinesweeperReset unserialize(ByteBuf buf) {
        return unserialize_S2CMinesweeperReset_Generic(buf);
    }


    void serialize_S2CMinesweeperReset_Generic(S2CMinesweeperReset value, ByteBuf acc) {
            serialize_S2CMinesweeperReset_Concretic(value, acc);
    }

    S2CMinesweeperReset unserialize_S2CMinesweeperReset_Generic(ByteBuf buf) {
            return unserialize_S2CMinesweeperReset_Concretic(buf);
    }

    /**
     * Nothing is written here, so the read side below must consume no bytes.
     */
    void serialize_S2CMinesweeperReset_Concretic(S2CMinesweeperReset value, ByteBuf acc) {
    }

    S2CMinesweeperReset unserialize_S2CMinesweeperReset_Concretic(ByteBuf buf) {
        // No bytes are read, and each received packet becomes a new instance.
        S2CMinesweeperReset value = new S2CMinesweeperReset();
        return value;
    }
}
