// Stand-in for the host: CraftBukkit's player, the only Player there is; it prints what the player sees.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final EntityPlayer handle = new EntityPlayer(this);
    /** Every line this player was shown, without the leading name. */
    public final List<String> seen = new ArrayList<>();
    /** TITLE, SUBTITLE, TIMES and TABLIST as the packets last set them. */
    public final Map<String, String> screen = new LinkedHashMap<>();
    public final CraftInventory inventory = new CraftInventory(36, "container.inventory");
    public final Map<String, PotionEffect> effects = new LinkedHashMap<>();
    public boolean op, online, dead;
    public Location location;
    public double health = 20;
    public int food = 20;
    public GameMode gameMode = GameMode.SURVIVAL;
    public Vector velocity = new Vector();
    public CraftScoreboard scoreboard = new CraftScoreboard();
    public InventoryView view;

    public CraftPlayer(CraftServer server, String name, Location spawn) {
        this.server = server;
        this.name = name;
        location = spawn;
    }

    /** Prints one line that the player is shown, starting with the name, and keeps it. */
    public void see(String what) {
        seen.add(what);
        System.out.println(name + " " + what.replace("\n", "\\n"));
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void title(String kind, String text) {
        screen.put(kind, text);
        see(kind.toLowerCase() + ": " + text);
    }

    /** Prints the player's whole state. */
    public void show() {
        see((online ? dead ? "dead" : "online" : "offline") + (op ? " op" : "") + " at " + location + ", health " + health
                + ", food " + food + ", " + gameMode + ", velocity " + velocity);
        see("inventory: " + inventory);
        see("open: " + (view == null ? "none" : view.getTopInventory()));
        see("effects: " + effects.values());
        see("screen: " + screen);
        see("sidebar: " + scoreboard.sidebar());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        see("> " + message);
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location to) {
        // Always succeeds and returns true; no teleport event is fired that could cancel it, as
        // CraftBukkit does.
        location = to.clone();
        see("teleport " + location);
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        see("velocity " + velocity);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Replaces any effect of the same type and returns true, where CraftBukkit without force
        // leaves an existing effect in place and returns false.
        effects.put(effect.getType().getName(), effect);
        see("potion " + effect);
        return true;
    }

    @Override
    public void damage(double amount) {
        server.damage(this, new EntityDamageEvent(this, amount));
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        // The upper bound is fixed at 20 rather than the player's maximum health, and setting 0
        // does not kill the player as it does in CraftBukkit.
        if (health < 0 || health > 20)
            throw new IllegalArgumentException("Health must be between 0 and 20");
        this.health = health;
    }

    @Override
    public CraftInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        HumanEntity player = this;
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return player;
            }
        };
        see("opens " + inventory);
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null)
            see("closes " + view.getTopInventory().getName());
        view = null;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        see("gamemode " + mode);
    }

    @Override
    public void kickPlayer(String message) {
        server.kick(this, message);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored.
        see("sound " + sound);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        see("effect " + effect);
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = (CraftScoreboard) scoreboard;
    }
}
