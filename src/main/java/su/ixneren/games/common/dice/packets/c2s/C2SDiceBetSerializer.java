/*
 * Writes a C2SDiceBet as boolean, int, String, int and reads it back in that same order; the
 * Generic methods only forward to the Concretic ones.
 */
package su.ixneren.games.common.dice.packets.c2s;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SDiceBet.class)
public class C2SDiceBetSerializer implements ISerializer<C2SDiceBet> {

    @Override
    public void serialize(C2SDiceBet value, ByteBuf acc) {
        serialize_C2SDiceBet_Generic(value, acc);
    }

    @Override
    public C2SDiceBet unserialize(ByteBuf buf) {
        return unserialize_C2SDiceBet_Generic(buf);
    }

    void serialize_C2SDiceBet_Generic(C2SDiceBet value, ByteBuf acc) {
        serialize_C2SDiceBet_Concretic(value, acc);
    }

    C2SDiceBet unserialize_C2SDiceBet_Generic(ByteBuf buf) {
        return unserialize_C2SDiceBet_Concretic(buf);
    }

    void serialize_C2SDiceBet_Concretic(C2SDiceBet value, ByteBuf acc) {
        // The write order must match the read order below and the field order of C2SDiceBet;
        // changing one without the others shifts every following value.
        serialize_Boolean_Generic(value.isLess(), acc);
        serialize_Int_Generic(value.getSlider(), acc);
        serialize_String_Generic(value.getCurrencyId(), acc);
        serialize_Int_Generic(value.getBet(), acc);
    }

    C2SDiceBet unserialize_C2SDiceBet_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so each read consumes the buffer in
        // the order the values were written.
        C2SDiceBet value = new C2SDiceBet(
                unserialize_Boolean_Generic(buf),
                unserialize_Int_Generic(buf),
                unserialize_String_Generic(buf),
                unserialize_Int_Generic(buf)
        );
        return value;
    }

}
