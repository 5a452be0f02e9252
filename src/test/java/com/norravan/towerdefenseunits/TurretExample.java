/*
 * Runs the turret scenario as a plain program outside JUnit. It loads the mod as a client, places
 * a turret by using its item on the top face of the block under the origin, and spawns a zombie
 * eight blocks east. It then ticks the level up to 200 times while the zombie lives, printing
 * arrow and health counts every 20 ticks. Unlike TestWorld, it sets no game directory before
 * loading.
 */
package com.norravan.towerdefenseunits;

import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.GameLoader;

/** The README's start: the game's part of placing a turret near a zombie and letting the level run. */
public class TurretExample {
    public static void main(String[] args) {
        GameLoader.load(TowerDefenseUnitsMod.class, Dist.CLIENT);
        ServerLevel level = new ServerLevel();
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(RegistryHandler.TURRET.get()));
        // The click targets the block at (0, -1, 0) on its UP face, so the turret is asked to go
        // just above it, at y 0 where the zombie is also put.
        RegistryHandler.TURRET.get().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, new BlockPos(0, -1, 0), Direction.UP));
        System.out.println("Placed: " + level.entities());

        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.m_6034_(8.5, 0, 0.5);
        level.m_7967_(zombie);
        System.out.println("Zombie health: " + zombie.m_21223_());

        int arrows = 0;
        // The loop ends early once the zombie's m_6084_ turns false, so the last line tells
        // whether it outlived the 200 ticks, ten seconds at 20 ticks a second.
        for (int tick = 1; tick <= 200 && zombie.m_6084_(); tick++) {
            level.tick();
            // An arrow is counted only when its f_19797_ equals 1, so it is not counted again on
            // every later tick it stays in the level.
            for (var entity : level.entities())
                if (entity instanceof UnitArrowEntity && entity.f_19797_ == 1) arrows++;
            if (tick % 20 == 0) System.out.printf("tick %d: %d arrows shot, zombie health %.1f%n", tick, arrows, zombie.m_21223_());
        }
        System.out.println(zombie.m_6084_() ? "The zombie survived." : "The zombie was killed by the turret's arrows.");
    }
}
