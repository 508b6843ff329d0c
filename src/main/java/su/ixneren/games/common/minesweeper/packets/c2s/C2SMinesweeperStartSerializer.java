/*
 * Writes and reads the game-start packet on a Netty ByteBuf as bomb count, currency id and bet, in
 * that order. Each public method passes through a Generic step to a Concretic step, and the int
 * and string helpers come from ISerializer.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SMinesweeperStart.class)
public class C2SMinesweeperStartSerializer implements ISerializer<C2SMinesweeperStart> {
    @Override
    public void serialize(C2SMinesweeperStart value, ByteBuf acc) {
        serialize_C2SMinesweeperStart_Generic(value, acc);
    }

    @Override
    public C2SMinesweeperStart unserialize(ByteBuf buf) {
        return unserialize_C2SMinesweeperStart_Generic(buf);
    }

    void serialize_C2SMinesweeperStart_Generic(C2SMinesweeperStart value, ByteBuf acc) {
        serialize_C2SMinesweeperStart_Concretic(value, acc);
    }

    C2SMinesweeperStart unserialize_C2SMinesweeperStart_Generic(ByteBuf buf) {
        return unserialize_C2SMinesweeperStart_Concretic(buf);
    }

    void serialize_C2SMinesweeperStart_Concretic(C2SMinesweeperStart value, ByteBuf acc) {
        serialize_Int_Generic(value.getAmountBombs(), acc);
        serialize_String_Generic(value.getCurrencyId(), acc);
        serialize_Int_Generic(value.getBet(), acc);
    }

    C2SMinesweeperStart unserialize_C2SMinesweeperStart_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the three reads take the buffer
        // in the order serialize wrote it: bomb count, currency id, bet. Reordering either side
        // would assign values to the wrong fields.
        C2SMinesweeperStart value = new C2SMinesweeperStart(unserialize_Int_Generic(buf), unserialize_String_Generic(buf), unserialize_Int_Generic(buf));
        return value;
    }
}
