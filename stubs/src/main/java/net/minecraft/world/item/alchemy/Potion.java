// Stand-in for the game's class net.minecraft.world.item.alchemy.Potion: a named list of effects.
package net.minecraft.world.item.alchemy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
    private static final Map<String, Potion> BY_NAME = new HashMap<>();
    private final String name;
    private final List<MobEffectInstance> effects;

    /** Makes a potion and records it under its name (used when a stack's tag names it). */
    public Potion(String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
        BY_NAME.put(name, this);
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() { return effects; }

    public String getName() { return name; }

    /** The potion recorded under this name, or the empty potion Potions.f_43598_. */
    public static Potion byName(String name) { return BY_NAME.getOrDefault(name, Potions.f_43598_); }

    @Override
    public String toString() { return name; }
}
