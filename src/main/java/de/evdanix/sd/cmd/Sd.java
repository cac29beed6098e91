/*
 * Handles the player-only setup and start commands of the game. With no arguments it prints help.
 * With one argument it hands out a revive chest or the player's skull, starts a round, or saves
 * the player's exact position as the lobby, heaven, grab or map point in Config.config. With more
 * arguments and skull as the first, the remaining words name the skull. Starting picks the chosen
 * player through Utils.rndmP, records it in ArrayUtils.spieler and saves Config.getTmp() to
 * getFile3().
 */
package de.evdanix.sd.cmd;

import de.evdanix.sd.utils.ArrayUtils;
import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Sd implements CommandExecutor{
	
	/**
	 * This list is static, so it keeps its players between calls. Each start adds all online
	 * players to it, draws only remove players from it, and nothing in this class clears it.
	 */
	private static ArrayList<Player> spieler = new ArrayList<>();
	

	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (s instanceof Player){
			Player p = (Player) s;
			// The help omits the chest and skull subcommands.
			if (args.length==0){
				p.sendMessage("/sd spawn");
				p.sendMessage("/sd start");
				p.sendMessage("/sd map");
				p.sendMessage("/sd heaven");
				p.sendMessage("/sd grab");
			} else
				if (args.length==1){
					if (args[0].equalsIgnoreCase("chest")){
						p.getInventory().addItem(Utils.ReviveChest());
						p.sendMessage("§cRevive§7-§2Chest");
					} else
						if (args[0].equalsIgnoreCase("skull")){
							p.getInventory().addItem(Utils.Skull(p.getName()));
							p.sendMessage("§cCreated");
						} else
							if (args[0].equalsIgnoreCase("start")){
								if (!Utils.started()){
									p.sendMessage("§cStarting...");
									// All online players are collected and a random one drawn
									// for each. Only the first draw while ArrayUtils.spieler is
									// empty becomes the chosen player via rndmP; later draws
									// print "Cancel!".
									spieler.addAll(Bukkit.getOnlinePlayers());
									// Take players A, B and C with an empty ArrayUtils.spieler. If
									// the first draw picks B, B becomes the chosen player and
									// stays in the local list. A later draw of A prints Cancel!
									// and removes A from the local list, while a later draw of B
									// keeps B.
									for (Player all: Bukkit.getOnlinePlayers()){
										int size = spieler.size();
										int zufall = new Random().nextInt(size);
										Player k = spieler.get(zufall);
										if (ArrayUtils.spieler.size()==0){
											Utils.rndmP(k);
											ArrayUtils.spieler.add(k);
										} else{
											System.out.println("Cancel!");
										}
										if (!ArrayUtils.spieler.contains(k)){
											spieler.remove(k);
										}
									}
									try {
										// This is written once after the loop, whether or not a
										// player was chosen in it.
										Config.getTmp().save(Config.getFile3());
									} catch (IOException e) {
										e.printStackTrace();
									}
								}else
									p.sendMessage("§cYou cant start it because it is xD");
								} else 
									if (args[0].equalsIgnoreCase("spawn")){
										// The lobby keys are capitalised, while heaven, grab and
										// map use lowercase. Configuration keys are
										// case-sensitive, so code that reads them must match each
										// spelling.
										Config.config.set("Lobby.X", p.getLocation().getX());
										Config.config.set("Lobby.Y", p.getLocation().getY());
										Config.config.set("Lobby.Z", p.getLocation().getZ());
										Config.config.set("Lobby.World", p.getWorld().getName());
										try {
											Config.config.save(Config.getFile2());
										} catch (IOException e) {
											e.printStackTrace();
										}
										p.sendMessage("§cSet!");
									} else
										if (args[0].equalsIgnoreCase("heaven")){
											Config.config.set("Heaven.x", p.getLocation().getX());
											Config.config.set("Heaven.y", p.getLocation().getY());
											Config.config.set("Heaven.z", p.getLocation().getZ());
											Config.config.set("Heaven.world", p.getWorld().getName());
											try {
												Config.config.save(Config.getFile2());
											} catch (IOException e) {
												e.printStackTrace();
											}
											p.sendMessage("§cSet!");
										} else 
											if (args[0].equalsIgnoreCase("grab")){
												Config.config.set("Grab.x", p.getLocation().getX());
												Config.config.set("Grab.y", p.getLocation().getY());
												Config.config.set("Grab.z", p.getLocation().getZ());
												Config.config.set("Grab.world", p.getWorld().getName());
												try {
													Config.config.save(Config.getFile2());
												} catch (IOException e) {
													e.printStackTrace();
												}
												p.sendMessage("§cSet!");
											} else
												if (args[0].equalsIgnoreCase("map")){
													Config.config.set("map.x", p.getLocation().getX());
													Config.config.set("map.y", p.getLocation().getY());
													Config.config.set("map.z", p.getLocation().getZ());
													Config.config.set("map.world", p.getWorld().getName());
													try {
														Config.config.save(Config.getFile2());
													} catch (IOException e) {
														e.printStackTrace();
													}
													p.sendMessage("§cSet!");
												}
				} else
					if (args[0].equalsIgnoreCase("skull")){
						// Joins the arguments after the first with spaces, for example "a b".
						StringBuilder sb = new StringBuilder();
						for (int i = 1 ; i < args.length ; i++)
						    sb.append(args[i] + " ");
						// trim drops the trailing space the loop appends after the last word.
						String st = sb.toString().trim();
						p.getInventory().addItem(Utils.Skull(st));
						p.sendMessage("§cCreated");
						return false;
					}
		}
		return false;
	}
}
