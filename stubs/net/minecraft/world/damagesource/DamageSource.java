// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * A record without a damage type. Minecraft's DamageSource is a class built with one.
 */
public record DamageSource(Entity getDirectEntity, Entity getEntity, ItemStack getWeaponItem) {
}
