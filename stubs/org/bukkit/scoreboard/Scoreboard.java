// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {

    Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;

    Set<String> getEntries();

    void resetScores(String entry) throws IllegalArgumentException;
}
