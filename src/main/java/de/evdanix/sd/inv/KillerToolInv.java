/*
 * Drives the killer's tool menu, with its state kept in the config and in ArrayUtils.killing. open
 * lists heads of living players who are not the opener and not on the ghost perk, plus a Reviver
 * off item. Clicking a head stores that target for the clicker and shows the tool page from open2.
 * The tools report the target's coordinates or show their inventory through open3, and each use
 * sets the delay flag and date in the config and saves it. Reviver off can be used once, guarded
 * by Turm.used.
 */
package de.evdanix.sd.inv;

import de.evdanix.sd.main.Main;
import de.evdanix.sd.utils.ArrayUtils;
import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Titles;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;
import java.util.Calendar;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class KillerToolInv implements Listener {

	public static void open(final Player p) {
		final Inventory inv = Bukkit.createInventory(null, 54, "§cKiller Tools");
		for (final Player all : Bukkit.getOnlinePlayers()) {
			if (!Config.user.getBoolean(all.getName() + ".dead") && !all.getName().equalsIgnoreCase(p.getName())) {
				// Players whose perk is ghost are left out of the list.
				if (!Config.user.getString(all.getName() + ".perk").equalsIgnoreCase("ghost")) {
					inv.addItem(Utils.buildSkull(all.getName(), "§c" + all.getName()));
				}
			}
		}
		// The heads fill from slot 0 through addItem, and slot 53, the last of the 54, holds the
		// Reviver off item.
		inv.setItem(53, Utils.Reviveroff());
		p.openInventory(inv);
	}

	public static void open2(final Player p) {
		// This page has the same title as open, so the one handler below serves both pages and
		// tells them apart only by item name.
		final Inventory inv = Bukkit.createInventory(null, 54, "§cKiller Tools");
		inv.setItem(0, Utils.Sucher());
		inv.setItem(1, Utils.InvSeher());
		inv.setItem(8, Utils.back());
		p.openInventory(inv);
	}

	public static void open3(final Player p, final Player t) {
		final Inventory inv = Bukkit.createInventory(null, 54, "§cInv");
		// Puts the target's current contents into a new chest titled §cInv, and the handler
		// cancels every click in it.
		inv.setContents(t.getInventory().getContents());
		p.openInventory(inv);
	}

	@EventHandler
	public void on(final InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();

		if (e.getInventory().getName().equalsIgnoreCase("§cKiller Tools")) {

			e.setCancelled(true);
			// An empty slot or an item with no display name is no choice.
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			// Read once, so every pass of the loop below sees the state from before this click.
			final boolean used = Config.config.getBoolean("Turm.used");
			for (final Player all : Bukkit.getOnlinePlayers()) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().replace("§c", "")
						.equalsIgnoreCase(all.getName())) {
					// The target is keyed by the clicker's name, and Sucher and InvSeher read it
					// back from here, so they act on the last head this player clicked.
					ArrayUtils.killing.put(p.getName(), all.getName());
					KillerToolInv.open2(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cBACK")) {
					// Reopening open rebuilds the head list from the current config and online
					// players.
					e.getView().close();
					KillerToolInv.open(p);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cSucher")) {
					// Bukkit.getPlayer returns null if the chosen target has gone offline; then the tool
					// does nothing.
					final Player t = Bukkit.getPlayer(ArrayUtils.killing.get(p.getName()));
					if (t == null) {
						e.getView().close();
						return;
					}
					// The casts cut the fraction toward zero, so -12.7 shows as -12.
					p.sendMessage("§2Cords§7: §2Y§7:§c " + (int) t.getLocation().getY() + " §2X§7:§c "
							+ (int) t.getLocation().getX() + " §2Z§7:§c " + (int) t.getLocation().getZ());
					// Using a tool sets the delay flag and stamps the date. Main.delay clears the
					// flag on a start on the following day or later.
					Config.config.set("Delay.delay", true);
					// MONTH counts from 0, so 1 is added.
					Config.config.set("Delay.Month", Main.calendar.get(Calendar.MONTH) + 1);
					Config.config.set("Delay.Day", Main.calendar.get(Calendar.DAY_OF_MONTH));
					try {
						Config.config.save(Config.getFile2());
					} catch (final IOException e1) {
						e1.printStackTrace();
					}
					e.getView().close();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cInvSeher")) {
					final Player t = Bukkit.getPlayer(ArrayUtils.killing.get(p.getName()));
					if (t == null) {
						e.getView().close();
						return;
					}
					Config.config.set("Delay.delay", true);
					Config.config.set("Delay.Month", Main.calendar.get(Calendar.MONTH) + 1);
					Config.config.set("Delay.Day", Main.calendar.get(Calendar.DAY_OF_MONTH));
					try {
						Config.config.save(Config.getFile2());
					} catch (final IOException e1) {
						e1.printStackTrace();
					}
					e.getView().close();
					KillerToolInv.open3(p, t);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cReviver off")) {
					if (!used) {

						// Inside the loop, this message and title go to every online player.
						all.sendMessage("§cReviver OFFLINE for 2 Days!");
						Titles.send(all, 5, 20, 5, "§2Reviever", "§cOFFLINE");
						// Main.delay2 reads this stamp and clears Turm.offline on a start two or
						// more days later.
						Config.config.set("Turm.Month", Main.calendar.get(Calendar.MONTH) + 1);
						Config.config.set("Turm.Day", Main.calendar.get(Calendar.DAY_OF_MONTH));
						Config.config.set("Delay.Month", Main.calendar.get(Calendar.MONTH) + 1);
						Config.config.set("Delay.Day", Main.calendar.get(Calendar.DAY_OF_MONTH));
						Config.config.set("Turm.offline", true);
						Config.config.set("Turm.used", true);
						Config.config.set("Delay.delay", true);
						try {
							Config.config.save(Config.getFile2());
						} catch (final IOException e1) {
							e1.printStackTrace();
						}
						e.getView().close();
					} else {
						// Reached when Turm.used was already set before this click.
						p.sendMessage("§cYou cant use it anymore!");
						e.getView().close();
					}
				}
			}
		} else if (e.getInventory().getName().equalsIgnoreCase("§cInv")) {
			// Every click in the view from open3 is cancelled, so it can only be looked at.
			e.setCancelled(true);
		}
	}
}
