/*
 * Registers a shapeless recipe that yields thirty iron ingots with a custom display name from
 * three each of redstone, gold ingots and sand.
 */
package de.evdanix.sd.recepts;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Iron {

    public static void recIron(){
        ItemStack iron = new ItemStack(Material.IRON_INGOT);
        ItemMeta m = iron.getItemMeta();
        iron.setAmount(30);
        m.setDisplayName("§7Iron");
        // The amount lives on the stack itself, not in the meta, so setting it before this
        // write-back is not undone by it.
        iron.setItemMeta(m);

        // Three each of redstone, gold and sand, nine shapeless ingredients.
        ShapelessRecipe ironre = new ShapelessRecipe(iron);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.GOLD_INGOT);
        ironre.addIngredient(Material.GOLD_INGOT);
        ironre.addIngredient(Material.GOLD_INGOT);
        ironre.addIngredient(Material.SAND);
        ironre.addIngredient(Material.SAND);
        ironre.addIngredient(Material.SAND);
        // Each craft yields the full stack of thirty ingots.
        Bukkit.addRecipe(ironre);
    }
}
