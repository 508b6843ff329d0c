/*
 * Extends the common lifecycle on the client. preInit loads ClientConfig, and postInit switches
 * off the donate module's navigation bar by setting its static DISABLED field through reflection.
 */
package su.ixneren.games.proxy;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.lang.reflect.Field;

import su.ixneren.games.config.ClientConfig;
import su.ixneren.lib.api.config.MetaConfigUtils;

public class ClientProxy extends CommonProxy {

    private static void disableMetaDonateNavigationBar() {
        // Any failure, such as a missing class or public field, is swallowed, and the bar is left
        // as it was.
        try {
            Field field = Class.forName("su.ixneren.donate.client.gui.navBar.NavigateBar")
                .getField("DISABLED");

            field.setAccessible(true);
            // The target is null because the field is static, and true is boxed for Field.set.
            field.set(null, true);
        } catch (Throwable ignored) {}
    }

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);

        // The config is loaded after the common preInit step has finished.
        MetaConfigUtils.loadStaticMapConfig(ClientConfig.class);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        super.init(event);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);

        disableMetaDonateNavigationBar();
    }

}
