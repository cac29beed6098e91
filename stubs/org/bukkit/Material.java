// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, WOOD, SAND, IRON_INGOT, GOLD_INGOT, DIAMOND, REDSTONE, STICK, WOOL, CHEST, OBSIDIAN,
    BARRIER, NETHER_STAR, DRAGON_EGG, SKULL_ITEM, DIAMOND_SWORD, APPLE
}
