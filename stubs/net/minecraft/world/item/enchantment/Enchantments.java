// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public interface Enchantments {
    /**
     * Minecraft's key also names the enchantment registry, not just the id.
     */
    ResourceKey UNBREAKING = new ResourceKey("minecraft:unbreaking");
}
