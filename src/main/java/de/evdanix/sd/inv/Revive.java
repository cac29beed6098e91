/*
 * Handles the chest titled §cRevive, where a stick acts as the confirm button. Slots 0 to 2 take a
 * nether star, a dragon egg and a skull named after the player to revive, and Utils.revive brings
 * that player back at the clicker's location.
 */
package de.evdanix.sd.inv;

import de.evdanix.sd.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class Revive implements Listener{

	@EventHandler
	public void onClick(final InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		if(e.getInventory().getName().equalsIgnoreCase("§cRevive")) {
			e.getInventory().setItem(8, Utils.Yes());
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
				if(e.getCurrentItem().getType() == Material.STICK) {
					// Only stick clicks are cancelled, so other items can be placed into the
					// slots.
					e.setCancelled(true);
					// Needs a nether star, a dragon egg and a named skull in slots 0 to 2. The name
					// on the skull picks the player to revive.
					if(e.getView().getItem(0) != null && e.getView().getItem(1) != null && e.getView().getItem(2) != null
							&& e.getView().getItem(0).getType() == Material.NETHER_STAR && e.getView().getItem(1).getType() == Material.DRAGON_EGG && e.getView().getItem(2).getType() == Material.SKULL_ITEM
							&& e.getView().getItem(2).getItemMeta().hasDisplayName()) {
						final String name = e.getInventory().getItem(2).getItemMeta().getDisplayName().replace("§c", "");
						Utils.revive(name, p, e.getWhoClicked().getLocation());
						// Utils.revive has already run, and this check decides whether the slots
						// are cleared or the clicker is told the reviver is blocked.
						if(!Utils.isblocked()) {
							if(Utils.alltowers() == true) {
								e.getInventory().clear();
							}
						} else {
							e.getView().close();
							p.sendMessage("§cFailed Reviver Blocked!");
						}
						p.closeInventory();
					} else {
						p.closeInventory();
						p.sendMessage("§2You need Items!");
					}
					 
				}
			}
		}
	}
}
