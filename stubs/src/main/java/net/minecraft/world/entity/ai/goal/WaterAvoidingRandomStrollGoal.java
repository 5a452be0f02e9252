// Stand-in for the game's class net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal (idle in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends IdleGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
    }
}
