/*
 * Registers a shapeless recipe that turns redstone, wood and sand into twenty named diamonds,
 * building its result the same way the diamond recipe does but with another count and ingredient
 * set.
 */
package de.evdanix.sd.recepts;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Gold {

    public static void recGold(){

        ItemStack dia = new ItemStack(Material.DIAMOND);
        ItemMeta m = dia.getItemMeta();
        dia.setAmount(20);
        m.setDisplayName("§bDia");
        dia.setItemMeta(m);

        // Three each of redstone, wood and sand, nine in all, with no slot order.
        ShapelessRecipe diare = new ShapelessRecipe(dia);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.REDSTONE);
        diare.addIngredient(Material.WOOD);
        diare.addIngredient(Material.WOOD);
        diare.addIngredient(Material.WOOD);
        diare.addIngredient(Material.SAND);
        diare.addIngredient(Material.SAND);
        diare.addIngredient(Material.SAND);
        // Its ingredient set differs from the other diamond recipe's (wood and sand instead of
        // gold and iron), so the two never match the same grid.
        Bukkit.addRecipe(diare);
    }
}
