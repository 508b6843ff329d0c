// Stand-in for Forge Mod Loader 1.7.10's FMLPostInitializationEvent: a lifecycle event the host fires at start.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent {
}
