package su.ixneren.games.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;

class GameClientUtilsTest {

    @Test
    void aBetIsClampedToTheBalanceAndTheCurrencysMaximum(@TempDir Path gameDir) {
        new Minecraft(new File(gameDir.toFile(), "run"), 1920, 1080);
        GameClientUtils.selectedCurrency = CurrencyHandler.getCurrencyById("rub");

        ClientDataHandler.data.put("rub", DataValue.of("1000"));
        assertEquals(1000, GameClientUtils.processBet(5000));
        assertEquals(500, GameClientUtils.processBet(500));

        ClientDataHandler.data.put("rub", DataValue.of("100000"));
        assertEquals(5000, GameClientUtils.processBet(7000));

        ClientDataHandler.data.put("rub", DataValue.of("unknown"));
        assertEquals(4000, GameClientUtils.processBet(4000));

        GameClientUtils.selectedCurrency = CurrencyHandler.getCurrencyById("gold");
        ClientDataHandler.data.put("gold", DataValue.of("1e12"));
        assertEquals(2_000_000_000, GameClientUtils.processBet(2_000_000_000));
    }
}
