// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

    private final ItemStack output;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(ItemStack result) {
        output = result.clone();
    }

    /**
     * No limit here, unlike Bukkit, which rejects more than nine ingredients.
     */
    public ShapelessRecipe addIngredient(Material ingredient) {
        ingredients.add(new ItemStack(ingredient));
        return this;
    }

    public List<ItemStack> getIngredientList() {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack item : ingredients)
            list.add(item.clone());
        return list;
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }
}
