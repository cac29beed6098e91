// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.scoreboard;

public interface Objective {

    void setDisplayName(String displayName) throws IllegalStateException, IllegalArgumentException;

    void setDisplaySlot(DisplaySlot slot) throws IllegalStateException;

    Score getScore(String entry) throws IllegalArgumentException, IllegalStateException;
}
