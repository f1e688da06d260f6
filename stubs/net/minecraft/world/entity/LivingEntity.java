// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public ItemStack mainHand;

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Only reports whether the amount is positive. Minecraft applies invulnerability, death
        // and armor, and can refuse a positive amount.
        return amount > 0;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }
}
