// Stand-in for the game's class net.minecraft.world.scores.PlayerTeam: a named team of scoreboard entries.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {
    private final String name;

    public PlayerTeam(String name) {
        this.name = name;
    }

    @Override
    public String m_5758_() {
        return name;
    }
}
