/*
 * Static helpers to build a future that has already failed, and to pack two bytes into a short and
 * split it again.
 */
package su.ixneren.games.common.util;

import java.util.concurrent.CompletableFuture;

public final class GameCommonUtils {
    public static final byte CURRENCY = 0;
    public static final byte BOMB = 2;

    public static<T> CompletableFuture<T> failedFuture(Throwable ex) {
        CompletableFuture<T> future = new CompletableFuture<>();

        future.completeExceptionally(ex);

        return future;
    }

    public static short bytes2short(byte high, byte low) {
        // Masking low with 0xFF stops its sign bit from filling the high bits: high 1 and low
        // (byte) 0xFF give 0x01FF, which is 511.
        return (short) (high << 8 | (low & 0xFF));
    }

    public static byte getHighByte(short value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    public static byte getLowByte(short value) {
        return (byte) (value & 0xFF);
    }

    private GameCommonUtils() {
        // The throw means even reflective construction yields no instance.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
