// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {

    void kickPlayer(String message);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location location, Effect effect, int data);

    void setScoreboard(Scoreboard scoreboard);
}
