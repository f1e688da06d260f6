package local.extended_enchantments.mixin;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Post-filters the returned list of "available enchantment results": entries
 * at level >= 5 are only kept with a low probability, so higher levels stay rare.
 */
@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {

    @Inject(method = "getAvailableEnchantmentResults", at = @At("RETURN"), cancellable = true)
    private static void extendedEnchantments$rareHigherLevels(
            CallbackInfoReturnable<List<EnchantmentInstance>> cir) {

        List<EnchantmentInstance> list = cir.getReturnValue();
        // removeIf edits the returned list in place, so that list must be mutable.
        list.removeIf(instance -> {
            int level = instance.level();
            // Levels below 5 are always kept.
            if (level < 5) return false;

            double keepProb;
            if (level == 5) {
                keepProb = 0.03;      // 3% chance to keep a level-5 entry
            } else if (level <= 7) {
                keepProb = 0.01;      // 1%
            } else {
                keepProb = 0.003;     // 0.3% for level 8 and above
            }
            // The entry is removed when the roll exceeds keepProb. nextDouble is in [0, 1), so a
            // level-5 entry survives about 3 draws in 100.
            return ThreadLocalRandom.current().nextDouble() > keepProb;
        });
        // The same list object, now filtered, is handed back.
        cir.setReturnValue(list);
    }
}
