/*
 * Checks four effects of the mod's mixins on the game classes: raised maximum levels for some
 * enchantments, rare survival of high levels among enchanting offers, Unbreaking V stopping wear,
 * and Ultra Channeling calling lightning on a hit. Enchantments built by enchantment(...) carry
 * only a translation key, while stack(...) entries carry only a registry id.
 */
package local.extended_enchantments;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.objects.Object2IntMaps;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Runs in the stand-in loader, so the game classes carry the mod's mixins. */
class ExtendedEnchantmentsTest {

    /**
     * The name becomes the translation key enchantment.minecraft.<name>, the only thing naming
     * this enchantment, since no holder or registry key is attached.
     */
    static Enchantment enchantment(String name, int maxLevel) {
        return new Enchantment(new Component(new TranslatableContents("enchantment.minecraft." + name)), maxLevel);
    }

    /** Durability 10, one enchantment under the id (no key when null). */
    static ItemStack stack(String id, int level) {
        // The holder has no value, so the stack's enchantment is known only by its key.
        Holder<Enchantment> holder = new Holder<>(id == null ? null : new ResourceKey(id), null);
        return new ItemStack(10, new ItemEnchantments(Object2IntMaps.singleton(holder, level)));
    }

    @Test
    void raisesLevelCaps() {
        // Each of these declared at 3 reads 10. Knockback at 2 and a description without a
        // translation key at 4 both read 5, an unlisted name keeps its 7, and sharpness declared
        // at 1 keeps 1.
        for (String name : List.of("fortune", "looting", "efficiency", "sharpness", "protection")) {
            assertEquals(10, enchantment(name, 3).getMaxLevel(), name);
        }
        assertEquals(5, enchantment("knockback", 2).getMaxLevel());
        assertEquals(5, new Enchantment(new Component("plain"), 4).getMaxLevel());
        assertEquals(7, enchantment("custom", 7).getMaxLevel());
        assertEquals(1, enchantment("sharpness", 1).getMaxLevel());
    }

    @Test
    void keepsHighLevelsRarely() {
        // Capped at power 10 to levels 1, 5, 7 and 10.
        List<Holder<Enchantment>> candidates = Stream.of(enchantment("mending", 1), enchantment("smite", 3),
                enchantment("custom", 7), enchantment("sharpness", 5)).map(e -> new Holder<>(null, e)).toList();
        // Indexed by level, 0 to 10.
        int[] kept = new int[11];
        for (int i = 0; i < 100_000; i++) {
            EnchantmentHelper.getAvailableEnchantmentResults(10, null, candidates.stream())
                    .forEach(result -> kept[result.level()]++);
        }
        // 3%, 1% and 0.3% expected; each bound lies about nine deviations out.
        assertEquals(100_000, kept[1]);
        // Level-1 results are never dropped. For level 5, 3% of 100,000 is 3,000, with a deviation
        // of about 54 (the square root of 100,000 × 0.03 × 0.97).
        assertTrue(kept[5] > 2_500 && kept[5] < 3_500, "level 5: " + kept[5]);
        assertTrue(kept[7] > 700 && kept[7] < 1_300, "level 7: " + kept[7]);
        assertTrue(kept[10] > 150 && kept[10] < 450, "level 10: " + kept[10]);
    }

    @Test
    void unbreakingFiveStopsWear() {
        // Level 5 takes neither the capped wear of 3 nor the 10 that would break it.
        ItemStack five = stack("minecraft:unbreaking", 5);
        five.hurtWithoutBreaking(3, null);
        five.hurtAndBreak(10, null);
        assertEquals(0, five.damage);
        assertFalse(five.isEmpty());
        // Level 4 and a keyless level-5 stack both wear: damage 3, then 3 + 10 = 13 reaches the
        // durability of 10, so the stack is empty.
        for (ItemStack worn : List.of(stack("minecraft:unbreaking", 4), stack(null, 5))) {
            worn.hurtWithoutBreaking(3, null);
            assertEquals(3, worn.damage);
            worn.hurtAndBreak(10, null);
            assertTrue(worn.isEmpty());
        }
    }

    @Test
    void ultraChannelingStrikesLightning() {
        assertNotNull(getClass().getResource("/data/extended_enchantments/enchantment/ultra_channeling.json"));
        ItemStack trident = stack("extended_enchantments:ultra_channeling", 1);
        LivingEntity victim = new LivingEntity();
        victim.setPos(new Vec3(1, 2, 3));
        ServerLevel level = new ServerLevel();
        // Thrown trident as direct entity, no attacker, and the enchanted trident as weapon item.
        DamageSource thrown = new DamageSource(new ThrownTrident(), null, trident);
        victim.hurtServer(level, thrown, 4);
        assertInstanceOf(LightningBolt.class, level.get(0));
        assertEquals(victim.position(), level.get(0).position());
        Player attacker = new Player();
        attacker.mainHand = trident;
        // With no weapon item, the trident in the attacking player's main hand still calls a
        // second bolt.
        victim.hurtServer(level, new DamageSource(attacker, attacker, null), 4);
        assertEquals(2, level.size());
        // No damage dealt, no Ultra Channeling, neither a trident nor a living attacker: no bolt.
        victim.hurtServer(level, thrown, 0);
        victim.hurtServer(level, new DamageSource(new ThrownTrident(), null, stack("minecraft:channeling", 1)), 4);
        victim.hurtServer(level, new DamageSource(new Entity(), null, trident), 4);
        assertEquals(2, level.size());
    }
}
