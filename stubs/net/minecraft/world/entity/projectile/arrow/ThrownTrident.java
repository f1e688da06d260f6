// Stand-in for Minecraft.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;

/**
 * Holds no item. Minecraft's ThrownTrident keeps the thrown trident stack.
 */
public class ThrownTrident extends Entity {
}
