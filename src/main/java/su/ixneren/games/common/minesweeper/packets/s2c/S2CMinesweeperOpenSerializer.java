/*
 * Writes an S2CMinesweeperOpen, whose only content is a MinesweeperGameData snapshot, and reads it
 * back. Public entry points pass through Generic methods to Concretic ones. The game data and its
 * set of opened shorts each have a write and read pair, and scalars and strings go through helpers
 * inherited from ISerializer. Reads consume bytes in exactly the order the writes produce them.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;

@SerializerMark(
        packetClass = S2CMinesweeperOpen.class
)
public class S2CMinesweeperOpenSerializer implements ISerializer<S2CMinesweeperOpen> {
    @Override
    public void serialize(S2CMinesweeperOpen value, ByteBuf acc) {
        serialize_S2CMinesweeperOpen_Generic(value, acc);
    }

    @Override
    public S2CMinesweeperOpen unserialize(ByteBuf buf) {
        return unserialize_S2CMinesweeperOpen_Generic(buf);
    }

    //Set<Short>
    void serialize_Set_of_Short_Generic(Set<Short> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (Short e : value) {
            serialize_Short_Generic(e, acc);
        }
    }

    /**
     * Elements land in a new HashSet, so wire order is lost. A count of zero or below leaves the
     * set empty.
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
     * The field order here is the byte layout. The read method below passes its values to the
     * constructor in this same order, and any mismatch corrupts every field after it.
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
        // Arguments are evaluated left to right, so each read lines up with the write at the same
        // position above.
        MinesweeperGameData value = new MinesweeperGameData(unserialize_Int_Generic(buf), unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Double_Generic(buf), unserialize_Long_Generic(buf), unserialize_Set_of_Short_Generic(buf));
        return value;
    }

    void serialize_S2CMinesweeperOpen_Generic(S2CMinesweeperOpen value, ByteBuf acc) {
            serialize_S2CMinesweeperOpen_Concretic(value, acc);
    }

    S2CMinesweeperOpen unserialize_S2CMinesweeperOpen_Generic(ByteBuf buf) {
            return unserialize_S2CMinesweeperOpen_Concretic(buf);
    }

    void serialize_S2CMinesweeperOpen_Concretic(S2CMinesweeperOpen value, ByteBuf acc) {
        // The packet body is the game data alone, with nothing before or after it.
        serialize_MinesweeperGameData_Generic(value.getData(), acc);
    }

    S2CMinesweeperOpen unserialize_S2CMinesweeperOpen_Concretic(ByteBuf buf) {
        S2CMinesweeperOpen value = new S2CMinesweeperOpen(unserialize_MinesweeperGameData_Generic(buf));
        return value;
    }
}
