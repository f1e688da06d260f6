// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    // Each candidate at the highest level that the power reaches, in a mutable list.
    public static List<EnchantmentInstance> getAvailableEnchantmentResults(
            int power, ItemStack stack, Stream<Holder<Enchantment>> candidates) {
        // The power counts directly as a level and the stack is ignored. Minecraft picks the
        // highest level whose cost range holds the power and checks the item. Example: power 10
        // with a cap of 7 gives level 7, and a cap of 0 is dropped.
        return candidates.map(holder -> new EnchantmentInstance(holder, Math.min(power, holder.value().getMaxLevel())))
                .filter(result -> result.level() > 0)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.get(DataComponents.ENCHANTMENTS);
    }
}
