/*
 * Round-trips each packet through Network. The classes the launcher finds annotated with
 * PacketProviderMark or SerializerMark are registered once. Each packet is then encoded into a
 * ByteBuf and decoded back. Packets with fields must equal the original, so a serializer that
 * drops or reorders a field fails. Packets without fields are compared by class only. decode
 * throws when bytes remain unread, so writing more than is read also fails here.
 */
package su.ixneren.games.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.Network;
import launch.Launch;
import su.ixneren.games.common.dice.packets.c2s.C2SDiceBet;
import su.ixneren.games.common.dice.packets.s2c.S2CDiceBetResult;
import su.ixneren.games.common.dice.packets.s2c.S2CDiceOpen;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperCollectReward;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperOpenCard;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperStart;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperError;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperOpen;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperOpenCard;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperReset;
import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperSet;
import su.ixneren.games.common.util.GameCommonUtils;

class PacketsTest {

    /**
     * Registration fills Network's static packet list and serializer map, which every test in the
     * class then shares.
     */
    @BeforeAll
    static void registerTheMarkedPackets() throws Exception {
        List<Class<?>> marked = new ArrayList<>();
        for (String mark : Arrays.asList("PacketProviderMark", "SerializerMark")) {
            // Names are passed as JVM type descriptors ("L…;"). register sorts the classes by
            // name, so packet ids do not depend on the order found here.
            for (String name : Launch.findAnnotated("Lhohserg/elegant/networking/impl/" + mark + ";")) marked.add(Class.forName(name));
        }
        Network.register(marked);
    }

    /**
     * encode writes the packet id as an int and then the serializer's fields. decode reads the id,
     * picks that class's serializer and requires the buffer to be drained.
     */
    private static Object roundTrip(IByteBufSerializable packet) {
        return Network.decode(Network.encode(packet));
    }

    @Test
    void everyPacketIsReadBackAsWrittenByItsSerializer() {
        // Fields are set to distinct values, with one safe card and one bomb opened, so a swapped
        // or lost field changes equality.
        MinesweeperGameData data = MinesweeperGameData.builder()
                .amountBombs(3).currencyId("gem").bet(15).ended(true).canManualEnded(false).manualEnded(true)
                .multiplier(1.15).reward(17L)
                .opened(new HashSet<>(Arrays.asList(GameCommonUtils.bytes2short((byte) 7, GameCommonUtils.CURRENCY),
                        GameCommonUtils.bytes2short((byte) 24, GameCommonUtils.BOMB))))
                .build();
        // The Cyrillic message checks string framing: the int written first is the UTF-8 byte
        // count, not the character count. EMPTY checks a game with nothing set.
        for (IByteBufSerializable packet : Arrays.<IByteBufSerializable>asList(
                new C2SDiceBet(false, 5150, "rub", 100),
                new S2CDiceBetResult(8597, 194.0, "rub", true),
                new C2SMinesweeperOpenCard(7),
                new C2SMinesweeperStart(3, "gem", 15),
                new S2CMinesweeperError("Игра не начата"),
                new S2CMinesweeperOpen(data),
                new S2CMinesweeperOpenCard(7, data),
                new S2CMinesweeperSet(data),
                new S2CMinesweeperOpen(MinesweeperGameData.EMPTY))) {
            assertEquals(packet, roundTrip(packet));
        }
        // These three packets carry no fields, so only the decoded class is checked.
        for (IByteBufSerializable empty : Arrays.<IByteBufSerializable>asList(
                new S2CDiceOpen(), new C2SMinesweeperCollectReward(), new S2CMinesweeperReset())) {
            assertEquals(empty.getClass(), roundTrip(empty).getClass());
        }
    }
}
