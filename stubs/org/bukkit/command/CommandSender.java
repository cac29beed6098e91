// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean isOp();
}
