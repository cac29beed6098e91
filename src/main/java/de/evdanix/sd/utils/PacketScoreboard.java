package de.evdanix.sd.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * One sidebar for one player, on a scoreboard of its own; each line is an entry whose score is its
 * line number.
 */
public class PacketScoreboard {

    public boolean displayed;

    private final Player player;
    private final Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
    private Objective objective;

    public PacketScoreboard(Player player){
        this.player = player;
    }

    public void sendSidebar(String title){
        // Calling this twice on one instance throws, since the objective name "sidebar" is then
        // already registered.
        objective = scoreboard.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(title);
        player.setScoreboard(scoreboard);
        displayed = true;
    }

    public void setLine(int score, String text){
        // The text itself is the entry, so two lines with the same text share one score. Before
        // sendSidebar the objective is still null.
        objective.getScore(text).setScore(score);
    }

    public void removeLine(int score){
        // Every entry at that score is reset, so replacing a line means removeLine, then setLine
        // with the new text.
        for (String entry : scoreboard.getEntries()) {
            if (objective.getScore(entry).getScore() == score)
                scoreboard.resetScores(entry);
        }
    }

    /**
     * Clears whatever sidebar the player sees by showing an empty scoreboard.
     */
    public void remove(){
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        displayed = false;
    }
}
