// Stand-in for the game's class net.minecraft.world.scores.Team.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String m_5758_();
}
