// Stand-in for the host: CraftBukkit's inventory, also a player's own (36 slots).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {

    private final ItemStack[] items;
    private final String title;

    public CraftInventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    /** Each item goes into the first empty slot; what finds none is handed back by its index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        // Items never merge into a partial stack of the same item and stack size is ignored,
        // unlike CraftBukkit.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = 0;
            while (slot < items.length && items[slot] != null)
                slot++;
            if (slot < items.length)
                items[slot] = add[i].clone();
            else
                left.put(i, add[i]);
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] copy = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++)
            copy[i] = items[i] == null ? null : items[i].clone();
        return copy;
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length)
            throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        clear();
        for (int i = 0; i < contents.length; i++)
            setItem(i, contents[i]);
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++)
            if (items[i] != null)
                list.add("[" + i + "] " + items[i]);
        return title + " " + list;
    }
}
