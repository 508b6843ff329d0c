/*
 * Converts an S2CMinesweeperSet, which holds one MinesweeperGameData, to bytes and back. Public
 * entry points pass through Generic methods to Concretic ones. The game data and its set of opened
 * shorts each have their own write and read pair, with scalars and strings handled by helpers
 * inherited from ISerializer. The layout has no tags or lengths per field, so the write order and
 * the read order must match exactly.
 */
package su.ixneren.games.common.minesweeper.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.HashSet;
import java.util.Set;

import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;

@SerializerMark(
        packetClass = S2CMinesweeperSet.class
)
public class S2CMinesweeperSetSerializer implements ISerializer<S2CMinesweeperSet> {
    @Override
    public void serialize(S2CMinesweeperSet value, ByteBuf acc) {
        serialize_S2CMinesweeperSet_Generic(value, acc);
    }

    @Override
    public S2CMinesweeperSet unserialize(ByteBuf buf) {
        return unserialize_S2CMinesweeperSet_Generic(buf);
    }

    //Set<Short>
    void serialize_Set_of_Short_Generic(Set<Short> value, ByteBuf acc) {
        acc.writeInt(value.size());
        for (Short e : value) {
            serialize_Short_Generic(e, acc);
        }
    }

    /**
     * The result is a new HashSet, so wire order is not preserved. A count of zero or less means
     * the loop never runs and the set comes back empty.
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
     * This order defines the bytes on the wire. The constructor call in the read method takes its
     * arguments in the same order, so a change to one side must be made to the other.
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
        // Left-to-right argument evaluation makes each read match the write at the same position
        // above.
        MinesweeperGameData value = new MinesweeperGameData(unserialize_Int_Generic(buf), unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Boolean_Generic(buf), unserialize_Double_Generic(buf), unserialize_Long_Generic(buf), unserialize_Set_of_Short_Generic(buf));
        return value;
    }

    void serialize_S2CMinesweeperSet_Generic(S2CMinesweeperSet value, ByteBuf acc) {
            serialize_S2CMinesweeperSet_Concretic(value, acc);
    }

    S2CMinesweeperSet unserialize_S2CMinesweeperSet_Generic(ByteBuf buf) {
            return unserialize_S2CMinesweeperSet_Concretic(buf);
    }

    void serialize_S2CMinesweeperSet_Concretic(S2CMinesweeperSet value, ByteBuf acc) {
        // The packet's only field is read through the getter Lombok generates. The game data is
        // therefore the whole body.
        serialize_MinesweeperGameData_Generic(value.getCasinoGameData(), acc);
    }

    S2CMinesweeperSet unserialize_S2CMinesweeperSet_Concretic(ByteBuf buf) {
        S2CMinesweeperSet value = new S2CMinesweeperSet(unserialize_MinesweeperGameData_Generic(buf));
        return value;
    }
}
