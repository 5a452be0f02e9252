/*
 * Declares the mod's sound events and queues each on a single DeferredRegister, which creates them
 * when the registry event fires. Each field's initializer calls register with its id, which stores
 * a supplier building the SoundEvent from that same id; entities then reach a sound through its
 * RegistryObject. The register has to be hooked to the mod event bus for the queued suppliers to
 * run.
 */
package com.norravan.towerdefenseunits.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own sounds. Each id is towerdefenseunits:<name>, where name is the field name in lower
 * case; a field's get() fails until the SOUND_EVENTS register has fired.
 */
public class TowerDefenseSoundEvents {
    // Declared first: the fields below register on it as the class loads.
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "towerdefenseunits");

    /**
     * Ids follow entity_<unit>_<action>, and each needs a matching entry in the towerdefenseunits
     * sounds.json for the event to play anything.
     */
    public static final RegistryObject<SoundEvent> ENTITY_CATADYNAMITE_SHOOT = register("entity_catadynamite_shoot");
    public static final RegistryObject<SoundEvent> ENTITY_CATADYNAMITE_PREPARE_ULTRA = register("entity_catadynamite_prepare_ultra");
    /**
     * The forcefield has idle, damage and explode sounds, the three events of a field that wears
     * in stages until it breaks.
     */
    public static final RegistryObject<SoundEvent> ENTITY_FORCEFIELD_IDLE = register("entity_forcefield_idle");
    public static final RegistryObject<SoundEvent> ENTITY_FORCEFIELD_DAMAGE = register("entity_forcefield_damage");
    public static final RegistryObject<SoundEvent> ENTITY_FORCEFIELD_EXPLODE = register("entity_forcefield_explode");
    /**
     * Each reinforced minion has its own idle, hurt and death trio.
     */
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBIE_IDLE = register("entity_reinforcedzombie_idle");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBIE_HURT = register("entity_reinforcedzombie_hurt");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBIE_DEATH = register("entity_reinforcedzombie_death");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELETON_IDLE = register("entity_reinforcedskeleton_idle");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELETON_HURT = register("entity_reinforcedskeleton_hurt");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELETON_DEATH = register("entity_reinforcedskeleton_death");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELEMAGE_IDLE = register("entity_reinforcedskelemage_idle");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELEMAGE_HURT = register("entity_reinforcedskelemage_hurt");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELEMAGE_DEATH = register("entity_reinforcedskelemage_death");
    /**
     * The skelemage alone has both a prepare_spell and a cast_spell id; the zombmage below has
     * only prepare_spell.
     */
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELEMAGE_PREPARE_SPELL = register("entity_reinforcedskelemage_prepare_spell");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDSKELEMAGE_CAST_SPELL = register("entity_reinforcedskelemage_cast_spell");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBMAGE_IDLE = register("entity_reinforcedzombmage_idle");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBMAGE_HURT = register("entity_reinforcedzombmage_hurt");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBMAGE_DEATH = register("entity_reinforcedzombmage_death");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDZOMBMAGE_PREPARE_SPELL = register("entity_reinforcedzombmage_prepare_spell");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDGIANT_IDLE = register("entity_reinforcedgiant_idle");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDGIANT_HURT = register("entity_reinforcedgiant_hurt");
    public static final RegistryObject<SoundEvent> ENTITY_REINFORCEDGIANT_DEATH = register("entity_reinforcedgiant_death");
    /**
     * The only id without the entity_ prefix, so it is not tied to one unit.
     */
    public static final RegistryObject<SoundEvent> HUGE_EXPLOSION = register("huge_explosion");

    private static RegistryObject<SoundEvent> register(String name) {
        // The name is used twice, as the registry key and inside the ResourceLocation the
        // SoundEvent carries, so both always read the same; the lambda defers building the
        // SoundEvent until the register runs.
        return SOUND_EVENTS.register(name, () -> new SoundEvent(new ResourceLocation("towerdefenseunits", name)));
    }
}
