// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static CraftServer server;

    private Bukkit() {
    }

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    /**
     * This stub fixes the value at 20, whereas Bukkit returns the server's configured player
     * limit.
     */
    public static int getMaxPlayers() {
        return 20;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        return CraftScoreboard::new;
    }

    /**
     * This stub ignores the owner, unlike Bukkit, where the inventory reports it as its holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(size, title);
    }

    public static int broadcastMessage(String message) {
        return server.broadcast(message);
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.recipes.add(recipe);
    }

    public static void shutdown() {
        server.shutdown();
    }
}
