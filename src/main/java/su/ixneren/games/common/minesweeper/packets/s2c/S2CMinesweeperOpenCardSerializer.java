/*
 * Writes an S2CMinesweeperOpenCard as an int index followed by a full MinesweeperGameData
 * snapshot, and reads it back in the same order. Each public entry point goes through a Generic
 * method to a Concretic one that handles the fields. The game data and its set of opened shorts
 * each have their own write and read pair. Scalars and strings go through helpers inherited from
 * ISerializer. The layout is purely positional, so every write order here must mirror the matching
 * read order.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;

@SerializerMark(
        packetClass = S2CMinesweeperOpenCard.class
)
public class S2CMinesweeperOpenCardSerializer implements ISerializer<S2CMinesweeperOpenCard> {
    @Override
    public void serialize(S2CMinesweeperOpenCard value, ByteBuf acc) {
        serialize_S2CMinesweeperOpenCard_Generic(value, acc);
    }

    @Override
    public S2CMinesweeperOpenCard unserialize(ByteBuf buf) {
        return unserialize_S2CMinesweeperOpenCard_Generic(buf);
    }

    //Set<Short>
    void serialize_Set_of_Short_Generic(Set<Short> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (Short e : value) {
            serialize_Short_Generic(e, acc);
        }
    }

    /**
     * Rebuilds into a new HashSet, so element order on the wire is not kept. A count of zero or
     * less skips the loop and gives an empty set.
     */
    Set<Short> unserialize_Set_of_Short_Generic(ByteBuf buf) {
        int size = buf.readInt();
        HashSet<Short> value = new HashSet();
        for (int i = 0; i < size; i++) {
            Short e = unserialize_Short_Generic(buf);
            value.add(e);
        }
        return value;
    }


    void serialize_MinesweeperGameData_Generic(MinesweeperGameData value, ByteBuf acc) {
            serialize_MinesweeperGameData_Concretic(value, acc);
    }

    MinesweeperGameData unserialize_MinesweeperGameData_Generic(ByteBuf buf) {
            return unserialize_MinesweeperGameData_Concretic(buf);
    }

    /**
     * This sequence is the wire format. The constructor call in the read method below takes its
     * arguments in the same order, so reordering either side shifts every later field onto the
     * wrong bytes.
     */
    void serialize_MinesweeperGameData_Concretic(MinesweeperGameData value, ByteBuf acc) {
        serialize_Int_Generic(value.getAmountBombs(), acc);
        serialize_String_Generic(value.getCurrencyId(), acc);
        serialize_Int_Generic(value.getBet(), acc);
        serialize_Boolean_Generic(value.isEnded(), acc);
        serialize_Boolean_Generic(value.isCanManualEnded(), acc);
        serialize_Boolean_Generic(value.isManualEnded(), acc);
        serialize_Double_Generic(value.getMultiplier(), acc);
        serialize_Long_Generic(value.getReward(), acc);
        serialize_Set_of_Short_Generic(value.getOpened(), acc);
    }

    MinesweeperGameData unserialize_MinesweeperGameData_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the reads run in the order they
        // were written. This depends on the constructor's parameter order matching the getter
        // order above.
        MinesweeperGameData value = new MinesweeperGameData(unserialize_Int_Generic(buf), unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Double_Generic(buf), unserialize_Long_Generic(buf), unserialize_Set_of_Short_Generic(buf));
        return value;
    }

    void serialize_S2CMinesweeperOpenCard_Generic(S2CMinesweeperOpenCard value, ByteBuf acc) {
            serialize_S2CMinesweeperOpenCard_Concretic(value, acc);
    }

    S2CMinesweeperOpenCard unserialize_S2CMinesweeperOpenCard_Generic(ByteBuf buf) {
            return unserialize_S2CMinesweeperOpenCard_Concretic(buf);
    }

    void serialize_S2CMinesweeperOpenCard_Concretic(S2CMinesweeperOpenCard value, ByteBuf acc) {
        serialize_Int_Generic(value.getIndex(), acc);
        serialize_MinesweeperGameData_Generic(value.getData(), acc);
    }

    S2CMinesweeperOpenCard unserialize_S2CMinesweeperOpenCard_Concretic(ByteBuf buf) {
        // The index is read first because it was written first, ahead of the game data.
        S2CMinesweeperOpenCard value = new S2CMinesweeperOpenCard(unserialize_Int_Generic(buf), unserialize_MinesweeperGameData_Generic(buf));
        return value;
    }
}
