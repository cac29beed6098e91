// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();
}
