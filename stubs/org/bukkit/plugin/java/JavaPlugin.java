// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** The host sets the name and the commands that plugin.yml declares before onEnable. */
public abstract class JavaPlugin implements Plugin {

    private String name;
    private Map<String, PluginCommand> commands;

    public final void init(String name, Map<String, PluginCommand> commands) {
        this.name = name;
        this.commands = commands;
    }

    @Override
    public final String getName() {
        return name;
    }

    public PluginCommand getCommand(String name) {
        // Unlike Bukkit, no plugin-prefixed alias is tried.
        return commands.get(name.toLowerCase());
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
