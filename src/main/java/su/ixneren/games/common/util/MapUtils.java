/*
 * Static helper that builds a HashMap from alternating keys and values; the private constructor
 * throws, so it cannot be instantiated.
 */
package su.ixneren.games.common.util;

import java.util.HashMap;

public final class MapUtils {

    /**
     * Pairs are given in turn: key, value, key, value, ...
     */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> createHashMap(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>();
        // The i + 1 bound drops a trailing key with no value, so 5 arguments give 2 entries; a
        // repeated key keeps its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    private MapUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
