package de.evdanix.sd.recepts;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Gold {

    public static void recGold(){

        // Same output item as the diamond recipe, but 20 of them, from redstone, wood and sand.
        ItemStack iron = new ItemStack(Material.DIAMOND);
        ItemMeta m = iron.getItemMeta();
        iron.setAmount(20);
        m.setDisplayName("§bDia");
        iron.setItemMeta(m);

        // Three each of redstone, wood and sand, nine in all, with no slot order.
        ShapelessRecipe ironre = new ShapelessRecipe(iron);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.REDSTONE);
        ironre.addIngredient(Material.WOOD);
        ironre.addIngredient(Material.WOOD);
        ironre.addIngredient(Material.WOOD);
        ironre.addIngredient(Material.SAND);
        ironre.addIngredient(Material.SAND);
        ironre.addIngredient(Material.SAND);
        Bukkit.addRecipe(ironre);
    }
}
