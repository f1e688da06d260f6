// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/**
 * The maximum level is a component here. Minecraft reads it from the enchantment's definition.
 */
public record Enchantment(Component description, int getMaxLevel) {
}
