// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.command;

/** A command declared in plugin.yml; on false from its executor the sender gets the usage. */
public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null || executor.onCommand(sender, this, label, args))
            return true;
        for (String line : getUsage().replace("<command>", label).split("\n"))
            sender.sendMessage(line);
        return false;
    }
}
