/*
 * Opens the KillerToolInv inventory for a player whose Config.user entry name.killer is true, but
 * only while Delay.delay in Config.config is false. Otherwise the player is told why, and the
 * console gets nothing.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.inv.KillerToolInv;
import de.evdanix.sd.utils.Config;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KillerTools implements CommandExecutor{

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (s instanceof Player){
			Player p = (Player) s;
			if (Config.user.getBoolean(p.getName()+".killer")){
				if (!Config.config.getBoolean("Delay.delay")){
					KillerToolInv.open(p);
					p.sendMessage("§2Inv §copen");
				} else
					p.sendMessage("§cDelay!");
			} else
				p.sendMessage("§cYou arent the Killer!");
		}
		return false;
	}

}
