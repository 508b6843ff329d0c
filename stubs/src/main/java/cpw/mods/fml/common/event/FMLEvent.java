// Stand-in for Forge Mod Loader 1.7.10's FMLEvent: the base of the lifecycle events.
package cpw.mods.fml.common.event;

public abstract class FMLEvent {
}
