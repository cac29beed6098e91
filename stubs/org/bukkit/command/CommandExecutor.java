// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
