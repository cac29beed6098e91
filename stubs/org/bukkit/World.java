// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    String getName();

    Block getBlockAt(Location location);

    Item dropItem(Location location, ItemStack item);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    void setThundering(boolean thundering);

    void setThunderDuration(int duration);

    void setDifficulty(Difficulty difficulty);

    void setAmbientSpawnLimit(int limit);

    void setAnimalSpawnLimit(int limit);

    void setMonsterSpawnLimit(int limit);

    void setTicksPerAnimalSpawns(int ticks);

    void setTicksPerMonsterSpawns(int ticks);
}
