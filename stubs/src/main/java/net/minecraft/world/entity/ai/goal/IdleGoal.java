// Stand-in helper for the game's vanilla goals that the stand-in leaves idle (looking around, strolling, villages).
package net.minecraft.world.entity.ai.goal;

abstract class IdleGoal extends Goal {
    @Override
    public boolean m_8036_() {
        return false;
    }
}
