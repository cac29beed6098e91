// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.command;

public abstract class Command {

    private final String name;
    private final String usage;

    protected Command(String name, String usage) {
        this.name = name;
        this.usage = usage == null ? "/<command>" : usage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public String getUsage() {
        return usage;
    }
}
