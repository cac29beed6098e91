/*
 * Gathers the game's helpers: builders for named menu items and player skulls, checks over config
 * values and the started.yml file, and the timed steps for sleeping, reviving, ending the game and
 * assigning the killer. The timed steps are BukkitRunnables that run once per second (every 20
 * ticks), count down and then cancel themselves. Game state goes through Config's static user and
 * config fields, so Config.init and init2 must have run first.
 */
package de.evdanix.sd.utils;

import de.evdanix.sd.main.Main;

import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Utils {

    /**
     * Task id of the end countdown, kept so that task can cancel itself by id.
     */
    public static int end;
    public static int sleep;

    /**
     * Shared by Yes() and No(), which read these names each time they build an item.
     */
    public static String yes = "§cStart!";
    public static String no  = "§2You need Items!";

    /**
     * Entries are added by sleep() and never removed here.
     */
    public static HashMap<Player, BukkitRunnable> sleepHM = new HashMap<>();

    public static ItemStack Yes(){
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName(yes);
        item.setItemMeta(m);
        return item;
    }

    public static ItemStack Heaven(){
        ItemStack item = new ItemStack(Material.WOOL);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§aBack to Heaven");
        item.setItemMeta(m);
        return item;
    }

    /**
     * A missing Turm.offline key reads as false, which leaves reviving allowed.
     */
    public static boolean isblocked(){
        return Config.config.getBoolean("Turm.offline");
    }

    /**
     * The only instance method here, so callers need a Utils object.
     */
    public void openInv(Player p){

        // 54 slots is six rows; skulls fill from the first free slot and the last slot, 53, gets
        // the back item. With 54 or more players online, addItem fills slot 53 with a skull and
        // setItem then overwrites it.
        Inventory inv = Bukkit.createInventory(null, 54, "§aHeaven");

        for(Player all : Bukkit.getOnlinePlayers())
            inv.addItem(buildSkull(all.getName(), "§c" + all.getName()));


        inv.setItem(53, Heaven());


        p.openInventory(inv);
    }


    public static ItemStack Sucher(){
        ItemStack item = new ItemStack(Material.BARRIER);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§cSucher");
        item.setItemMeta(m);
        return item;
    }

    public static ItemStack InvSeher(){
        ItemStack item = new ItemStack(Material.CHEST);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§cInvSeher");
        item.setItemMeta(m);
        return item;
    }

    public static ItemStack Reviveroff(){
        ItemStack item = new ItemStack(Material.OBSIDIAN);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§cReviver off");
        item.setItemMeta(m);
        return item;
    }

    /**
     * Blindness and slowness last 100 ticks, five seconds, at amplifier 1.
     */
    public static void sleep(final Player p){
        p.sendMessage("§bSleeeep... ZzZzZzZzZzZzZ");
        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 1));
        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 1));
        // The location is taken once, before the task starts, and every teleport goes back to it.
        final Location loc = p.getLocation();
        sleepHM.put(p, new BukkitRunnable() {
            // Runs at ticks 0, 20, 40 and on: five teleports for countdown 5 down to 1, then the
            // wake message on the sixth run, about five seconds in, matching the effect length.
            int countdown = 5;

            public void run() {
                if (countdown <= 0) {
                    p.sendMessage("§aYoure awake");
                    // Cancels itself, not the map entry, which a second sleep() for the same player
                    // replaces.
                    Bukkit.getScheduler().cancelTask(getTaskId());
                    return;
                }

                // Teleporting back to where the sleep began each second holds the player in place
                // while asleep.
                p.teleport(loc);

                countdown--;

            }
        });
        // Starts at once and repeats every 20 ticks.
        sleepHM.get(p).runTaskTimer(Main.instance, 0L, 20L);
    }

    public static ItemStack back(){
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§cBACK");
        item.setItemMeta(m);
        return item;
    }

    public static ItemStack Skull(String name){
        // Durability 3 selects the player-head form of the skull item.
        ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta m = (SkullMeta) item.getItemMeta();
        m.setDisplayName("§c" + name);
        // The color prefix is stripped for the owner, so a name passed already colored still
        // resolves to the player.
        m.setOwner(name.replace("§c", ""));
        item.setItemMeta(m);
        return item;
    }

    /**
     * Unlike Skull, the owner and display name are passed separately and neither is altered.
     */
    public static ItemStack buildSkull(String p, String name) {
        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta skullm = (SkullMeta) skull.getItemMeta();
        skullm.setOwner(p);
        skullm.setDisplayName(name);
        skull.setItemMeta(skullm);
        return skull;
    }

    public static ItemStack ReviveChest(){
        ItemStack item = new ItemStack(Material.CHEST);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName("§cRevive");
        item.setItemMeta(m);
        return item;
    }

    public static ItemStack No(){
        ItemStack item = new ItemStack(Material.STICK);
        ItemMeta m = item.getItemMeta();
        m.setDisplayName(no);
        item.setItemMeta(m);
        return item;
    }

    /**
     * The game counts as started exactly while started.yml exists in plugins/SD; its contents are
     * not read.
     */
    public static boolean started(){
        return Config.getFile3().exists();
    }

    public static boolean alltowers(){
        // All three tower keys must be true; any missing key reads as false and fails the check.
        return Config.config.getBoolean("Turm.1.activ") && Config.config.getBoolean("Turm.2.activ") && Config.config.getBoolean("Turm.3.activ");
    }

    /**
     * p is the killer: each online player gets the end board and is teleported to the Heaven
     * location, then the killer gets the losing message and title and everyone else the winning
     * one.
     */
    public static void end(final Player p){
        for(Player all : Bukkit.getOnlinePlayers()) {
            ScoreboardManager.sendToPlayer3(all, p);
            all.teleport(new Location(Bukkit.getWorld(Config.config.getString("Heaven.world")), Config.config.getDouble("Heaven.x") , Config.config.getDouble("Heaven.y"), Config.config.getDouble("Heaven.z")));
            // Names are compared ignoring case to pick out the killer.
            if (!all.getName().equalsIgnoreCase(p.getName())) {
                all.sendMessage("§2You won the Killer was §c" + p.getName());
                Titles.sendTitle(all, 5, 20, 5, "§2You won The Killer was", "§c" + p.getName());
            }else{
                p.sendMessage("§2You Losed!");
                Titles.sendTitle(p, 5, 20, 5, "§cYou Losed!", "§2Try it next Time :D");
            }
        }

        // The runnable is handed to scheduleSyncRepeatingTask rather than started with its own
        // runTaskTimer, so the returned id is stored in end for the cancel below.
        end = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new BukkitRunnable() {
            // Counts 10 down to 1 with one message per second; on the eleventh run, about ten
            // seconds in, every player is kicked and the server shuts down.
            int countdown = 10;

            public void run() {
                if (countdown <= 0) {
                    for (Player all : Bukkit.getOnlinePlayers())
                        all.kickPlayer("§cThis Season is finished!");
                    Bukkit.shutdown();
                    Bukkit.getScheduler().cancelTask(end);
                    return;
                }

                for(Player all : Bukkit.getOnlinePlayers()){
                    all.playEffect(all.getLocation(), Effect.FLAME, 1);
                    all.sendMessage(countdown + " till the Server is going to be offline!");
                }

                countdown--;

            }
        }, 0L, 20L);
    }

    /**
     * name is the player to revive, p the reviver and loc where the lightning strikes. A blocked
     * reviver fails first, then any inactive tower; only when both checks pass does the countdown
     * start.
     */
    public static void revive(final String name, final Player p, final Location loc){
        if(!isblocked()) {
            if(alltowers()) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    all.sendMessage("§2Reviving is starting!");
                    all.getWorld().setThundering(true);
                    // 200 ticks is ten seconds of thunder, set on the world of each online player.
                    all.getWorld().setThunderDuration(200);
                }

                new BukkitRunnable() {
                    // Ten one-second bat sounds play at the reviver's current location; the
                    // eleventh run strikes lightning, announces the revive and updates the file.
                    int countdown = 10;

                    public void run() {
                        if (countdown <= 0) {
                            p.getWorld().spawn(loc, LightningStrike.class);
                            for (Player all : Bukkit.getOnlinePlayers()) {
                                all.sendMessage("§c" + p.getName() + " §2revived §c" + name);
                                all.playSound(loc, Sound.WITHER_DEATH, 0.2F, 0.2F);
                                all.playSound(loc, Sound.ENDERDRAGON_DEATH, 0.2F, 0.2F);
                            }
                            // Only the user file changes: the dead key becomes false and revived
                            // true, saved so the state is kept on disk.
                            Config.user.set(name + ".dead", false);
                            Config.user.set(name + ".revived", true);

                            try {
                                Config.user.save(Config.getFile());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }



                            // Cancels itself, so a second revive started during a countdown does
                            // not leave the first one running.
                            Bukkit.getScheduler().cancelTask(getTaskId());
                            return;
                        }

                        for (Player all : Bukkit.getOnlinePlayers()) {
                            all.playSound(p.getLocation(), Sound.BAT_HURT, 0.2F, 0.2F);
                        }

                        countdown--;

                    }
                }.runTaskTimer(Main.getInstance(), 0L, 20L);
            } else {
                p.sendMessage("§cFailed you need to activate all Towers!");
            }
        }else{
            p.sendMessage("§cFailed Reviver Blocked!");
        }
    }



    /**
     * Marks killer in the user file and sends each online player, killer included, to the map
     * location with a role title and a new board. The killer's steps sit inside the per-player
     * loop, so with 4 players online the killer gets the title, message, save, board and teleport
     * 4 times.
     */
    public static void rndmP(Player killer){
        for(Player all : Bukkit.getOnlinePlayers()) {
            Titles.send(killer, 5, 20, 5, "§7Youre the §cKiller", "§cKill Every Player!");
            killer.sendMessage("§cKiller!!!");

            Config.user.set(killer.getName() + ".killer", true);


            try {
                Config.user.save(Config.getFile());
            } catch (IOException e) {
                e.printStackTrace();
            }

            ScoreboardManager.sendToPlayer(killer);
            killer.teleport(new Location(Bukkit.getWorld(Config.config.getString("map.world")), Config.config.getDouble("map.x") , Config.config.getDouble("map.y"), Config.config.getDouble("map.z")));
            // The killer's flag set above keeps the survivor title from the killer; players
            // without the key read false and get it.
            if (!Config.user.getBoolean(all.getName() + ".killer")) {
                Titles.send(all, 5, 20, 5, "§7Youre the Survivor", "§aSurvive");
                all.sendMessage("§2Your a Survivor!");
            }


            try {
                Config.user.save(Config.getFile());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // sendToPlayer reads the killer key three ticks later, after the save above has stored
            // the flag.
            ScoreboardManager.sendToPlayer(all);
            all.teleport(new Location(Bukkit.getWorld(Config.config.getString("map.world")), Config.config.getDouble("map.x") , Config.config.getDouble("map.y"), Config.config.getDouble("map.z")));
        }

    }

}
