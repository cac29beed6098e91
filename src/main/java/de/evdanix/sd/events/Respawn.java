/*
 * Handles respawns after the game has started. A player without the killer flag triggers a
 * scoreboard refresh for everyone online. A killer's respawn calls Utils.end instead. Either way,
 * the respawned player is then teleported to the Heaven location.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.ScoreboardManager;
import de.evdanix.sd.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Respawn implements Listener {
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		if(Utils.started()) {
		if(!Config.user.getBoolean(p.getName() + ".killer")) {
		for(Player all : Bukkit.getOnlinePlayers()) {
			ScoreboardManager.update2(all);
		}
		} else {
			Utils.end(p);
		}
		p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")), Config.config.getDouble("Heaven.x"), Config.config.getDouble("Heaven.y") ,Config.config.getDouble("Heaven.z")));
		}
	}

}
