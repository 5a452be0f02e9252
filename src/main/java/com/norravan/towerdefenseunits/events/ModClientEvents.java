package com.norravan.towerdefenseunits.events;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.entities.AbstractUnitEntity;
import com.norravan.towerdefenseunits.entities.AngererEntity;


import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the FORGE bus on both sides, so these handlers also run on a dedicated server.
 */
@Mod.EventBusSubscriber(
   modid = "towerdefenseunits",
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class ModClientEvents {
   public ModClientEvents() {
   }

   @SubscribeEvent
   public static void tickOffMobs(EntityJoinLevelEvent event) {
      Entity entity = event.getEntity();
      if (entity instanceof Enemy && entity instanceof PathfinderMob) {
         PathfinderMob mob = (PathfinderMob)entity;
         // whiteList selects whether the list works as a whitelist (true) or a blacklist (false). With
         // true, only listed mobs get the goal. With false, only unlisted ones do.
         boolean whiteList = TowerDefenseConfig.mobAngererlist_whiteorblack.get();
         // A mob counts as listed if the list holds its m_20078_ value or the namespace of its
         // type key.
         boolean listed = TowerDefenseConfig.mobAngererList.get().contains(entity.m_20078_()) || TowerDefenseConfig.mobAngererList.get().contains(EntityType.m_20613_(entity.m_6095_()).m_135827_());
         if (whiteList == listed) {
            // At priority 0, this goal makes the mob target AngererEntity.
            mob.f_21346_.m_25352_(0, new NearestAttackableTargetGoal(mob, AngererEntity.class, true, false));
         }
      }

   }

   @SubscribeEvent
   public static void preventFriendlyFire(LivingHurtEvent event) {
      // Damage to any non-Enemy is cancelled when the source's m_7639_ is an AbstractUnitEntity.
      if (!(event.getEntity() instanceof Enemy) && event.getSource().m_7639_() instanceof AbstractUnitEntity) {
         event.setCanceled(true);
      }

   }
}
