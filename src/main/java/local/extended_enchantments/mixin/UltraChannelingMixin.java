package local.extended_enchantments.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Ultra Channeling — spawns a lightning bolt at the hurt entity when it is
 * damaged by a weapon carrying the extended_enchantments:ultra_channeling
 * enchantment, either by a thrown trident or by a living attacker.
 */
@Mixin(LivingEntity.class)
public abstract class UltraChannelingMixin {

    /**
     * Runs after the vanilla hurt logic, so its boolean result can gate the strike.
     */
    @Inject(method = "hurtServer", at = @At("RETURN"))
    private void extendedEnchantments$ultraChanneling(
            ServerLevel level,
            DamageSource source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        if (!cir.getReturnValue()) return;  // no damage was dealt

        ItemStack weapon = source.getWeaponItem();
        // Read from the direct entity, so a thrown trident counts even when its owner is not a
        // living entity.
        boolean isThrownTrident = source.getDirectEntity() instanceof ThrownTrident;

        // Fall back to the attacker's main hand if the damage source didn't
        // carry an explicit weapon.
        if ((weapon == null || weapon.isEmpty()) && source.getEntity() instanceof LivingEntity attacker) {
            // The main hand is read at hit time. For ranged hits from a living attacker it may
            // differ from the item that fired.
            weapon = attacker.getMainHandItem();
        }
        if (weapon == null || weapon.isEmpty()) return;

        ItemEnchantments ench = weapon.get(DataComponents.ENCHANTMENTS);
        if (ench == null) return;

        boolean hasUltraChanneling = false;
        for (var entry : ench.entrySet()) {
            var key = entry.getKey().unwrapKey();
            // Compared by full namespaced id. Entries without a registry key never match.
            if (key.isPresent()
                    && key.get().identifier().toString().equals("extended_enchantments:ultra_channeling")) {
                hasUltraChanneling = true;
                break;
            }
        }
        if (!hasUltraChanneling) return;

        // Only strike for thrown tridents or hits from a living attacker.
        if (!isThrownTrident && !(source.getEntity() instanceof LivingEntity)) return;

        LivingEntity self = (LivingEntity) (Object) this;
        // create may return null. Then no bolt spawns, and the hurt result is left as it was.
        LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt != null) {
            // Placed at the victim's position as it stands after the hit.
            bolt.setPos(self.position());
            level.addFreshEntity(bolt);
        }
    }
}
