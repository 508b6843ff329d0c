/*
 * Writes an S2CDiceBetResult as int, double, String, boolean and reads it back in the same order;
 * the Generic methods only forward to the Concretic ones.
 */
package su.ixneren.games.common.dice.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = S2CDiceBetResult.class)
public class S2CDiceBetResultSerializer implements ISerializer<S2CDiceBetResult> {

    @Override
    public void serialize(S2CDiceBetResult value, ByteBuf acc) {
        serialize_S2CDiceBetResult_Generic(value, acc);
    }

    @Override
    public S2CDiceBetResult unserialize(ByteBuf buf) {
        return unserialize_S2CDiceBetResult_Generic(buf);
    }

    void serialize_S2CDiceBetResult_Generic(S2CDiceBetResult value, ByteBuf acc) {
        serialize_S2CDiceBetResult_Concretic(value, acc);
    }

    S2CDiceBetResult unserialize_S2CDiceBetResult_Generic(ByteBuf buf) {
        return unserialize_S2CDiceBetResult_Concretic(buf);
    }

    void serialize_S2CDiceBetResult_Concretic(S2CDiceBetResult value, ByteBuf acc) {
        // Keep this sequence aligned with the reads below and with the packet's field order, which
        // the Lombok constructor follows.
        serialize_Int_Generic(value.getValue(), acc);
        serialize_Double_Generic(value.getReward(), acc);
        serialize_String_Generic(value.getCurrencyId(), acc);
        serialize_Boolean_Generic(value.isWin(), acc);
    }

    S2CDiceBetResult unserialize_S2CDiceBetResult_Concretic(ByteBuf buf) {
        // Arguments are evaluated left to right, so the int, double, String and boolean are taken
        // from the buffer in write order.
        S2CDiceBetResult value = new S2CDiceBetResult(
                unserialize_Int_Generic(buf),
                unserialize_Double_Generic(buf),
                unserialize_String_Generic(buf),
                unserialize_Boolean_Generic(buf)
        );
        return value;
    }

}
