/*
 * Lifts the maximum level that Enchantment.getMaxLevel reports by rewriting its return value after
 * the vanilla result is known. The enchantment's description supplies a translation key, which
 * picks a fixed cap of 10 for five named enchantments; every other enchantment is raised to at
 * least 5, while those whose own maximum is 1 are returned untouched.
 */
package local.extended_enchantments.mixin;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public abstract class EnchantmentMixin {

    // Fortune, Looting, Efficiency, Sharpness and Protection, matched by their
    // translation key, get a cap of 10.
    //
    // Other multi-level enchantments get a flat cap lift to >= 5.
    @Inject(method = "getMaxLevel", at = @At("RETURN"), cancellable = true)
    private void extendedEnchantments$raiseCap(CallbackInfoReturnable<Integer> cir) {
        int max = cir.getReturnValue();
        if (max < 2) return; // leave single-level enchants alone

        // Stays empty when the description is not translatable, so none of the named keys can
        // match.
        String key = "";
        if (((Enchantment) (Object) this).description().getContents()
                instanceof TranslatableContents tc) {
            key = tc.getKey();
        }

        if (key.equals("enchantment.minecraft.fortune")
                || key.equals("enchantment.minecraft.looting")) {
            cir.setReturnValue(10);
            return;
        }
        if (key.equals("enchantment.minecraft.efficiency")
                || key.equals("enchantment.minecraft.sharpness")
                || key.equals("enchantment.minecraft.protection")) {
            cir.setReturnValue(10);
            return;
        }

        // A vanilla max of 3 becomes 5; a max that is already 5 or higher is kept as it is.
        if (max < 5) {
            cir.setReturnValue(5);
        }
    }
}
