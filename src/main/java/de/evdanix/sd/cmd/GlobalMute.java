/*
 * Flips the global Mute flag in Config.config on every call, ignoring the arguments and the
 * sender, then saves to getFile2(). A missing key reads as false, so the first call turns muting
 * on.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.Config;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GlobalMute implements CommandExecutor{

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (!Config.config.getBoolean("Mute")){
			Config.config.set("Mute", true);
			s.sendMessage("Mute on");
			try {
				Config.config.save(Config.getFile2());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else{
			Config.config.set("Mute", false);
			s.sendMessage("Mute off");
			try {
				Config.config.save(Config.getFile2());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

}
