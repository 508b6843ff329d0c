/*
 * Replaces GuiScreenMeta's header drawing with HeaderRenderUtils.renderHeader.
 */
package su.ixneren.games.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.ixneren.games.client.gui.util.HeaderRenderUtils;
import su.ixneren.lib.api.gui.GuiScreenMeta;

@Mixin(value = GuiScreenMeta.class, remap = false)
public class MixinGuiScreenMeta {

	@Inject(method = "drawHeader", at = @At("HEAD"), cancellable = true)
	public void injectDrawHeader(int x, int y, boolean bank, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole original body, so x, y and bank go unused.
		ci.cancel();
		// The cast through Object is needed because the mixin class is not declared as a
		// GuiScreenMeta; at runtime, this is the target screen.
		HeaderRenderUtils.renderHeader((GuiScreenMeta) (Object)this);
	}
}
