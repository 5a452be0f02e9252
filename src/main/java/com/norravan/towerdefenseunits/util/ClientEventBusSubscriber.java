/*
 * Registers, on the client side only, how each of the mod's custom entities is drawn. Forge calls
 * the two static handlers on the mod event bus. registerLayers maps each model's LAYER_LOCATION to
 * the supplier that builds its layer definition. onClientSetup maps each entity type to the
 * constructor of its renderer. Neither handler builds anything itself; Forge stores the method
 * references and calls them later, when it creates models and renderers, and a renderer can only
 * bake model layers whose locations were registered in registerLayers.
 */
package com.norravan.towerdefenseunits.util;

import com.norravan.towerdefenseunits.client.model.AngererModel;
import com.norravan.towerdefenseunits.client.model.CDTNTModel;
import com.norravan.towerdefenseunits.client.model.CataDynamiteModel;
import com.norravan.towerdefenseunits.client.model.DoomTombModel;
import com.norravan.towerdefenseunits.client.model.DynamiteModel;
import com.norravan.towerdefenseunits.client.model.FireCloudModel;
import com.norravan.towerdefenseunits.client.model.ForcefieldModel;
import com.norravan.towerdefenseunits.client.model.HugeArrowModel;
import com.norravan.towerdefenseunits.client.model.PlaguingTurretModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombieArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombieArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombieModel;
import com.norravan.towerdefenseunits.client.model.SnipingTurretModel;
import com.norravan.towerdefenseunits.client.model.TurretModel;
import com.norravan.towerdefenseunits.client.render.AngererRenderer;
import com.norravan.towerdefenseunits.client.render.CDTNTRenderer;
import com.norravan.towerdefenseunits.client.render.CataDynamiteRenderer;
import com.norravan.towerdefenseunits.client.render.DoomTombRenderer;
import com.norravan.towerdefenseunits.client.render.DynamiteRenderer;
import com.norravan.towerdefenseunits.client.render.FireCloudRenderer;
import com.norravan.towerdefenseunits.client.render.ForcefieldRenderer;
import com.norravan.towerdefenseunits.client.render.HugeArrowRenderer;
import com.norravan.towerdefenseunits.client.render.PlaguingTurretRenderer;
import com.norravan.towerdefenseunits.client.render.ReinforcedGiantRenderer;
import com.norravan.towerdefenseunits.client.render.ReinforcedSkeleMageRenderer;
import com.norravan.towerdefenseunits.client.render.ReinforcedSkeletonRenderer;
import com.norravan.towerdefenseunits.client.render.ReinforcedZombMageRenderer;
import com.norravan.towerdefenseunits.client.render.ReinforcedZombieRenderer;
import com.norravan.towerdefenseunits.client.render.SnipingTurretRenderer;
import com.norravan.towerdefenseunits.client.render.TurretRenderer;
import com.norravan.towerdefenseunits.client.render.UnitArrowRenderer;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With the Dist.CLIENT value, Forge subscribes this class only on the client distribution, where
 * the rendering and model classes it references are available.
 */
@Mod.EventBusSubscriber(modid = "towerdefenseunits", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventBusSubscriber {

	/**
	 * Each call pairs a model's layer location with a supplier of its layer definition. Forge runs
	 * these suppliers later, when it builds the set of layer definitions that renderers bake their
	 * model parts from.
	 */
	@SubscribeEvent
	public static void registerLayers(final EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each humanoid unit registers three layers: its body, an armor layer and an outer armor
		// layer, each with its own location and builder.
		event.registerLayerDefinition(ReinforcedZombieModel.LAYER_LOCATION, ReinforcedZombieModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedZombieArmorModel.LAYER_LOCATION,
				ReinforcedZombieArmorModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedZombieArmorOuterModel.LAYER_LOCATION,
				ReinforcedZombieArmorOuterModel::createBodyLayer);

		event.registerLayerDefinition(ReinforcedSkeletonModel.LAYER_LOCATION, ReinforcedSkeletonModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedSkeletonArmorModel.LAYER_LOCATION,
				ReinforcedSkeletonArmorModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedSkeletonArmorOuterModel.LAYER_LOCATION,
				ReinforcedSkeletonArmorOuterModel::createBodyLayer);

		event.registerLayerDefinition(ReinforcedSkeleMageModel.LAYER_LOCATION,
				ReinforcedSkeleMageModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedSkeleMageArmorModel.LAYER_LOCATION,
				ReinforcedSkeleMageArmorModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedSkeleMageArmorOuterModel.LAYER_LOCATION,
				ReinforcedSkeleMageArmorOuterModel::createBodyLayer);

		event.registerLayerDefinition(ReinforcedZombMageModel.LAYER_LOCATION, ReinforcedZombMageModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedZombMageArmorModel.LAYER_LOCATION,
				ReinforcedZombMageArmorModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedZombMageArmorOuterModel.LAYER_LOCATION,
				ReinforcedZombMageArmorOuterModel::createBodyLayer);

		// The giant's three locations are paired with the reinforced zombie models'
		// createBodyLayer builders, so the giant's body and armor layers get the zombie's
		// geometry, and any change to those zombie builders also changes the giant.
		event.registerLayerDefinition(ReinforcedGiantModel.LAYER_LOCATION, ReinforcedZombieModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedGiantArmorModel.LAYER_LOCATION,
				ReinforcedZombieArmorModel::createBodyLayer);
		event.registerLayerDefinition(ReinforcedGiantArmorOuterModel.LAYER_LOCATION,
				ReinforcedZombieArmorOuterModel::createBodyLayer);

		// The remaining models each register a single body layer with no armor layers.
		event.registerLayerDefinition(DoomTombModel.LAYER_LOCATION, DoomTombModel::createBodyLayer);
		event.registerLayerDefinition(AngererModel.LAYER_LOCATION, AngererModel::createBodyLayer);
		event.registerLayerDefinition(TurretModel.LAYER_LOCATION, TurretModel::createBodyLayer);
		event.registerLayerDefinition(PlaguingTurretModel.LAYER_LOCATION, PlaguingTurretModel::createBodyLayer);
		event.registerLayerDefinition(SnipingTurretModel.LAYER_LOCATION, SnipingTurretModel::createBodyLayer);

		event.registerLayerDefinition(CataDynamiteModel.LAYER_LOCATION, CataDynamiteModel::createBodyLayer);
		event.registerLayerDefinition(DynamiteModel.LAYER_LOCATION, DynamiteModel::createBodyLayer);
		event.registerLayerDefinition(FireCloudModel.LAYER_LOCATION, FireCloudModel::createBodyLayer);
		event.registerLayerDefinition(CDTNTModel.LAYER_LOCATION, CDTNTModel::createBodyLayer);
		event.registerLayerDefinition(HugeArrowModel.LAYER_LOCATION, HugeArrowModel::createBodyLayer);
		event.registerLayerDefinition(ForcefieldModel.LAYER_LOCATION, ForcefieldModel::createBodyLayer);
	}

	/**
	 * Each call maps an entity type to a renderer factory. The ::new reference is the renderer's
	 * constructor, which Forge later calls with a renderer context, so no renderer is built during
	 * this event. Each get() resolves an entity type from the mod's registry, which works because
	 * Forge registers entity types before firing this event.
	 */
	@SubscribeEvent
	public static void onClientSetup(final EntityRenderersEvent.RegisterRenderers event) {
		event.registerEntityRenderer(ModEntityTypes.ReinforcedZombie.get(), ReinforcedZombieRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.ReinforcedSkeleton.get(), ReinforcedSkeletonRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.ReinforcedSkeleMage.get(), ReinforcedSkeleMageRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.ReinforcedZombMage.get(), ReinforcedZombMageRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.ReinforcedGiant.get(), ReinforcedGiantRenderer::new);

		event.registerEntityRenderer(ModEntityTypes.DoomTomb.get(), DoomTombRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.Angerer.get(), AngererRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.Turret.get(), TurretRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.PlaguingTurret.get(), PlaguingTurretRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.SnipingTurret.get(), SnipingTurretRenderer::new);

		// Of the projectile and effect entity types below, UnitArrow and PlaguingBall are the only
		// ones with no model of a matching name registered in registerLayers.
		event.registerEntityRenderer(ModEntityTypes.CataDynamite.get(), CataDynamiteRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.Dynamite.get(), DynamiteRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.FireCloud.get(), FireCloudRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.CdTNT.get(), CDTNTRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.HugeArrow.get(), HugeArrowRenderer::new);
		event.registerEntityRenderer(ModEntityTypes.UnitArrow.get(), UnitArrowRenderer::new);
		// The plaguing ball uses the vanilla ThrownItemRenderer, which draws the entity as a flat
		// item sprite facing the camera, so it needs no model layer of its own.
		event.registerEntityRenderer(ModEntityTypes.PlaguingBall.get(), ThrownItemRenderer::new);

		event.registerEntityRenderer(ModEntityTypes.Forcefield.get(), ForcefieldRenderer::new);
	}
}
