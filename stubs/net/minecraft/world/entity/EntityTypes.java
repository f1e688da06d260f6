// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public enum EntityTypes {
    LIGHTNING_BOLT;

    /**
     * Ignores both arguments and never gives null. Minecraft's EntityType.create may return null.
     */
    public LightningBolt create(ServerLevel level, EntitySpawnReason reason) {
        return new LightningBolt();
    }
}
