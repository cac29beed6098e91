// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
