/*
 * Handles clicks in the chest titled §aHeaven, cancelling each so nothing can be taken out. A
 * skull whose name, minus its §c prefix, matches an online player teleports the clicker to that
 * player in spectator mode. The §aBack to Heaven item sends them to the Heaven world and
 * coordinates from the config in creative mode.
 */
package de.evdanix.sd.inv;

import de.evdanix.sd.utils.Config;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class HeavenInv implements Listener {

	@EventHandler
	public void onHeavenClick(final InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		if (e.getInventory().getName().equalsIgnoreCase("§aHeaven")) {
			e.setCancelled(true);
			// An empty slot or an item with no display name is no choice.
			if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
				return;
			}
			for (final Player all : Bukkit.getOnlinePlayers()) {
				if (e.getCurrentItem().getItemMeta().getDisplayName().replace("§c", "")
						.equalsIgnoreCase(all.getName())) {
					p.teleport(all.getLocation());
					p.setGameMode(GameMode.SPECTATOR);
					p.sendMessage("§2Youre Spectating §c" + all.getName());
					e.getView().close();
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aBack to Heaven")) {
					p.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")),
							Config.config.getDouble("Heaven.x"), Config.config.getDouble("Heaven.y"),
							Config.config.getDouble("Heaven.z")));
					p.setGameMode(GameMode.CREATIVE);
					e.getView().close();
				}
			}
		}
	}

}
