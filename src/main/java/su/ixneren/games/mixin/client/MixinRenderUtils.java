/*
 * Routes RenderUtils.formatCurrency to HeaderRenderUtils.getStringBalanceForDrawing, so every
 * string that method returns comes from that helper.
 */
package su.ixneren.games.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.ixneren.games.client.gui.util.HeaderRenderUtils;
import su.ixneren.lib.api.gui.utils.RenderUtils;
import su.ixneren.lib.handlers.currency.Currency;

@Mixin(value = RenderUtils.class, remap = false)
public class MixinRenderUtils {

	@Inject(method = "formatCurrency", at = @At("HEAD"), cancellable = true)
	private static void injectFormatCurrency(Currency currency, CallbackInfoReturnable<String> cir) {
		// On a cancellable callback, setReturnValue ends the call with this string, so the
		// original formatting never runs.
		cir.setReturnValue(
			HeaderRenderUtils.getStringBalanceForDrawing(currency)
		);
	}
}
