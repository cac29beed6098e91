/*
 * Acts on player movement after the game has started. A player with the ntheaven flag set by Death
 * is sent to Heaven on their next move, and the flag is cleared. A player flagged both killer and
 * dead triggers Utils.end once.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Move implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(Utils.started()) {
		if(Config.user.getBoolean(p.getName() + ".ntheaven")) {
			p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")), Config.config.getDouble("Heaven.x"), Config.config.getDouble("Heaven.y"),Config.config.getDouble("Heaven.z")));
			Config.user.set(p.getName() + ".ntheaven", false);
			try {
				Config.user.save(Config.getFile());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} 
		if(Config.user.getBoolean(p.getName() + ".killer")) {
			if(Config.user.getBoolean(p.getName() + ".dead")) {
				// killerdead is set right after the call, so later moves of the same dead killer
				// do not end the game again.
				if(!Config.user.getBoolean(p.getName() + ".killerdead")) {
					Utils.end(p);
					Config.user.set(p.getName() + ".killerdead", true);
					try {
						Config.user.save(Config.getFile());
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		   }
		}
	}
}
