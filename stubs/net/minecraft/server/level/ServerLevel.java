// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.world.entity.Entity;

public class ServerLevel extends ArrayList<Entity> {
    /**
     * Always adds and returns true. Minecraft's addFreshEntity can refuse an entity.
     */
    public boolean addFreshEntity(Entity entity) {
        return add(entity);
    }
}
