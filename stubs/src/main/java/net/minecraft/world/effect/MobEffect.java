// Stand-in for the game's class net.minecraft.world.effect.MobEffect: a kind of status effect, known by its name.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

public class MobEffect {
    private static final Map<String, MobEffect> BY_NAME = new HashMap<>();
    private final String name;

    /** Makes an effect kind and records it under its name (used when effects are read back from tags). */
    public MobEffect(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    public String getName() { return name; }

    /** The effect recorded under this name, or null. */
    public static MobEffect byName(String name) { return BY_NAME.get(name); }

    @Override
    public String toString() { return name; }
}
