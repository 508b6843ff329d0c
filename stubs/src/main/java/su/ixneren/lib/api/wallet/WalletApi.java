// Stand-in for metalib's WalletApi: balances per player and currency, kept in memory on the server; each change is
// synced to that player's client data, as metalib syncs it, on the client's next tick.
package su.ixneren.lib.api.wallet;

import host.Network;
import net.minecraft.client.Minecraft;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletApi {
    private static final Map<UUID, Map<String, Double>> BALANCES = new ConcurrentHashMap<>();

    private WalletApi() {
    }

    public static double getBalance(UUID playerId, String currencyId) {
        return BALANCES.getOrDefault(playerId, new ConcurrentHashMap<>()).getOrDefault(currencyId, 0D);
    }

    public static void deposit(UUID playerId, String currencyId, double amount, String reason) {
        set(playerId, currencyId, getBalance(playerId, currencyId) + amount);
    }

    /** false, and nothing taken, when the balance can't pay */
    public static synchronized boolean withdraw(UUID playerId, String currencyId, double amount, String reason) {
        double balance = getBalance(playerId, currencyId);
        if (amount < 0 || balance < amount) return false;
        set(playerId, currencyId, balance - amount);
        return true;
    }

    private static void set(UUID playerId, String currencyId, double balance) {
        BALANCES.computeIfAbsent(playerId, id -> new ConcurrentHashMap<>()).put(currencyId, balance);
        String info = BigDecimal.valueOf(balance).stripTrailingZeros().toPlainString();
        Network.toClient(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc != null && mc.field_71439_g != null && mc.field_71439_g.getPersistentID().equals(playerId)) {
                ClientDataHandler.data.put(currencyId, DataValue.of(info));
            }
        });
    }
}
