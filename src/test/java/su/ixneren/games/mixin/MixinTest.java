/*
 * Starts the host with Launch.run in this JVM, with a gold balance of 5000 and an empty stdin, so
 * console reads see end of input at once. The classes are then reached by reflection through
 * TransformingClassLoader, so the mixed-in versions are used, not the test classpath's copies. The
 * test checks three things: NavigateBar.DISABLED is true, formatting gold gives "§65 000" after a
 * 600 ms wait, and drawing the nav bar between Frame.begin and Frame.end records nothing.
 */
package su.ixneren.games.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.github.tox1cozz.mixinbooterlegacy.service.TransformingClassLoader;
import launch.Launch;

/**
 * The host started in this JVM, as the launcher starts it; the classes are then reached through its loader.
 */
class MixinTest {

    @Test
    void lateMixinsReplaceCurrencyTextAndNavBarAndStartDisablesTheNavBar(@TempDir Path gameDir) throws Exception {
        InputStream stdin = System.in;
        System.setIn(new ByteArrayInputStream(new byte[0]));
        try {
            Launch.run(new String[]{"--gameDir", gameDir.toString(), "--balance", "gold=5000"});
        } finally {
            // stdin is restored in finally, so a failing launch does not leave System.in replaced
            // for later tests.
            System.setIn(stdin);
        }
        ClassLoader loader = TransformingClassLoader.get();
        Class<?> navigateBar = Class.forName("su.ixneren.donate.client.gui.navBar.NavigateBar", true, loader);
        assertEquals(true, navigateBar.getField("DISABLED").get(null));

        Object gold = Class.forName("su.ixneren.lib.handlers.currency.CurrencyHandler", true, loader)
                .getMethod("getCurrencyById", String.class).invoke(null, "gold");
        Class<?> renderUtils = Class.forName("su.ixneren.lib.api.gui.utils.RenderUtils", true, loader);
        Class<?> currency = Class.forName("su.ixneren.lib.handlers.currency.Currency", true, loader);
        // The first result is not checked; only the call made 600 ms later must give the formatted
        // gold balance.
        renderUtils.getMethod("formatCurrency", currency).invoke(null, gold);
        Thread.sleep(600);
        assertEquals("§65 000", renderUtils.getMethod("formatCurrency", currency).invoke(null, gold));

        Class<?> frame = Class.forName("host.Frame", true, loader);
        frame.getMethod("begin").invoke(null);
        Class<?> screen = Class.forName("su.ixneren.lib.api.gui.GuiScreenMeta", true, loader);
        // The cast passes one null screen argument; a bare null would be taken as a null argument
        // array.
        navigateBar.getMethod("drawNavigateBar", screen).invoke(navigateBar.newInstance(), (Object) null);
        frame.getMethod("end").invoke(null);
        assertTrue(((List<?>) frame.getMethod("last").invoke(null)).isEmpty());
    }
}
