// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    String getName();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items) throws IllegalArgumentException;

    ItemStack[] getContents();

    void setContents(ItemStack[] items) throws IllegalArgumentException;

    void clear();
}
