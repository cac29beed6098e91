/*
 * Records where a tower stands, for ActivateT to recolour later. When a player names tower 1, 2 or
 * 3, their world name and block coordinates are written under Turm.N in Config.config, which is
 * then saved to getFile2(). Other tower numbers are ignored without a reply.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.Config;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetTurm implements CommandExecutor{

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		// Only a player with a tower number sets a tower; the console or no number does nothing.
		if (!(s instanceof Player) || args.length == 0){
			return false;
		}
		Player p = (Player) s;
		// getBlockX and the other block getters floor the position, so x = -3.4 gives -4 and names
		// the block the player's feet are in. Setting a tower again overwrites its old position
		// but leaves its activ flag as it was.
		if (args[0].equalsIgnoreCase("1")){
			Config.config.set("Turm.1.world", p.getWorld().getName());
			Config.config.set("Turm.1.x", p.getLocation().getBlockX());
			Config.config.set("Turm.1.y", p.getLocation().getBlockY());
			Config.config.set("Turm.1.z", p.getLocation().getBlockZ());
			try {
				Config.config.save(Config.getFile2());
			} catch (IOException e) {
				e.printStackTrace();
			}
			p.sendMessage("§cSet!");
		} else
			if (args[0].equalsIgnoreCase("2")){
				Config.config.set("Turm.2.world", p.getWorld().getName());
				Config.config.set("Turm.2.x", p.getLocation().getBlockX());
				Config.config.set("Turm.2.y", p.getLocation().getBlockY());
				Config.config.set("Turm.2.z", p.getLocation().getBlockZ());
				try {
					Config.config.save(Config.getFile2());
				} catch (IOException e) {
					e.printStackTrace();
				}
				p.sendMessage("§cSet!");
			} else
				if (args[0].equalsIgnoreCase("3")){
					Config.config.set("Turm.3.world", p.getWorld().getName());
					Config.config.set("Turm.3.x", p.getLocation().getBlockX());
					Config.config.set("Turm.3.y", p.getLocation().getBlockY());
					Config.config.set("Turm.3.z", p.getLocation().getBlockZ());
					try {
						Config.config.save(Config.getFile2());
					} catch (IOException e) {
						e.printStackTrace();
					}
					p.sendMessage("§cSet!");
				}
		return false;
	}

}
