// Stand-in for the game's class net.minecraft.world.scores.Scoreboard: teams and the entries (entity UUIDs) on them.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOfEntry = new HashMap<>();

    public PlayerTeam addPlayerTeam(String name) {
        // A taken name returns its existing team here; the game's addPlayerTeam throws.
        return teams.computeIfAbsent(name, PlayerTeam::new);
    }

    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    public boolean m_6546_(String entry, PlayerTeam team) {
        if (team == null) return false;
        teamOfEntry.put(entry, team);
        return true;
    }

    public PlayerTeam getPlayersTeam(String entry) {
        return teamOfEntry.get(entry);
    }
}
