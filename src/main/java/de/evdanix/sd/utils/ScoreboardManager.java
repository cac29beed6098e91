/*
 * Builds per-player sidebar boards through PacketScoreboard and keeps them in a static map keyed
 * by player, so later calls can change single lines. Three send methods show the pre-game, in-game
 * role and end-of-game layouts, each filled three ticks after the call on the main thread. update
 * and update2 rewrite the player-count and role lines, and animate cycles two contact lines on
 * every board in the map. Roles come from the killer and dead keys in Config.user.
 */
package de.evdanix.sd.utils;

import de.evdanix.sd.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ScoreboardManager {

    /**
     * Filled only inside the delayed tasks, so a board cannot be updated until three ticks after a
     * send call; entries are replaced per player and never removed here.
     */
    public static HashMap<Player, PacketScoreboard> scoreboards = new HashMap<Player, PacketScoreboard>();
    /**
     * One index shared by every player's board; animate moves it on once per run.
     */
    static int counter = 0;

    public static String killern;

    private static BukkitTask bukkitTask;

    /**
     * Must stay the same length as animation2, since the one counter indexes both.
     */
    private static String[] animation1 = new String[]{
            "§7Twitter:",
            "§7Discord:",
            "§7Insta:"
    };

    private static String[] animation2 = new String[]{
            "§3@YourTwitter",
            "§dYour Discord",
            "§5@YourInsta"
    };

    public static void sendToPlayer(Player player) {
        // remove() runs at once, while the sidebar and its lines are sent three ticks later by the
        // delayed task.
        final PacketScoreboard packetScoreboard = new PacketScoreboard(player);
        packetScoreboard.remove();
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                scoreboards.put(player, packetScoreboard);
                packetScoreboard.sendSidebar("§b§l" + player.getName());

                // Spacer lines differ in whitespace (one space, empty, two spaces) so no two lines
                // carry the same text.
                packetScoreboard.setLine(13, " ");
                packetScoreboard.setLine(1, "");
                packetScoreboard.setLine(12, "§7Spieler:");
                // Counted when the task runs, e.g. 4 online with a limit of 20 shows 4/20 between
                // the color codes.
                packetScoreboard.setLine(11, "§6" + Bukkit.getOnlinePlayers().size() + "§8/§6" + Bukkit.getMaxPlayers());
                packetScoreboard.setLine(10, "  ");
                packetScoreboard.setLine(9, "§7Rolle:");

                // A missing killer key reads as false, so any player without one shows Survivor.
                if (Config.user.getBoolean(player.getName() + ".killer")) {
                    packetScoreboard.setLine(8, "§cKiller");
                } else {
                    packetScoreboard.setLine(8, "§2Survivor");
                }
            }

        }, 3L);
    }
    /**
     * Same layout as sendToPlayer, but the role line is a fixed not-started notice with no config
     * lookup.
     */
    public static void sendToPlayer2(Player player) {
        final PacketScoreboard packetScoreboard = new PacketScoreboard(player);
        packetScoreboard.remove();
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                scoreboards.put(player, packetScoreboard);
                packetScoreboard.sendSidebar("§b§l" + player.getName());

                packetScoreboard.setLine(13, " ");
                packetScoreboard.setLine(1, "");
                packetScoreboard.setLine(12, "§7Spieler:");
                packetScoreboard.setLine(11, "§6" + Bukkit.getOnlinePlayers().size() + "§8/§6" + Bukkit.getMaxPlayers());
                packetScoreboard.setLine(10, "  ");
                packetScoreboard.setLine(9, "§7Rolle:");
                packetScoreboard.setLine(8, "§cNot Started yet!");
            }

        }, 3L);
    }


    /**
     * player receives the board; p only supplies the name shown as the killer.
     */
    public static void sendToPlayer3(Player player, final Player p) {
        final PacketScoreboard packetScoreboard = new PacketScoreboard(player);
        packetScoreboard.remove();
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                scoreboards.put(player, packetScoreboard);
                packetScoreboard.sendSidebar("§b§l" + player.getName());

                packetScoreboard.setLine(13, " ");
                packetScoreboard.setLine(1, "");
                packetScoreboard.setLine(12, "§7Player:");
                packetScoreboard.setLine(11, "§6" + Bukkit.getOnlinePlayers().size() + "§8/§6" + Bukkit.getMaxPlayers());
                packetScoreboard.setLine(10, "  ");
                packetScoreboard.setLine(9, "§7Game §aFinished:");
                packetScoreboard.setLine(8, "§6The Killer was §c" + p.getName());
            }

        }, 3L);


    }
    /**
     * Only hides a board marked displayed; its map entry stays, so the update methods still find
     * it.
     */
    public static void removeScoreboard(Player player) {
        PacketScoreboard packetScoreboard = scoreboards.get(player);
        if (packetScoreboard != null)
            if (packetScoreboard.displayed)
                packetScoreboard.remove();
    }

    public static void update(Player player) {
        // Any exception from the lookup or line changes is caught and dropped, leaving the board
        // as far as it got.
        try {
            PacketScoreboard scoreboard = scoreboards.get(player);
            if (scoreboard != null) {
                scoreboard.removeLine(11);
                // Shows the online count minus one, e.g. 5 online gives 4 over the maximum.
                scoreboard.setLine(11, "§6" + (Bukkit.getOnlinePlayers().size()-1) + "§8/§6" + Bukkit.getMaxPlayers());

            }
        } catch (Exception ex) {
        }
    }

    public static void update2(Player player) {
        try {
            PacketScoreboard scoreboard = scoreboards.get(player);
            if (scoreboard != null) {
                scoreboard.removeLine(8);

                // The dead key is checked before the killer key, so a dead killer shows DEAD
                // rather than Killer.
                if(Config.user.getBoolean(player.getName()+".dead"))
                    scoreboard.setLine(8, "§cDEAD");
                else{
                    if (Config.user.getBoolean(player.getName() + ".killer")) {
                        scoreboard.setLine(8, "§cKiller");
                    } else {
                        scoreboard.setLine(8, "§2Survivor");
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Starts a repeating task, first run after 3 ticks and then every 400 ticks (20 seconds at 20
     * ticks per second); a second call starts another task and overwrites bukkitTask.
     */
    public static void animate() {
        bukkitTask  = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
            @Override
            public void run() {
                // The counter moves on before use, so with three entries the runs show index 1, 2,
                // 0, 1 and so on.
                counter++;
                if (counter==animation1.length) {
                    counter = 0;
                }
                for (Player all : Bukkit.getOnlinePlayers()) {
                    PacketScoreboard scoreboard = scoreboards.get(all);
                    if (scoreboard != null) {
                        // Both lines are removed before being set again with the new pair.
                        scoreboard.removeLine(3);
                        scoreboard.removeLine(2);
                        scoreboard.setLine(3, animation1[counter]);
                        scoreboard.setLine(2, "§8§ "+animation2[counter]);
                    }
                }
            }
        }, 3L, 400L);
    }

}
