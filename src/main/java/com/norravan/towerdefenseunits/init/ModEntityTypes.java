/*
 * Declares every entity type of the towerdefenseunits namespace through one deferred register and
 * supplies their attribute maps. Each public static RegistryObject wraps a supplier, so its
 * builder chain runs only when the register fires, not when the class loads. onAttribute later
 * resolves those same holders with get() and pairs each one with the map from its entity class's
 * createAttributes(). Because of this it can only do its work after the register's entries exist.
 * The register has to be attached to the mod event bus outside this class for any of this to take
 * effect.
 */
package com.norravan.towerdefenseunits.init;

import com.norravan.towerdefenseunits.entities.AngererEntity;
import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;
import com.norravan.towerdefenseunits.entities.DoomTombEntity;
import com.norravan.towerdefenseunits.entities.PlaguingTurretEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedGiantEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeleMageEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeletonEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedZombMageEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedZombieEntity;
import com.norravan.towerdefenseunits.entities.SnipingTurretEntity;
import com.norravan.towerdefenseunits.entities.TurretEntity;
import com.norravan.towerdefenseunits.entities.misc.ForcefieldEntity;
import com.norravan.towerdefenseunits.entities.projectile.CDTNTEntity;
import com.norravan.towerdefenseunits.entities.projectile.DynamiteEntity;
import com.norravan.towerdefenseunits.entities.projectile.FireCloudEntity;
import com.norravan.towerdefenseunits.entities.projectile.HugeArrowEntity;
import com.norravan.towerdefenseunits.entities.projectile.PlaguingBallEntity;
import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {

    /**
     * Handler for the attribute creation event: each put pairs a registered type with the result
     * of m_22265_() on its class's createAttributes() builder. Sixteen of the eighteen registered
     * types get an entry here. The two MISC-category types, UnitArrow and PlaguingBall, are not
     * listed. Every get() here needs the deferred register to have filled its holder first, which
     * holds because this event follows entity registration.
     */
    public static void onAttribute(EntityAttributeCreationEvent event) {
        event.put(ReinforcedZombie.get(), ReinforcedZombieEntity.createAttributes().m_22265_());
        event.put(ReinforcedSkeleton.get(), ReinforcedSkeletonEntity.createAttributes().m_22265_());
        event.put(ReinforcedSkeleMage.get(), ReinforcedSkeleMageEntity.createAttributes().m_22265_());
        event.put(ReinforcedZombMage.get(), ReinforcedZombMageEntity.createAttributes().m_22265_());
        event.put(ReinforcedGiant.get(), ReinforcedGiantEntity.createAttributes().m_22265_());
        event.put(DoomTomb.get(), DoomTombEntity.createAttributes().m_22265_());

        // From here the entries cover the placed units, the dynamite and fire projectiles,
        // HugeArrow and Forcefield, so each of these classes also has to expose a static
        // createAttributes().
        event.put(Angerer.get(), AngererEntity.createAttributes().m_22265_());
        event.put(Turret.get(), TurretEntity.createAttributes().m_22265_());
        event.put(PlaguingTurret.get(), PlaguingTurretEntity.createAttributes().m_22265_());
        event.put(SnipingTurret.get(), SnipingTurretEntity.createAttributes().m_22265_());
        event.put(CataDynamite.get(), CataDynamiteEntity.createAttributes().m_22265_());
        event.put(Dynamite.get(), DynamiteEntity.createAttributes().m_22265_());
        event.put(FireCloud.get(), FireCloudEntity.createAttributes().m_22265_());
        event.put(CdTNT.get(), CDTNTEntity.createAttributes().m_22265_());
        event.put(HugeArrow.get(), HugeArrowEntity.createAttributes().m_22265_());
        event.put(Forcefield.get(), ForcefieldEntity.createAttributes().m_22265_());
    }

    /**
     * Single deferred register for the towerdefenseunits namespace; every RegistryObject below
     * registers through it. Static fields initialise from top to bottom, so this field has to stay
     * above all the register calls. If it were moved below any of them, that call would see null
     * and class initialisation would fail.
     */
    public static DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "towerdefenseunits");
    //Mobs
    public static final RegistryObject<EntityType<ReinforcedZombieEntity>> ReinforcedZombie = ENTITY_TYPES.register(
            "reinforced_zombie", () -> EntityType.Builder.m_20704_(ReinforcedZombieEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6f, 1.8f).m_20712_(new ResourceLocation("towerdefenseunits","reinforced_zombie").toString()));

    /**
     * Every entry follows the same pattern: the path given to register and the path in the
     * ResourceLocation are the same string. ResourceLocation.toString() joins namespace and path
     * with a colon, so m_20712_ here receives "towerdefenseunits:reinforced_skeleton". A new entry
     * should change both strings together.
     */
    public static final RegistryObject<EntityType<ReinforcedSkeletonEntity>> ReinforcedSkeleton = ENTITY_TYPES.register(
            "reinforced_skeleton", () -> EntityType.Builder.m_20704_(ReinforcedSkeletonEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6f, 1.8f).m_20712_(new ResourceLocation("towerdefenseunits","reinforced_skeleton").toString()));

    /**
     * All four reinforced humanoid mobs pass 0.6f and 1.8f to m_20699_, the same pair
     * SnipingTurret uses further down.
     */
    public static final RegistryObject<EntityType<ReinforcedSkeleMageEntity>> ReinforcedSkeleMage = ENTITY_TYPES.register(
            "reinforced_skelemage", () -> EntityType.Builder.m_20704_(ReinforcedSkeleMageEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6f, 1.8f).m_20712_(new ResourceLocation("towerdefenseunits","reinforced_skelemage").toString()));

    public static final RegistryObject<EntityType<ReinforcedZombMageEntity>> ReinforcedZombMage = ENTITY_TYPES.register(
            "reinforced_zombmage", () -> EntityType.Builder.m_20704_(ReinforcedZombMageEntity::new, MobCategory.CREATURE)
            .m_20699_(0.6f, 1.8f).m_20712_(new ResourceLocation("towerdefenseunits","reinforced_zombmage").toString()));

    /**
     * The giant's pair, 3.6f and 12f, is the largest pair in this class on both values.
     */
    public static final RegistryObject<EntityType<ReinforcedGiantEntity>> ReinforcedGiant = ENTITY_TYPES.register(
            "reinforced_giant", () -> EntityType.Builder.m_20704_(ReinforcedGiantEntity::new, MobCategory.CREATURE)
            .m_20699_(3.6f, 12f).m_20712_(new ResourceLocation("towerdefenseunits","reinforced_giant").toString()));

    /**
     * DoomTomb and CdTNT are the only entries passing 1f for both values.
     */
    public static final RegistryObject<EntityType<DoomTombEntity>> DoomTomb = ENTITY_TYPES.register(
            "doom_tomb", () -> EntityType.Builder.m_20704_(DoomTombEntity::new, MobCategory.CREATURE).m_20699_(1f, 1f)
            .m_20712_(new ResourceLocation("towerdefenseunits","doom_tomb").toString()));

    /**
     * Angerer, Turret and PlaguingTurret share 0.6f and 1.5f, while SnipingTurret keeps 0.6f but
     * raises the second value to 1.8f.
     */
    public static final RegistryObject<EntityType<AngererEntity>> Angerer = ENTITY_TYPES.register(
            "angerer", () -> EntityType.Builder.m_20704_(AngererEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.5f)
            .m_20712_(new ResourceLocation("towerdefenseunits","angerer").toString()));

    public static final RegistryObject<EntityType<TurretEntity>> Turret = ENTITY_TYPES.register(
            "turret", () -> EntityType.Builder.m_20704_(TurretEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.5f)
            .m_20712_(new ResourceLocation("towerdefenseunits","turret").toString()));

    public static final RegistryObject<EntityType<PlaguingTurretEntity>> PlaguingTurret = ENTITY_TYPES.register(
            "plaguing_turret", () -> EntityType.Builder.m_20704_(PlaguingTurretEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.5f)
            .m_20712_(new ResourceLocation("towerdefenseunits","plaguing_turret").toString()));

    public static final RegistryObject<EntityType<SnipingTurretEntity>> SnipingTurret = ENTITY_TYPES.register(
            "sniping_turret", () -> EntityType.Builder.m_20704_(SnipingTurretEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f)
            .m_20712_(new ResourceLocation("towerdefenseunits","sniping_turret").toString()));

    /**
     * CataDynamite's pair is 1f and 2f, twice as tall as it is wide.
     */
    public static final RegistryObject<EntityType<CataDynamiteEntity>> CataDynamite = ENTITY_TYPES.register(
            "catadynamite", () -> EntityType.Builder.m_20704_(CataDynamiteEntity::new, MobCategory.CREATURE).m_20699_(1f, 2f)
            .m_20712_(new ResourceLocation("towerdefenseunits","catadynamite").toString()));

    /**
     * 0.375f is the smallest second value registered here, and Forcefield's 0.2f is the only
     * smaller first value.
     */
    public static final RegistryObject<EntityType<DynamiteEntity>> Dynamite = ENTITY_TYPES.register(
            "dynamite", () -> EntityType.Builder.m_20704_(DynamiteEntity::new, MobCategory.CREATURE).m_20699_(0.375f, 0.375f)
            .m_20712_(new ResourceLocation("towerdefenseunits","dynamite").toString()));

    public static final RegistryObject<EntityType<FireCloudEntity>> FireCloud = ENTITY_TYPES.register(
            "fire_cloud", () -> EntityType.Builder.m_20704_(FireCloudEntity::new, MobCategory.CREATURE).m_20699_(0.5f, 0.5f)
            .m_20712_(new ResourceLocation("towerdefenseunits","fire_cloud").toString()));

    /**
     * The registry path cd_tnt is what identifies this type; the field name CdTNT and the class
     * name CDTNTEntity do not take part in registration.
     */
    public static final RegistryObject<EntityType<CDTNTEntity>> CdTNT = ENTITY_TYPES.register(
            "cd_tnt", () -> EntityType.Builder.m_20704_(CDTNTEntity::new, MobCategory.CREATURE).m_20699_(1f, 1f)
            .m_20712_(new ResourceLocation("towerdefenseunits","cd_tnt").toString()));

    // Arrows
    public static final RegistryObject<EntityType<HugeArrowEntity>> HugeArrow = ENTITY_TYPES.register(
            "huge_arrow", () -> EntityType.Builder.m_20704_(HugeArrowEntity::new, MobCategory.CREATURE).m_20699_(2f, 2f)
            .m_20712_(new ResourceLocation("towerdefenseunits","huge_arrow").toString()));

    /**
     * Unlike every other entry, this one and PlaguingBall use MobCategory.MISC and give m_20704_
     * an explicit type argument. They also add m_20702_(4) and m_20717_(20) to the chain. Both are
     * left out of onAttribute.
     */
    public static final RegistryObject<EntityType<UnitArrowEntity>> UnitArrow = ENTITY_TYPES.register(
            "unit_arrow", () -> EntityType.Builder.<UnitArrowEntity>m_20704_(UnitArrowEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f)
            .m_20702_(4).m_20717_(20).m_20712_(new ResourceLocation("towerdefenseunits","unit_arrow").toString()));
    /**
     * Same builder chain and values as UnitArrow, differing only in constructor and path.
     */
    public static final RegistryObject<EntityType<PlaguingBallEntity>> PlaguingBall = ENTITY_TYPES.register(
            "plaguing_ball", () -> EntityType.Builder.<PlaguingBallEntity>m_20704_(PlaguingBallEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f)
            .m_20702_(4).m_20717_(20).m_20712_(new ResourceLocation("towerdefenseunits","plaguing_ball").toString()));

    //Other Entities
    public static final RegistryObject<EntityType<ForcefieldEntity>> Forcefield = ENTITY_TYPES.register(
            "forcefield", () -> EntityType.Builder.m_20704_(ForcefieldEntity::new, MobCategory.CREATURE).m_20699_(0.2f, 1.0f)
            .m_20712_(new ResourceLocation("towerdefenseunits","forcefield").toString()));
}
