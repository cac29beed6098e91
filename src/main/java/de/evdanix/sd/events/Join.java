/*
 * Runs when a player joins. The join message is hidden, a title is sent, and players without the
 * dev flag are kicked while Dev.mode is on. A player with no perk gets a placeholder value. Before
 * the game starts, every online player gets the pre-start scoreboard and the joiner goes to the
 * lobby. After the start, a living player gets a 10-second protection countdown. A revived player
 * is moved to Grab and kicked to rejoin, and a dead player is sent to Heaven.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.main.Main;
import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.ScoreboardManager;
import de.evdanix.sd.utils.Send;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Join implements Listener{
	
	public int taskID;
	
	 /**
	  * Holds one countdown runnable per player. A rejoin replaces the old entry with a new
	  * runnable, and entries are never removed here.
	  */
	 public static HashMap<Player, BukkitRunnable> protectionHM = new HashMap<Player, BukkitRunnable>();

	@EventHandler
	public void onShitDoinglol(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		Send.send(p, "\n §cBei Fehlern \n Bitte im Discord Melden \n", "\n §cSilent Death \n §6Season 1 \n");
		e.setJoinMessage(null);
		if(Config.config.getBoolean("Dev.mode") && !Config.user.getBoolean(p.getName()  + ".dev")) {
			p.kickPlayer("§cSilent Death \n §2Dev Mode §con \n §cYou arent a Dev!");
		}
			// Hit and Life call equalsIgnoreCase on the perk string, so every player is given a
			// value to compare against.
			if(Config.user.getString(p.getName() + ".perk") == null) {
				Config.user.set(p.getName() + ".perk", "PLSSET");
				try {
					Config.user.save(Config.getFile());
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		if(Utils.started() == false) {
			for(Player all : Bukkit.getOnlinePlayers()) {
				ScoreboardManager.sendToPlayer2(all);				
			}
				p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Lobby.World")), Config.config.getDouble("Lobby.X"), Config.config.getDouble("Lobby.Y"),Config.config.getDouble("Lobby.Z")));
		} else {
			if(Config.user.getBoolean(p.getName() + ".dead") == false) { 
			if(Config.user.getBoolean(p.getName() + ".revived") == false) {
			// Health and position are captured once at join. The countdown keeps reapplying them,
			// and health is used only when Quit has set healthex.
			final double health = Config.user.getDouble(p.getName() + ".health");
			final Location loc = p.getLocation();
				// spawn protection countdown: holds the player in place for 10 seconds
				protectionHM.put(p, new BukkitRunnable() {
				int c = 10;
				// Runs every 20 ticks (about once per second) from 10 down; at 0 it cancels itself,
				// not the map entry, which a rejoin replaces.
				public void run() {
				if(c <= 0) {
					p.sendMessage("Schutzzeit ist zu ende!");
					Bukkit.getScheduler().cancelTask(getTaskId());
				} else {
					p.sendMessage("Du bist noch für " + c + " sekunden geschützt!");
					// Teleports the player back to where they joined, keeping them pinned for the
					// countdown.
					p.teleport(loc);
					if(Config.user.getBoolean(p.getName() + ".healthex")){
						p.setHealth(health);
				}
				c--;
			}
		}
	});
				// With delay 0 and period 20 ticks, the messages run 10 down to 1, about one per
				// second. The tenth-second tick then ends the task.
				protectionHM.get(p).runTaskTimer(Main.instance, 0, 20L);
		for(Player all : Bukkit.getOnlinePlayers()) {
			ScoreboardManager.sendToPlayer(all);
		}
		} else {
			// The revived flag is cleared before the kick, so the next join of this player takes
			// the protection path.
			p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Grab.world")), Config.config.getDouble("Grab.x"), Config.config.getDouble("Grab.y") ,Config.config.getDouble("Grab.z")));
			Config.user.set(p.getName() + ".revived", false);
			p.kickPlayer("§cRevived! \n Pls Rejoin to get your Body");
		}
	} else {
		p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")), Config.config.getDouble("Heaven.x"), Config.config.getDouble("Heaven.y"),Config.config.getDouble("Heaven.z")));
		
			}
			}
		}
}
