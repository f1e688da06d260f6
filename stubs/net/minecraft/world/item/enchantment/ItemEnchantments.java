// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Set;

import net.minecraft.core.Holder;

/**
 * Levels are not range-checked here. Minecraft's constructor throws for a level outside 0 to 255.
 */
public record ItemEnchantments(Object2IntMap<Holder<Enchantment>> levels) {
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return levels.object2IntEntrySet();
    }
}
