package local.extended_enchantments;

import net.fabricmc.api.ModInitializer;

/**
 * Mod entrypoint. Nothing is registered in code; the behaviour lives in the mixins.
 */
public final class ExtendedEnchantments implements ModInitializer {
    public static final String MOD_ID = "extended_enchantments";

    /**
     * Empty: the mixins are applied by the mixin system, so nothing is registered here.
     */
    @Override
    public void onInitialize() {
    }
}
