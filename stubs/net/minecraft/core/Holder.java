// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * A record here, whereas Minecraft's Holder is an interface.
 */
public record Holder<T>(ResourceKey key, T value) {
    public Optional<ResourceKey> unwrapKey() {
        return Optional.ofNullable(key);
    }
}
