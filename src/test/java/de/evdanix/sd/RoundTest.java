/*
 * Exercises a running round from the three-player start that round() sets up. It covers the killer
 * choice and start screens, tower toggling and the killer's tools with their delay and use limits.
 * It also covers the Dont Try guess, spectating from heaven, deaths and the end of the round, and
 * the revive chest with its refusals. Tests that need a changed setting edit the YAML files while
 * the server is stopped and then restart or start it.
 */
package de.evdanix.sd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class RoundTest extends ServerTest {

    @Test
    void startMakesARandomPlayerTheKillerAndRefusesASecondStart() throws Exception {
        // Twelve fresh rounds must not all pick the same killer. If the pick were uniform among
        // three players, all twelve matching would have a chance of 3^-11.
        Set<String> killers = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            fresh();
            killers.add(round().getName());
        }
        assertTrue(killers.size() > 1, "the killer was always " + killers);
        // The remaining checks use the last of the twelve rounds.
        CraftPlayer killer = killer();
        assertTrue(new File(SD, "started.yml").exists());
        for (CraftPlayer player : server.getOnlinePlayers()) {
            boolean isKiller = player == killer;
            assertEquals(isKiller ? "§7Youre the §cKiller" : "§7Youre the Survivor", player.screen.get("TITLE"));
            assertEquals(isKiller ? "§cKill Every Player!" : "§aSurvive", player.screen.get("SUBTITLE"));
            // The timings are recorded as three numbers: fade-in 5, stay 20, fade-out 5.
            assertEquals("5 20 5", player.screen.get("TIMES"));
            assertTrue(player.scoreboard.sidebar().contains(isKiller ? "8 §cKiller" : "8 §2Survivor"));
            assertTrue(player.scoreboard.sidebar().contains("11 §63§8/§620"));
            // Every player is moved to the map point, whose x is 200.
            assertEquals(200.0, player.location.getX());
        }
        // A second start on a running round is refused with a message, not restarted.
        run("Alice: /sd start");
        assertTrue(saw(p("Alice"), "> §cYou cant start it because it is xD"));
    }

    @Test
    void acttTogglesATowerAndAnnouncesItsActivation() throws Exception {
        round();
        // Each /actt turm 2 flips Turm.2.activ and changes the block at tower 2's point, (2, 64,
        // 2), between "95:14" when on and "95:11" when off.
        run("Alice: /actt turm 2");
        assertTrue(config().getBoolean("Turm.2.activ"));
        assertEquals("95:14", server.getWorld("world").block(2, 64, 2));
        for (CraftPlayer player : server.getOnlinePlayers()) {
            assertTrue(saw(player, "> §cTower 2 ACTIVE") && saw(player, "sound ENDERDRAGON_GROWL"));
            assertEquals("§2The Tower 2 is now", player.screen.get("TITLE"));
        }
        run("Alice: /actt turm 2");
        assertFalse(config().getBoolean("Turm.2.activ"));
        assertEquals("95:11", server.getWorld("world").block(2, 64, 2));
    }

    @Test
    void toolsOpenForTheKillerWithTheLivingOthers() throws Exception {
        CraftPlayer killer = round();
        List<CraftPlayer> survivors = survivors();
        // A survivor asking for the tools is refused.
        run(survivors.get(0).getName() + ": /tools");
        assertTrue(saw(survivors.get(0), "> §cYou arent the Killer!"));
        // After the killer deals 20 to the second survivor, the tools list only the living one, in
        // slot 0. Slot 1 stays empty, and the reviver switch sits in slot 53.
        run("hit " + killer.getName() + " " + survivors.get(1).getName() + " 20", killer.getName() + ": /tools");
        Inventory tools = killer.view.getTopInventory();
        assertEquals("§cKiller Tools", tools.getName());
        assertEquals("§c" + survivors.get(0).getName(), tools.getItem(0).getItemMeta().getDisplayName());
        assertNull(tools.getItem(1));
        assertEquals("§cReviver off", tools.getItem(53).getItemMeta().getDisplayName());
    }

    @Test
    void killerToolClicksFindSeeAndSwitchTheReviverOff() throws Exception {
        String killer = round().getName();
        CraftPlayer target = survivors().get(0);
        // Clicking the target's head opens a submenu with Sucher in slot 0 and InvSeher in slot 1.
        run(killer + ": /tools", "click " + killer + " 0");
        Inventory menu = p(killer).view.getTopInventory();
        assertEquals("§cSucher", menu.getItem(0).getItemMeta().getDisplayName());
        assertEquals("§cInvSeher", menu.getItem(1).getItemMeta().getDisplayName());
        // Slot 8 leads back to the tools, as slot 53 shows the reviver switch again.
        run("click " + killer + " 8");
        assertEquals("§cReviver off", p(killer).view.getTopInventory().getItem(53).getItemMeta().getDisplayName());
        // The target moves to (12.5, 70, -8.5). Sucher reports X 12 and Z -8, so the fraction is
        // cut toward zero, not floored to -9. The use sets Delay.delay, and reopening the tools
        // answers with Delay.
        run("move " + target.getName() + " world 12.5 70 -8.5", "click " + killer + " 0", "click " + killer + " 0", killer + ": /tools");
        assertTrue(saw(p(killer), "> §2Cords§7: §2Y§7:§c 70 §2X§7:§c 12 §2Z§7:§c -8"));
        assertTrue(config().getBoolean("Delay.delay"));
        assertTrue(saw(p(killer), "> §cDelay!"));

        set("config.yml", "Delay.delay", false);
        // Delay.delay is cleared in the file while the server is stopped, so the plugin reads it
        // as false when it starts again.
        restart();
        // The target gets a diamond named Shiny. InvSeher then opens "§cInv" with that item in
        // slot 0.
        run("give " + target.getName() + " DIAMOND Shiny", killer + ": /tools", "click " + killer + " 0", "click " + killer + " 1",
                "click " + killer + " 0");
        Inventory inv = p(killer).view.getTopInventory();
        assertEquals("§cInv", inv.getName());
        assertEquals("Shiny", inv.getItem(0).getItemMeta().getDisplayName());

        // Uses the reviver switch twice, each time after clearing Delay and restarting. Afterwards
        // Turm.offline and Turm.used are set, the killer is told it can't be used again, and no
        // OFFLINE broadcast is seen.
        for (int use = 0; use < 2; use++) {
            set("config.yml", "Delay.delay", false);
            restart();
            run(killer + ": /tools", "click " + killer + " 53");
        }
        assertTrue(config().getBoolean("Turm.offline") && config().getBoolean("Turm.used"));
        assertTrue(saw(p(killer), "> §cYou cant use it anymore!"));
        for (CraftPlayer player : server.getOnlinePlayers())
            assertFalse(saw(player, "> §cReviver OFFLINE for 2 Days!"));
    }

    @Test
    void theFirstReviverOffTellsEveryone() throws Exception {
        String killer = round().getName();
        // The first reviver-off use tells every online player and sets Turm.offline without the
        // refusal.
        run(killer + ": /tools", "click " + killer + " 53");
        for (CraftPlayer player : server.getOnlinePlayers())
            assertTrue(saw(player, "> §cReviver OFFLINE for 2 Days!"));
        assertFalse(saw(p(killer), "> §cYou cant use it anymore!"));
        assertTrue(config().getBoolean("Turm.offline"));
    }

    @Test
    void menuClicksOnEmptySlotsOrOnATargetWhoLeftDoNothing() throws Exception {
        String killer = round().getName();
        String target = survivors().get(0).getName(), other = survivors().get(1).getName();
        // Captures output while empty slot 40 is clicked in the dt, heaven and tools menus, and
        // while the killer clicks a target's head after that target quit. No SEVERE line may
        // appear, and since Sucher never ran, Delay stays false.
        String printed = printed(other + ": /dt", "click " + other + " 40", other + ": /heaven", "click " + other + " 40",
                killer + ": /tools", "click " + killer + " 40", "click " + killer + " 0", "quit " + target, "click " + killer + " 0");
        assertFalse(printed.contains("[SEVERE]"), printed);
        assertFalse(config().getBoolean("Delay.delay"));
    }

    @Test
    void dontTryRevealsTheKillerOrCostsTheGuesserTheirHealth() throws Exception {
        CraftPlayer killer = round();
        CraftPlayer guesser = survivors().get(0);
        CraftPlayer other = survivors().get(1);
        run(guesser.getName() + ": /dt");
        Inventory heads = guesser.view.getTopInventory();
        assertEquals("§cDont Try", heads.getName());
        // The guess menu holds the two non-guesser players' heads in slots 0 and 1, so the
        // killer's slot is whichever one bears the killer's name.
        int killerSlot = heads.getItem(0).getItemMeta().getDisplayName().equals("§c" + killer.getName()) ? 0 : 1;
        run("click " + guesser.getName() + " " + killerSlot);
        for (CraftPlayer player : server.getOnlinePlayers())
            assertTrue(saw(player, "> §2The User §c" + killer.getName() + " §2is the Killer!"));
        // Clicking the other head, a survivor's, kills the guesser and names the wrong pick.
        run("click " + guesser.getName() + " " + (1 - killerSlot));
        assertEquals(0.0, guesser.health);
        assertTrue(saw(guesser, "> §cYou died because " + other.getName() + " isnt the Killer!"));
    }

    @Test
    void heavenLetsTheDeadWatchAndReturn() throws Exception {
        round();
        // Carol is moved to (30, 64, 40) before Bob opens heaven, where her head sits in slot 2.
        run("move Carol world 30 64 40", "Bob: /heaven");
        CraftPlayer bob = p("Bob");
        Inventory heaven = bob.view.getTopInventory();
        assertEquals("§aHeaven", heaven.getName());
        assertEquals("§cCarol", heaven.getItem(2).getItemMeta().getDisplayName());
        assertEquals("§aBack to Heaven", heaven.getItem(53).getItemMeta().getDisplayName());
        // Clicking a head makes Bob a spectator at Carol's z of 40 and closes his menu.
        run("click Bob 2");
        assertEquals(GameMode.SPECTATOR, bob.gameMode);
        assertEquals(40.0, bob.location.getZ());
        assertNull(bob.view);
        // Slot 53 returns Bob to creative mode at the heaven point, x 100.
        run("Bob: /heaven", "click Bob 53");
        assertEquals(GameMode.CREATIVE, bob.gameMode);
        assertEquals(100.0, bob.location.getX());
    }

    @Test
    void aSurvivorsDeathSendsThemToHeavenAndTheKillersEndsTheRound() throws Exception {
        CraftPlayer killer = round();
        CraftPlayer dead = survivors().get(0);
        CraftPlayer winner = survivors().get(1);
        // The killer kills a survivor. The other survivor gets the dead player's named skull and a
        // death message, the dead flag is saved, and the dead player is at heaven.
        run("hit " + killer.getName() + " " + dead.getName() + " 20");
        assertTrue(saw(winner, "sees SKULL_ITEM:3 \"§c" + dead.getName() + "\""));
        assertTrue(saw(winner, "> §2The User §c" + dead.getName() + " §2died!"));
        assertTrue(user().getBoolean(dead.getName() + ".dead"));
        assertEquals(100.0, dead.location.getX());
        // Respawning and then moving to (0, 64, 0) still leaves the dead player at heaven's x of
        // 100.
        run("respawn " + dead.getName(), "move " + dead.getName() + " world 0 64 0");
        assertEquals(100.0, dead.location.getX());
        server.ticks(1);
        assertTrue(dead.scoreboard.sidebar().contains("8 §cDEAD"));
        assertTrue(winner.scoreboard.sidebar().contains("8 §2Survivor"));

        // When the survivor kills the killer, every sidebar names the killer. The killer sees
        // "§cYou Losed!" and everyone else sees the won title.
        run("hit " + winner.getName() + " " + killer.getName() + " 20", "respawn " + killer.getName());
        server.ticks(5);
        for (CraftPlayer player : server.getOnlinePlayers()) {
            assertTrue(player.scoreboard.sidebar().contains("8 §6The Killer was §c" + killer.getName()));
            assertEquals(player == killer ? "§cYou Losed!" : "§2You won The Killer was", player.screen.get("TITLE"));
        }
        // 225 ticks after the killer's death, everyone is kicked with the season message and the
        // server has stopped.
        server.ticks(220);
        assertTrue(saw(winner, "kicked: §cThis Season is finished!"));
        assertTrue(server.getOnlinePlayers().isEmpty());
        assertFalse(server.isRunning());
    }

    @Test
    void theReviveChestBringsADeadPlayerBack() throws Exception {
        CraftPlayer killer = round();
        String dead = survivors().get(0).getName(), reviver = survivors().get(1).getName();
        // A survivor is killed and all three towers are switched on, as the chest requires.
        run("hit " + killer.getName() + " " + dead + " 20", "Alice: /actt turm 1", "Alice: /actt turm 2", "Alice: /actt turm 3");
        // The reviver opens a chest titled "§cRevive" and fills slots 0 to 2 with a nether star, a
        // dragon egg and the dead player's named skull. Clicking slot 4 puts Start into slot 8,
        // and clicking Start begins the revive with thunder.
        run("chest " + reviver + " §cRevive", "put " + reviver + " 0 NETHER_STAR", "put " + reviver + " 1 DRAGON_EGG",
                "put " + reviver + " 2 SKULL_ITEM §c" + dead, "click " + reviver + " 4");
        assertEquals("§cStart!", p(reviver).view.getItem(8).getItemMeta().getDisplayName());
        run("click " + reviver + " 8");
        assertTrue(saw(p(reviver), "> §2Reviving is starting!") && server.getWorld("world").thundering);
        // A second full run, then 260 ticks. Lightning appears, the killer has seen the revive
        // message twice, the dead flag is cleared and the revived flag is set.
        run("chest " + reviver + " §cRevive", "put " + reviver + " 0 NETHER_STAR", "put " + reviver + " 1 DRAGON_EGG",
                "put " + reviver + " 2 SKULL_ITEM §c" + dead, "click " + reviver + " 4", "click " + reviver + " 8");
        server.ticks(260);
        assertTrue(saw(p(reviver), "sees lightning"));
        assertEquals(2, killer.seen.stream().filter(("> §c" + reviver + " §2revived §c" + dead)::equals).count());
        assertFalse(user().getBoolean(dead + ".dead"));
        assertTrue(user().getBoolean(dead + ".revived"));
        CraftPlayer revived = p(dead);
        // On rejoin the revived player is sent to the Grab point, x -50, and kicked with
        // "Revived!".
        run("quit " + dead, "join " + dead);
        assertEquals(-50.0, revived.location.getX());
        assertTrue(saw(revived, "kicked: §cRevived!"));
        assertFalse(revived.online);
    }

    @Test
    void theReviveChestRefusesWithoutTowersItemsOrReviver() throws Exception {
        // The three refusals: tower 3 off; a diamond in place of the dragon egg; and the reviver
        // blocked by Turm.offline.
        assertRefused("§cFailed you need to activate all Towers!", "DRAGON_EGG", false);
        assertRefused("§2You need Items!", "DIAMOND", true);
        assertRefused("§cFailed Reviver Blocked!", "DRAGON_EGG", true, "Turm.offline");
    }

    /**
     * Towers 1 and 2 are always on, and tower 3 follows allTowers. Each named flag is set true,
     * and the Turm date is today, so enabling keeps Turm.offline, as EnableTest shows for stamps
     * less than two days old.
     */
    private void assertRefused(String message, String slot1, boolean allTowers, String... flags) throws Exception {
        fresh();
        write("config.yml", POINTS);
        set("config.yml", "Turm.1.activ", true);
        set("config.yml", "Turm.2.activ", true);
        set("config.yml", "Turm.3.activ", allTowers);
        for (String flag : flags)
            set("config.yml", flag, true);
        set("config.yml", "Turm.Month", Calendar.getInstance().get(Calendar.MONTH) + 1);
        set("config.yml", "Turm.Day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        round();
        // Alice tries with Bob's skull whatever their roles, so only the given refusal may appear,
        // and reviving never starts.
        run("chest Alice §cRevive", "put Alice 0 NETHER_STAR", "put Alice 1 " + slot1, "put Alice 2 SKULL_ITEM §cBob",
                "click Alice 4", "click Alice 8");
        assertTrue(saw(p("Alice"), "> " + message));
        assertFalse(saw(p("Alice"), "> §2Reviving is starting!"));
    }
}
