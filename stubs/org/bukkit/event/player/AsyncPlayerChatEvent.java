// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

    public AsyncPlayerChatEvent(Player who) {
        super(who);
    }
}
