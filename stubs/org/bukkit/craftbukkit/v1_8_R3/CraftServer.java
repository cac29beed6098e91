// Stand-in for the host: the server. It loads the plugin from plugin.yml, holds worlds, players, events,
// commands and recipes, and runs the console's lines.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements PluginManager {

    public final CraftScheduler scheduler = new CraftScheduler();
    public final List<Recipe> recipes = new ArrayList<>();
    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new HashMap<>();
    private final List<CraftPlayer> online = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private boolean running = true;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("console > " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean isOp() {
            return true;
        }
    };

    /** The worlds are "world" and those named. */
    public CraftServer(String... worldNames) {
        Bukkit.setServer(this);
        worlds.put("world", new CraftWorld(this, "world"));
        for (String name : worldNames)
            worlds.put(name.toLowerCase(), new CraftWorld(this, name));
    }

    public static void severe(String message, Throwable t) {
        System.out.println("[SEVERE] " + message);
        t.printStackTrace(System.out);
    }

    /**
     * Loads the plugin in a jar or folder as the host does: plugin.yml names it, its main class and its
     * commands; its classes get a loader of their own, so their statics start fresh with each server.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File location) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { location.toURI().toURL() }, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    // Loading is child-first for every class outside org.bukkit and net.minecraft,
                    // so a jar's own copy of a library wins over the server's. CraftBukkit's
                    // plugin loader asks the server's class loader first.
                    if (loaded == null && !name.startsWith("org.bukkit.") && !name.startsWith("net.minecraft."))
                        try {
                            loaded = findClass(name);
                        } catch (ClassNotFoundException e) {
                            // the host's and the libraries' classes come from the server
                        }
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        Map<String, PluginCommand> own = new HashMap<>();
        if (declared != null)
            for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
                Object usage = command.getValue() == null ? null : command.getValue().get("usage");
                // Only the command names are registered. Aliases and permission from plugin.yml
                // are ignored here, whereas Bukkit registers the aliases and refuses senders who
                // lack the permission.
                own.put(command.getKey().toLowerCase(), new PluginCommand((String) usage));
            }
        commands.putAll(own);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        String name = description.get("name") + " v" + description.get("version");
        plugin.init(name, own);
        plugins.add(plugin);
        System.out.println("[INFO] [" + description.get("name") + "] Enabling " + name);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            severe("Error occurred while enabling " + name + " (Is it up to date?)", t);
        }
        return plugin;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are scanned, so a handler inherited
        // from a superclass is missed. Bukkit also collects the class's public methods, inherited
        // ones included.
        for (Method method : listener.getClass().getDeclaredMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Object[] { listener, method, plugin });
            }
    }

    /** Hands the event to every handler that takes it, in the order they were registered. */
    public <T extends Event> T call(T event) {
        // Handlers run strictly in registration order. EventPriority and ignoreCancelled are not
        // honoured here, unlike Bukkit, which orders handlers by priority and skips a cancelled
        // event for ignoreCancelled handlers.
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event))
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    severe("Could not pass event " + event.getEventName() + " to " + ((Plugin) handler[2]).getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
        }
        return event;
    }

    public boolean isRunning() {
        return running;
    }

    public void shutdown() {
        if (!running)
            return;
        running = false;
        System.out.println("[INFO] Stopping server");
        for (JavaPlugin plugin : plugins)
            plugin.onDisable();
    }

    public CraftWorld getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    public List<CraftPlayer> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /** The online player of that name, or else the one whose name starts with it. */
    public CraftPlayer getPlayer(String name) {
        // An exact name wins at once. Otherwise the first prefix match in join order is kept,
        // whereas Bukkit picks the prefix match whose length is closest to the name given.
        CraftPlayer found = null;
        for (CraftPlayer player : online)
            if (player.getName().equalsIgnoreCase(name))
                return player;
            else if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase()))
                found = player;
        return found;
    }

    public int broadcast(String message) {
        for (CraftPlayer player : online)
            player.sendMessage(message);
        console.sendMessage(message);
        return online.size();
    }

    public void tick() {
        if (running)
            scheduler.tick();
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++)
            tick();
    }

    public CraftPlayer join(String name, boolean op) {
        CraftPlayer player = players.computeIfAbsent(name, n -> new CraftPlayer(this, n, new Location(getWorld("world"), 0, 64, 0)));
        if (player.online)
            throw new IllegalArgumentException(name + " is online already");
        player.op |= op;
        player.online = true;
        online.add(player);
        PlayerJoinEvent event = call(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        if (event.getJoinMessage() != null)
            broadcast(event.getJoinMessage());
        return player;
    }

    public void quit(CraftPlayer player) {
        PlayerQuitEvent event = call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game"));
        player.view = null;
        player.online = false;
        online.remove(player);
        if (event.getQuitMessage() != null)
            broadcast(event.getQuitMessage());
    }

    public void kick(CraftPlayer player, String reason) {
        if (!player.online)
            return;
        call(new PlayerKickEvent(player));
        player.see("kicked: " + reason);
        quit(player);
    }

    /** Damage goes through its event first; a cancelled event does nothing. */
    public void damage(CraftPlayer player, EntityDamageEvent event) {
        if (player.dead || call(event).isCancelled())
            return;
        player.health = Math.max(0, player.health - event.getDamage());
        player.see("health " + player.health);
        if (player.health > 0)
            return;
        player.dead = true;
        Location at = player.getLocation();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.inventory.getContents())
            if (item != null)
                drops.add(item);
        PlayerDeathEvent death = call(new PlayerDeathEvent(player, drops, player.getName() + " died"));
        player.inventory.clear();
        for (ItemStack item : death.getDrops())
            at.getWorld().dropItem(at, item);
        if (death.getDeathMessage() != null)
            broadcast(death.getDeathMessage());
    }

    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable t) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            severe("Unhandled exception executing command '" + label + "' in plugin " + plugins.get(0).getName(), t);
        }
    }

    private CraftPlayer online(String name) {
        for (CraftPlayer player : online)
            if (player.getName().equals(name))
                return player;
        throw new IllegalArgumentException("no player " + name + " online");
    }

    private static ItemStack item(String material, String displayName) {
        ItemStack item = new ItemStack(Material.valueOf(material.toUpperCase()));
        if (displayName != null) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(displayName);
            item.setItemMeta(meta);
        }
        return item;
    }

    /** Runs one console line (see README); a wrong line is told and changes nothing. */
    public void run(String line) {
        line = line.trim();
        int colon = line.indexOf(": ");
        try {
            if (line.isEmpty())
                return;
            if (line.startsWith("/")) {
                dispatch(console, line.substring(1));
                return;
            }
            if (colon > 0 && !line.substring(0, colon).contains(" ")) {
                CraftPlayer player = online(line.substring(0, colon));
                String text = line.substring(colon + 2);
                // Chat fires AsyncPlayerChatEvent on this same thread and, unless it is cancelled,
                // always broadcasts "<name> text" to everyone online. Bukkit fires the event
                // asynchronously and formats the message with the event's format for its
                // recipients only. Changes a handler makes to the format, message or recipients
                // therefore have no effect here.
                if (text.startsWith("/"))
                    dispatch(player, text.substring(1));
                else if (!call(new AsyncPlayerChatEvent(player)).isCancelled())
                    broadcast("<" + player.getName() + "> " + text);
                return;
            }
            String[] a = line.split(" ");
            switch (a[0]) {
            case "join":
                join(a[1], a.length > 2 && a[2].equals("op"));
                break;
            case "quit":
                quit(online(a[1]));
                break;
            case "move": {
                CraftPlayer player = online(a[1]);
                Location from = player.location;
                // Cancelling the PlayerMoveEvent does not stop the move here; only a handler that
                // replaces player.location keeps the line's position from applying. Bukkit sends
                // the player back when the move is cancelled.
                call(new PlayerMoveEvent(player));
                if (player.location == from)
                    player.location = new Location(getWorld(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                            Double.parseDouble(a[5]), a.length > 6 ? Float.parseFloat(a[6]) : 0, a.length > 7 ? Float.parseFloat(a[7]) : 0);
                break;
            }
            case "hit":
                damage(online(a[2]), new EntityDamageByEntityEvent(online(a[1]), online(a[2]), Double.parseDouble(a[3])));
                break;
            case "damage":
                damage(online(a[1]), a.length > 3 && a[3].equals("block") ? new EntityDamageByBlockEvent(online(a[1]), Double.parseDouble(a[2]))
                        : new EntityDamageEvent(online(a[1]), Double.parseDouble(a[2])));
                break;
            case "respawn": {
                CraftPlayer player = online(a[1]);
                if (!player.dead)
                    throw new IllegalArgumentException(a[1] + " is not dead");
                PlayerRespawnEvent event = call(new PlayerRespawnEvent(player, new Location(getWorld("world"), 0, 64, 0)));
                player.dead = false;
                player.health = 20;
                player.location = event.getRespawnLocation().clone();
                player.see("respawns at " + player.location);
                break;
            }
            case "hunger": {
                CraftPlayer player = online(a[1]);
                FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(Integer.parseInt(a[2])));
                if (!event.isCancelled()) {
                    player.food = event.getFoodLevel();
                    player.see("food " + player.food);
                }
                break;
            }
            case "place":
            case "break": {
                CraftPlayer player = online(a[1]);
                Event event = a[0].equals("place") ? new BlockPlaceEvent(player) : new BlockBreakEvent(player);
                if (!call(event).isCancelled()) {
                    player.getWorld().getBlockAt(player.location).setTypeIdAndData(a[0].equals("place") ? 1 : 0, (byte) 0, true);
                    player.see(a[0] + "s the block at " + player.location);
                }
                break;
            }
            case "give": {
                a = line.split(" ", 4);
                ItemStack item = item(a[2], a.length > 3 ? a[3] : null);
                online(a[1]).inventory.addItem(item);
                online(a[1]).see("gets " + item);
                break;
            }
            case "chest":
                online(a[1]).openInventory(Bukkit.createInventory(null, 27, line.split(" ", 3)[2]));
                break;
            case "put": {
                a = line.split(" ", 5);
                ItemStack item = item(a[3], a.length > 4 ? a[4] : null);
                online(a[1]).view.getTopInventory().setItem(Integer.parseInt(a[2]), item);
                online(a[1]).see("puts " + item + " into slot " + a[2]);
                break;
            }
            case "click": {
                CraftPlayer player = online(a[1]);
                InventoryView view = player.view;
                if (view == null)
                    throw new IllegalArgumentException(a[1] + " has no inventory open");
                int slot = Integer.parseInt(a[2]);
                if (!call(new InventoryClickEvent(view, slot)).isCancelled() && view.getItem(slot) != null) {
                    player.see("takes " + view.getItem(slot) + " from slot " + slot);
                    view.getTopInventory().setItem(slot, null);
                }
                break;
            }
            case "craft":
                craft(online(a[1]), Arrays.copyOfRange(a, 2, a.length));
                break;
            case "show":
                online(a[1]).show();
                break;
            case "block":
                System.out.println("block " + a[1] + " " + a[2] + " " + a[3] + " " + a[4] + ": "
                        + getWorld(a[1]).block(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])));
                break;
            case "stop":
                shutdown();
                break;
            default:
                throw new IllegalArgumentException("unknown line");
            }
        } catch (RuntimeException e) {
            System.out.println("console: " + line + ": " + e);
        }
    }

    /** The player gets the result of the shapeless recipe whose ingredients are those given. */
    private void craft(CraftPlayer player, String[] ingredients) {
        List<String> given = new ArrayList<>();
        for (String ingredient : ingredients)
            given.add(ingredient.toUpperCase());
        given.sort(null);
        for (Recipe recipe : recipes) {
            List<String> needed = new ArrayList<>();
            for (ItemStack item : ((ShapelessRecipe) recipe).getIngredientList())
                needed.add(item.getType().name());
            needed.sort(null);
            if (needed.equals(given)) {
                player.inventory.addItem(recipe.getResult());
                player.see("crafts " + recipe.getResult());
                return;
            }
        }
        player.see("crafts nothing from " + given);
    }
}
