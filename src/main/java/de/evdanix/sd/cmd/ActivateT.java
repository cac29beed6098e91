/*
 * Reads the tower position that SetTurm stored under Turm.1, Turm.2 or Turm.3 in the shared
 * Config.config and switches that tower between active and inactive. Turning a tower on first
 * sends a chat line, a title and a sound to every online player, then sets the stored block.
 * Turning it off only sets the block, with no announcement. Each switch saves Config.config to
 * Config.getFile2(), so the flag survives a restart. The three tower branches are copies that
 * differ only in the key prefix and text, so a change to one must be repeated in the others.
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Titles;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles one of three towers by "turm" followed by 1, 2 or 3, flips its "Turm.N.activ" flag and
 * recolours the block stored by SetTurm. Needs at least two arguments; fewer do nothing.
 */
public class ActivateT implements CommandExecutor{

	/**
	 * Deprecation is suppressed for setTypeIdAndData, which takes a numeric block id and a data
	 * byte. A tower number other than 1, 2 or 3 leaves everything unchanged.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		// The length check makes sure args[1] exists before it is read; both words are compared
		// ignoring case.
		if (args.length > 1 && args[0].equalsIgnoreCase("turm")){
			if (args[1].equalsIgnoreCase("1")){
				// getBoolean returns false for a missing key, so a tower whose flag was never
				// written counts as inactive and the first call activates it.
				if (!Config.config.getBoolean("Turm.1.activ")){
					Config.config.set("Turm.1.activ", true);
					for(Player all : Bukkit.getOnlinePlayers()){
						all.sendMessage("§cTower 1 ACTIVE");
						Titles.send(all, 5, 20, 5, "§2The Tower 1 is now", "§aACTIVE");
						all.playSound(all.getLocation(), Sound.ENDERDRAGON_GROWL, 0.2F, 0.2F);
					}
					// SetTurm saved the coordinates as block integers, and they are read back here
					// as doubles, so the Location lands on that block. Data value 14 marks the
					// tower as active, and true applies physics after the change.
					Bukkit.getWorld(Config.config.getString("Turm.1.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.1.world")), Config.config.getDouble("Turm.1.x"), Config.config.getDouble("Turm.1.y"), Config.config.getDouble("Turm.1.z"))).setTypeIdAndData(95, (byte) 14, true);
					// A failed save is only printed, so the flag stays flipped in memory while the
					// file keeps the old value.
					try {
						Config.config.save(Config.getFile2());
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else{
					Config.config.set("Turm.1.activ", false);
					// Deactivating uses data value 11 and skips the announcement.
					Bukkit.getWorld(Config.config.getString("Turm.1.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.1.world")), Config.config.getDouble("Turm.1.x"), Config.config.getDouble("Turm.1.y"), Config.config.getDouble("Turm.1.z"))).setTypeIdAndData(95, (byte) 11, true);
					try {
						Config.config.save(Config.getFile2());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else
				if (args[1].equalsIgnoreCase("2")){
					if (!Config.config.getBoolean("Turm.2.activ")){
						Config.config.set("Turm.2.activ", true);
						for(Player all : Bukkit.getOnlinePlayers()){
							all.sendMessage("§cTower 2 ACTIVE");
							Titles.send(all, 5, 20, 5, "§2The Tower 2 is now", "§aACTIVE");
							all.playSound(all.getLocation(), Sound.ENDERDRAGON_GROWL, 0.2F, 0.2F);
						}
						Bukkit.getWorld(Config.config.getString("Turm.2.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.2.world")), Config.config.getDouble("Turm.2.x"), Config.config.getDouble("Turm.2.y"), Config.config.getDouble("Turm.2.z"))).setTypeIdAndData(95, (byte) 14, true);
						try {
							Config.config.save(Config.getFile2());
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else{
						Config.config.set("Turm.2.activ", false);
						Bukkit.getWorld(Config.config.getString("Turm.2.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.2.world")), Config.config.getDouble("Turm.2.x"), Config.config.getDouble("Turm.2.y"), Config.config.getDouble("Turm.2.z"))).setTypeIdAndData(95, (byte) 11, true);
						try {
							Config.config.save(Config.getFile2());
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}  else
					if (args[1].equalsIgnoreCase("3")){
						if (!Config.config.getBoolean("Turm.3.activ")){
							Config.config.set("Turm.3.activ", true);
							for(Player all : Bukkit.getOnlinePlayers()){
								all.sendMessage("§cTower 3 ACTIVE");
								Titles.send(all, 5, 20, 5, "§2The Tower 3 is now", "§aACTIVE");
								all.playSound(all.getLocation(), Sound.ENDERDRAGON_GROWL, 0.2F, 0.2F);
							}
							Bukkit.getWorld(Config.config.getString("Turm.3.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.3.world")), Config.config.getDouble("Turm.3.x"), Config.config.getDouble("Turm.3.y"), Config.config.getDouble("Turm.3.z"))).setTypeIdAndData(95, (byte) 14, true);
							try {
								Config.config.save(Config.getFile2());
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else{
							Config.config.set("Turm.3.activ", false);
							Bukkit.getWorld(Config.config.getString("Turm.3.world")).getBlockAt(new Location(Bukkit.getWorld(Config.config.getString("Turm.3.world")), Config.config.getDouble("Turm.3.x"), Config.config.getDouble("Turm.3.y"), Config.config.getDouble("Turm.3.z"))).setTypeIdAndData(95, (byte) 11, true);
							try {
								Config.config.save(Config.getFile2());
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
		}
		// Returning false makes Bukkit show the command's usage text from plugin.yml, if one is
		// defined.
		return false;
	}
}
