/*
 * Lets a player guess the killer from heads of other players. openInv fills a 54-slot chest with a
 * named skull for each online player not marked dead in the user config, leaving out the opener.
 * The click handler finds that chest by its title, cancels the click and maps the clicked skull
 * back to an online player. It then announces that player as the killer or hurts the guesser.
 */
package de.evdanix.sd.inv;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class DontTryInv implements Listener {

	public static void openInv(final Player p) {
		final Inventory inv = Bukkit.createInventory(null, 54, "§cDont Try");
		for (final Player all : Bukkit.getOnlinePlayers()) {
			if (!Config.user.getBoolean(all.getName() + ".dead") && !all.getName().equalsIgnoreCase(p.getName())) {
				inv.addItem(Utils.buildSkull(all.getName(), "§c" + all.getName()));
			}
		}
		p.sendMessage("§2Inv §copend");
		p.openInventory(inv);
	}

	@EventHandler
	public void onDontTryClick(final InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getName().equalsIgnoreCase("§cDont Try")) {
			e.setCancelled(true);
			// An empty slot or an item with no display name is no choice.
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			for (final Player all : Bukkit.getOnlinePlayers()) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().replace("§c", "")
						.equalsIgnoreCase(all.getName())) {
					if (Config.user.getBoolean(all.getName() + ".killer")) {
						Bukkit.broadcastMessage("§2The User §c" + all.getName() + " §2is the Killer!");
					} else {
						// The damage equals current health, for example 20 at 20 health, which the
						// message below reports as death.
						p.damage(p.getHealth());
						p.sendMessage("§cYou died because " + all.getName() + " isnt the Killer!");
					}
				}
			}
		}
	}
}
