/*
 * Manages developer access. With one argument, on or off sets the global Dev.mode flag in
 * Config.config and saves it to getFile2(). With two arguments, add or remove sets the per-player
 * key name.dev in Config.user and saves it to getFile(). The sender is not checked, so the console
 * can use it too.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.Config;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DevMode implements CommandExecutor{

	/**
	 * Any other argument count or word does nothing and sends no reply.
	 */
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (args.length==1){
			if (args[0].equalsIgnoreCase("on")){
				Config.config.set("Dev.mode", true);
				try {
					Config.config.save(Config.getFile2());
				} catch (IOException e) {
					e.printStackTrace();
				}
				s.sendMessage("§con");
			}else
				if (args[0].equalsIgnoreCase("off")){
					Config.config.set("Dev.mode", false);
					try {
						Config.config.save(Config.getFile2());
					} catch (IOException e) {
						e.printStackTrace();
					}
					s.sendMessage("§coff");
				}
		} else
			if (args.length==2){
				if (args[0].equalsIgnoreCase("add")){
					// An online player is found by the start of the name; an offline one is taken
					// by the name as typed.
					Player t = Bukkit.getPlayer(args[1]);
					String name = t != null ? t.getName() : args[1];
					s.sendMessage("§cadd "+name);
					Config.user.set(name+".dev", true);
					try {
						Config.user.save(Config.getFile());
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else
					if (args[0].equalsIgnoreCase("remove")){
						Player t = Bukkit.getPlayer(args[1]);
						String name = t != null ? t.getName() : args[1];
						s.sendMessage("§cremove "+name);
						// Removal writes false instead of deleting the key, so the name stays in
						// the user file.
						Config.user.set(name+".dev", false);
						try {
							Config.user.save(Config.getFile());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
			} 
		return false;
	}

}
