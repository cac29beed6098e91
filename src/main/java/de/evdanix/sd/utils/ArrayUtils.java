/*
 * Holds two shared, mutable static collections: a string-to-string map and a player list.
 */
package de.evdanix.sd.utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

public class ArrayUtils {

    public static HashMap<String, String> killing = new HashMap<>();
    public static ArrayList<Player> spieler = new ArrayList<>();
}
