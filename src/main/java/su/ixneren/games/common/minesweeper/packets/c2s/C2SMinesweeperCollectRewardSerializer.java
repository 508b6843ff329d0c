/*
 * Converts the collect-reward packet to and from a Netty ByteBuf. The packet has no fields, so
 * writing adds no bytes and reading consumes none and just creates a new instance. Each public
 * method passes through a Generic step to a Concretic step, the step where the other serializers
 * handle fields.
 */
package su.ixneren.games.common.minesweeper.packets.c2s;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SMinesweeperCollectReward.class)
public class C2SMinesweeperCollectRewardSerializer implements ISerializer<C2SMinesweeperCollectReward> {
    @Override
    public void serialize(C2SMinesweeperCollectReward value, ByteBuf acc) {
        serialize_C2SMinesweeperCollectReward_Generic(value, acc);
    }

    @Override
    public C2SMinesweeperCollectReward unserialize(ByteBuf buf) {
        return unserialize_C2SMinesweeperCollectReward_Generic(buf);
    }

    void serialize_C2SMinesweeperCollectReward_Generic(C2SMinesweeperCollectReward value, ByteBuf acc) {
        serialize_C2SMinesweeperCollectReward_Concretic(value, acc);
    }

    C2SMinesweeperCollectReward unserialize_C2SMinesweeperCollectReward_Generic(ByteBuf buf) {
        return unserialize_C2SMinesweeperCollectReward_Concretic(buf);
    }

    /**
     * The body is empty because the packet carries no data, so the buffer is left as it was.
     */
    void serialize_C2SMinesweeperCollectReward_Concretic(C2SMinesweeperCollectReward value, ByteBuf acc) {
    }

    /**
     * Nothing is read from the buffer, so a fresh instance is always returned.
     */
    C2SMinesweeperCollectReward unserialize_C2SMinesweeperCollectReward_Concretic(ByteBuf buf) {
        C2SMinesweeperCollectReward value = new C2SMinesweeperCollectReward();
        return value;
    }
}
