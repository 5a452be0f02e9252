// Stand-in for the game's class net.minecraft.world.entity.ai.goal.RandomLookAroundGoal (idle in the stand-in).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends IdleGoal {
    public RandomLookAroundGoal(Mob mob) {
    }
}
