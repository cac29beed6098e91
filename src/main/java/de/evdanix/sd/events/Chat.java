package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * While GlobalMute has set "Mute", no chat line goes out.
 */
public class Chat implements Listener{

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// The flag is read from Config.config on every message, so a toggle applies from the next
		// chat line.
		if(Config.config.getBoolean("Mute")) {
			e.setCancelled(true);
			e.getPlayer().sendMessage("§cThe chat is muted!");
		}
	}
}
