/*
 * Opens the DontTryInv menu for the player who runs the command. Any other sender gets no menu,
 * and the method returns false in both cases.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.inv.DontTryInv;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DontTry implements CommandExecutor{

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (s instanceof Player){
			Player p = (Player) s;
			DontTryInv.openInv(p);
		}
		return false;
	}

}
