// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();

    /** Slots count in the top inventory only. */
    public ItemStack getItem(int slot) {
        // Bukkit maps slots past the top size to the bottom inventory.
        return getTopInventory().getItem(slot);
    }

    public final void close() {
        getPlayer().closeInventory();
    }
}
