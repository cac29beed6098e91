/*
 * Freezes the world before the game starts. Hunger is held at full, and all entity damage is
 * cancelled, whether from blocks, entities or any other cause. Players who are not op cannot place
 * or break blocks. Once Utils.started() is true, none of these handlers change anything.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class NoStart implements Listener{
	@EventHandler 
	public void onFeedLevelChange(FoodLevelChangeEvent e) {
		if(!Utils.started()) {
			e.setCancelled(true);
			// The level is set to 20 as well as cancelled, so players leave the lobby with a full
			// hunger bar.
			e.setFoodLevel(20);
		}
	}
	
	@EventHandler
	public void on(EntityDamageByBlockEvent e) {
		if(!Utils.started()) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void on(EntityDamageByEntityEvent e) {
		if(!Utils.started()) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void on(EntityDamageEvent e) {
		if(!Utils.started()) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void on(BlockPlaceEvent e) {
		if(!Utils.started()) {
			// Ops get an explicit uncancel, so they can build in the lobby even if another
			// listener cancelled the event.
			if(e.getPlayer().isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void on(BlockBreakEvent e) {
		if(!Utils.started()) {
			if(e.getPlayer().isOp()) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
			}
		}
	}
}
