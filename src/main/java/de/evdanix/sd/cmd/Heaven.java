/*
 * Opens a menu for a player sender through a new Utils instance. Console and other senders are
 * ignored, and false is returned either way.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heaven implements CommandExecutor{

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		// HeavenInv handles the clicks in the menu opened here.
		if (s instanceof Player){
			Player p = (Player) s;
			new Utils().openInv(p);
		}
		return false;
	}

}
