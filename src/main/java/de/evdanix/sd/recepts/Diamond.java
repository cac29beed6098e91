/*
 * Registers a shapeless crafting recipe with the server that turns nine ingredients into a stack
 * of fifteen diamonds carrying a custom display name.
 */
package de.evdanix.sd.recepts;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Diamond {

    public static void recDia(){

        ItemStack dia = new ItemStack(Material.DIAMOND);
        // The name is set on this meta object and reaches the stack only through the setItemMeta
        // call below.
        ItemMeta m = dia.getItemMeta();
        dia.setAmount(15);
        m.setDisplayName("§bDia");
        dia.setItemMeta(m);

        // Nine shapeless ingredients, three each of redstone, gold and iron, fill a full 3x3 grid.
        ShapelessRecipe diare = new ShapelessRecipe(dia);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.GOLD_INGOT);
        diare.addIngredient(Material.GOLD_INGOT);
        diare.addIngredient(Material.GOLD_INGOT);
        diare.addIngredient(Material.IRON_INGOT);
        diare.addIngredient(Material.IRON_INGOT);
        diare.addIngredient(Material.IRON_INGOT);
        // Each craft hands out the whole result stack, so one grid of nine items yields fifteen
        // diamonds.
        Bukkit.addRecipe(diare);
    }
}
