// Stand-in for the host: CraftBukkit's world, blocks as type id and data, what happens in it shown to its players.
package org.bukkit.craftbukkit.v1_8_R3;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Difficulty;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {

    private final CraftServer server;
    private final String name;
    private final Map<String, String> blocks = new HashMap<>();
    public Difficulty difficulty = Difficulty.EASY;
    public int ambientSpawnLimit = 15, animalSpawnLimit = 15, monsterSpawnLimit = 70;
    public int ticksPerAnimalSpawns = 400, ticksPerMonsterSpawns = 1, thunderDuration;
    public boolean thundering;

    public CraftWorld(CraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    private void show(String what) {
        for (CraftPlayer player : server.getOnlinePlayers())
            if (player.getWorld() == this)
                player.see(what);
    }

    /** "id:data" of the block there; air is 0:0. */
    public String block(int x, int y, int z) {
        return blocks.getOrDefault(x + " " + y + " " + z, "0:0");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(Location at) {
        String key = at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ();
        // The returned block supports only setting type and data, which is stored as text in this
        // world's map; the physics flag is ignored, so no neighbouring blocks update as they would
        // in CraftBukkit.
        return (type, data, physics) -> {
            blocks.put(key, type + ":" + data);
            return true;
        };
    }

    @Override
    public Item dropItem(Location at, ItemStack item) {
        show("sees " + item + " dropped at " + at);
        return spawn(at, Item.class);
    }

    /** An entity that stands at the location; lightning is shown as it strikes. */
    @Override
    public <T extends Entity> T spawn(Location at, Class<T> clazz) {
        if (clazz == LightningStrike.class)
            show("sees lightning at " + at);
        // The entity is a proxy that answers only getLocation, with a copy, and getWorld; every
        // other method returns null, unlike a real CraftBukkit entity.
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz },
                (proxy, method, args) -> method.getName().equals("getLocation") ? at.clone()
                        : method.getName().equals("getWorld") ? this : null));
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
        show("sees thunder " + (thundering ? "begin" : "end"));
    }

    @Override
    public void setThunderDuration(int duration) {
        thunderDuration = duration;
    }

    @Override
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public void setAmbientSpawnLimit(int limit) {
        ambientSpawnLimit = limit;
    }

    @Override
    public void setAnimalSpawnLimit(int limit) {
        animalSpawnLimit = limit;
    }

    @Override
    public void setMonsterSpawnLimit(int limit) {
        monsterSpawnLimit = limit;
    }

    @Override
    public void setTicksPerAnimalSpawns(int ticks) {
        ticksPerAnimalSpawns = ticks;
    }

    @Override
    public void setTicksPerMonsterSpawns(int ticks) {
        ticksPerMonsterSpawns = ticks;
    }
}
