/*
 * Handles player deaths, but only after the game has started. It first sets the player's ntheaven
 * flag, which Move reads on the next movement to send them to Heaven. A player flagged killer dies
 * with no message. Any other player drops their skull, gets a death announcement, is marked dead
 * and is teleported to the configured Heaven location.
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class Death implements Listener{
	
	public int end;
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
	if(Utils.started()) {	
		Config.user.set(p.getName() + ".ntheaven", true);
		try {
			// Each set is saved to the user file at once, so the flag survives a restart even if a
			// later step throws.
			Config.user.save(Config.getFile());
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		
		if(Config.user.getBoolean(p.getName() + ".killer")) {
			e.setDeathMessage(null);
		} else {
		p.getWorld().dropItem(p.getLocation(), Utils.Skull(p.getName()));
		e.setDeathMessage("§2The User " + "§c" + p.getName() + " §2died!");
		Config.user.set(p.getName() + ".dead", true);
		try {
			Config.user.save(Config.getFile());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")), Config.config.getDouble("Heaven.x"), Config.config.getDouble("Heaven.y"), Config.config.getDouble("Heaven.z")));
		}
	}
	}
	
}
