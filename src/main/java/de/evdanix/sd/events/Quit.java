/*
 * Refreshes every online player's scoreboard when someone leaves or is kicked, and hides the quit
 * message. On quit it saves the player's current health and sets healthex. Join reads these to
 * restore that health during the protection countdown.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.ScoreboardManager;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {
	
	
	@EventHandler
	public void onQuitBitch(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		for(Player all : Bukkit.getOnlinePlayers()) {
			ScoreboardManager.update(all);
		}
		e.setQuitMessage(null);
		// healthex tells the protection countdown in Join to reapply the health saved on the next
		// line.
		Config.user.set(p.getName() + ".healthex", true);
		Config.user.set(p.getName() +".health", p.getHealth());
		try {
			Config.user.save(Config.getFile());
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}
		
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		for(Player all : Bukkit.getOnlinePlayers()) {
			ScoreboardManager.update(all);
		}
	}
}
