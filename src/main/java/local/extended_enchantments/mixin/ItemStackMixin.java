/*
 * Both damage injections share one check that scans the stack's enchantments for the Unbreaking
 * registry key at a level of at least 5; when it holds, the vanilla method body is skipped
 * entirely.
 */
package local.extended_enchantments.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stacks carrying Unbreaking at level >= 5 never lose durability: damage
 * through ItemStack.hurtWithoutBreaking or hurtAndBreak is cancelled at HEAD.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(method = "hurtWithoutBreaking", at = @At("HEAD"), cancellable = true)
    private void extendedEnchantments$noDurabilityLoss(int amount, Player player, CallbackInfo ci) {
        // Cancelling before any work runs means the stack's damage value is left unchanged.
        if (hasUnbreakingV()) ci.cancel();
    }

    // Cancelling at HEAD skips both the durability loss and the break.
    @Inject(method = "hurtAndBreak", at = @At("HEAD"), cancellable = true)
    private void extendedEnchantments$noBreak(CallbackInfo ci) {
        if (hasUnbreakingV()) ci.cancel();
    }

    private boolean hasUnbreakingV() {
        ItemStack self = (ItemStack) (Object) this;
        for (var entry : EnchantmentHelper.getEnchantmentsForCrafting(self).entrySet()) {
            // An entry whose holder has no registry key cannot match Unbreaking and is skipped.
            var keyOpt = entry.getKey().unwrapKey();
            // Unbreaking at level 4 does not match, so it keeps vanilla behaviour; level 5 or
            // above ends the scan early with true.
            if (keyOpt.isPresent()
                    && keyOpt.get().equals(Enchantments.UNBREAKING)
                    && entry.getIntValue() >= 5) {
                return true;
            }
        }
        return false;
    }
}
