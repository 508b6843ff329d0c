// Stand-in for Forge Mod Loader 1.7.10's FMLPreInitializationEvent: a lifecycle event the host fires at start.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent extends FMLEvent {
}
