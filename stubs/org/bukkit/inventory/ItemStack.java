// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changes reach the item through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? new CraftMetaItem() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here, while Bukkit clears the item's meta.
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        // The copy shares this meta object, unlike Bukkit, which clones the meta.
        copy.meta = meta;
        return copy;
    }

    @Override
    public String toString() {
        return type + (durability == 0 ? "" : ":" + durability) + (amount == 1 ? "" : " x" + amount) + (meta == null ? "" : meta);
    }
}
