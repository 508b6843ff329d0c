// Stand-in for metalib's ClientDataHandler: the local player's data as the server syncs it (balances by currency id).
package su.ixneren.lib.handlers.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientDataHandler {
    public static final Map<String, DataValue> data = new ConcurrentHashMap<>();

    private ClientDataHandler() {
    }

    public static DataValue getData(String key) {
        return data.get(key);
    }
}
