// Stand-in for the game's class net.minecraftforge.registries.IForgeRegistry: a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** The registry's own id, e.g. minecraft:item. */
    ResourceLocation getRegistryName();

    /** Adds a value under its id; fails for an id or a value already there. */
    void register(ResourceLocation key, V value);

    /** The id of a registered value, or null. */
    ResourceLocation getKey(V value);

    /** The value of an id, or null. */
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    /** Every value, in the order registered. */
    Collection<V> getValues();
}
