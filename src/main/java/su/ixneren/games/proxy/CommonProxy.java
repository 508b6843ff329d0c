/*
 * Shared lifecycle behaviour, called by MetaGames for each FML event. Pre-init has MetaConfigUtils
 * load MinesweeperConfig, whose values the games read later. Server start registers the /game and
 * /dice commands. Init and post-init do nothing here.
 */
package su.ixneren.games.proxy;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.games.server.command.CommandDice;
import su.ixneren.games.server.command.CommandGame;
import su.ixneren.lib.api.config.MetaConfigUtils;

public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {
        MetaConfigUtils.loadStaticMapConfig(MinesweeperConfig.class);
    }

    public void init(FMLInitializationEvent event) {
    }

    public void postInit(FMLPostInitializationEvent event) {
    }

    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandGame());
        event.registerServerCommand(new CommandDice());
    }

}
