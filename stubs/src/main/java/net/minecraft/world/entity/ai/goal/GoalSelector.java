// Stand-in for the game's class net.minecraft.world.entity.ai.goal.GoalSelector: runs goals by priority; a running goal keeps its flags from goals of lower priority.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public List<Goal> getGoals() {
        return entries.stream().map(entry -> entry.goal).toList();
    }

    public void tick() {
        for (Entry entry : entries)
            if (entry.running && !entry.goal.m_8045_()) entry.stop();
        for (Entry entry : entries) {
            if (entry.running || !entry.goal.m_8036_() || !canTakeFlags(entry)) continue;
            // Any running lower-priority goal that shares a flag is always stopped here; the
            // game's selector keeps such a goal running when it is not interruptable.
            for (Entry other : entries)
                if (other.running && other.priority > entry.priority && shareFlags(entry, other)) other.stop();
            entry.running = true;
            entry.goal.m_8056_();
        }
        for (Entry entry : entries)
            if (entry.running) entry.goal.m_8037_();
    }

    private boolean canTakeFlags(Entry entry) {
        for (Entry other : entries)
            if (other.running && other.priority <= entry.priority && shareFlags(entry, other)) return false;
        return true;
    }

    private static boolean shareFlags(Entry a, Entry b) {
        for (Goal.Flag flag : a.goal.getFlags())
            if (b.goal.getFlags().contains(flag)) return true;
        return false;
    }

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.m_8041_();
        }
    }
}
