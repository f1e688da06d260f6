// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class ItemStack {
    public int damage;
    private final int maxDamage;
    private final ItemEnchantments enchantments; // never null: empty when it has none

    public ItemStack(int maxDamage, ItemEnchantments enchantments) {
        this.maxDamage = maxDamage;
        this.enchantments = enchantments;
    }

    public <T> T get(Class<T> component) {
        // Returns the enchantments cast to whatever class is asked for. Minecraft returns null for
        // a missing component.
        return component.cast(enchantments);
    }

    // Used up, so empty.
    public boolean isEmpty() {
        return damage >= maxDamage;
    }

    public void hurtWithoutBreaking(int amount, Player player) {
        // Damages even with a null player and skips Unbreaking. Minecraft does nothing without a
        // server player.
        damage = Math.min(damage + amount, maxDamage - 1);
    }

    public void hurtAndBreak(int amount, LivingEntity owner) {
        // Only adds to the damage. Minecraft applies Unbreaking and shrinks the stack when it
        // breaks.
        damage += amount;
    }
}
