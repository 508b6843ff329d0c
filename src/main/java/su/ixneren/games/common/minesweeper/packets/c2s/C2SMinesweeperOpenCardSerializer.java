/*
 * Writes and reads the open-cell packet on a Netty ByteBuf as a single int, its cell index. Each
 * public method passes through a Generic step to a Concretic step that handles the field.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SMinesweeperOpenCard.class)
public class C2SMinesweeperOpenCardSerializer implements ISerializer<C2SMinesweeperOpenCard> {
    @Override
    public void serialize(C2SMinesweeperOpenCard value, ByteBuf acc) {
        serialize_C2SMinesweeperOpenCard_Generic(value, acc);
    }

    @Override
    public C2SMinesweeperOpenCard unserialize(ByteBuf buf) {
        return unserialize_C2SMinesweeperOpenCard_Generic(buf);
    }

    void serialize_C2SMinesweeperOpenCard_Generic(C2SMinesweeperOpenCard value, ByteBuf acc) {
        serialize_C2SMinesweeperOpenCard_Concretic(value, acc);
    }

    C2SMinesweeperOpenCard unserialize_C2SMinesweeperOpenCard_Generic(ByteBuf buf) {
        return unserialize_C2SMinesweeperOpenCard_Concretic(buf);
    }

    void serialize_C2SMinesweeperOpenCard_Concretic(C2SMinesweeperOpenCard value, ByteBuf acc) {
        // serialize_Int_Generic comes from ISerializer. The write order here must match the read
        // order in the matching unserialize method.
        serialize_Int_Generic(value.getIndex(), acc);
    }

    C2SMinesweeperOpenCard unserialize_C2SMinesweeperOpenCard_Concretic(ByteBuf buf) {
        // Reads the index back and builds the packet through the all-fields constructor that
        // Lombok's @Value generates.
        C2SMinesweeperOpenCard value = new C2SMinesweeperOpenCard(unserialize_Int_Generic(buf));
        return value;
    }
}
