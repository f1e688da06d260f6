// Stand-in for Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.item.enchantment.ItemEnchantments;

public interface DataComponents {
    /**
     * In Minecraft this is a DataComponentType, not the component's class.
     */
    Class<ItemEnchantments> ENCHANTMENTS = ItemEnchantments.class;
}
