/*
 * Makes NavigateBar.drawNavigateBar a no-op by cancelling it at its start.
 */
package su.ixneren.games.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import su.ixneren.donate.client.gui.navBar.NavigateBar;
import su.ixneren.lib.api.gui.GuiScreenMeta;

@Mixin(value = NavigateBar.class, remap = false)
public class MixinNavigateBar {

    @Inject(method = "drawNavigateBar", at = @At("HEAD"), cancellable = true)
    private void injectDrawNavigateBar(GuiScreenMeta guiScreenMeta, CallbackInfo ci) {
        // The cancel comes before any original code runs, and nothing is drawn in its place.
        ci.cancel();
    }

}
