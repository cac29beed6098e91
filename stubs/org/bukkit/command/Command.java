// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.command;

public abstract class Command {

    private final String usage;

    protected Command(String usage) {
        this.usage = usage == null ? "/<command>" : usage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getUsage() {
        return usage;
    }
}
