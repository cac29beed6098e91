// Stand-in for the host: CraftBukkit's scoreboard, with the sidebar a player is shown.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {

    private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    private CraftObjective sidebar;

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        // The criteria is ignored and the name length is not checked, whereas CraftBukkit rejects
        // names longer than 16 characters.
        if (objectives.containsKey(name))
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        CraftObjective objective = new CraftObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (CraftObjective objective : objectives.values())
            entries.addAll(objective.scores.keySet());
        return entries;
    }

    @Override
    public void resetScores(String entry) {
        for (CraftObjective objective : objectives.values())
            objective.scores.remove(entry);
    }

    /** The sidebar's title, then its lines from the highest score down; empty with none shown. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        if (sidebar != null) {
            lines.add(sidebar.title);
            sidebar.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .forEach(line -> lines.add(line.getValue() + " " + line.getKey()));
        }
        return lines;
    }

    private final class CraftObjective implements Objective {

        private final Map<String, Integer> scores = new LinkedHashMap<>();
        private String title;

        private CraftObjective(String name) {
            title = name;
        }

        @Override
        public void setDisplayName(String displayName) {
            title = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            if (slot == DisplaySlot.SIDEBAR)
                sidebar = this;
            else if (sidebar == this)
                sidebar = null;
        }

        @Override
        public Score getScore(String entry) {
            return new Score() {
                @Override
                public int getScore() {
                    return scores.getOrDefault(entry, 0);
                }

                @Override
                public void setScore(int score) {
                    scores.put(entry, score);
                }
            };
        }
    }
}
