/*
 * Drives player-facing behaviour through scripted lines on the test server: dev-mode kicks, the
 * global chat mute, the lobby screen on join, health restore and spawn protection on a rejoin
 * after the start, quit bookkeeping, perks on hits, pvp off, lobby protection, the rotating
 * sidebar lines and the custom recipes. Each test writes config or user files first, then starts
 * the server and reads the results back from plugins/SD or from the players' recorded screens.
 */
package de.evdanix.sd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PlayerTest extends ServerTest {

    @Test
    void devModeKeepsOutWhoIsNoDev() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        server.join("Bob", false);
        // Bob is added while online, then quits and rejoins. Dave is added before he ever joins.
        // Both stay online, while Carol, who was never added, is kicked when she joins.
        run("Alice: /devmode on", "Alice: /devmode add Bob", "quit Bob", "join Bob", "Alice: /devmode add Dave", "join Dave");
        CraftPlayer carol = server.join("Carol", false);
        assertTrue(config().getBoolean("Dev.mode") && user().getBoolean("Bob.dev"));
        assertTrue(saw(alice, "> §cadd Bob") && p("Bob").online && p("Dave").online);
        assertTrue(saw(carol, "kicked: §cSilent Death \n §2Dev Mode §con \n §cYou arent a Dev!"));
        assertFalse(carol.online);
        // Removing Bob and switching dev mode off must clear both Dev.mode and Bob.dev in the
        // saved files.
        run("Alice: /devmode remove Bob", "Alice: /devmode off");
        assertFalse(config().getBoolean("Dev.mode") || user().getBoolean("Bob.dev"));
    }

    @Test
    void globalMuteStopsTheChat() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        CraftPlayer bob = server.join("Bob", false);
        // The first /gb sets Mute, so Chat cancels Bob's line and Alice never gets it. A second
        // /gb turns Mute off and the same line reaches her.
        run("Alice: /gb", "Bob: hello");
        assertTrue(saw(alice, "> Mute on"));
        assertTrue(saw(bob, "> §cThe chat is muted!"));
        assertFalse(saw(alice, "<Bob> hello"));
        run("Alice: /gb", "Bob: hello");
        assertTrue(saw(alice, "> Mute off") && saw(alice, "> <Bob> hello"));
    }

    @Test
    void joinBeforeTheStartShowsTheLobby() throws Exception {
        // The lobby X becomes 7.0, so Bob's X of 7.0 proves he was sent to the configured lobby.
        write("config.yml", POINTS.replace("X: 0.0", "X: 7.0"));
        start();
        CraftPlayer alice = server.join("Alice", true);
        CraftPlayer bob = server.join("Bob", false);
        server.ticks(5);
        // The tab list header and footer after five ticks, as Send builds them, recorded as one
        // string.
        assertEquals("\n §cBei Fehlern \n Bitte im Discord Melden \n | \n §cSilent Death \n §6Season 1 \n", bob.screen.get("TABLIST"));
        // A player who has no perk yet is saved with the value PLSSET.
        assertEquals("PLSSET", user().getString("Bob.perk"));
        assertEquals(7.0, bob.location.getX());
        for (CraftPlayer player : new CraftPlayer[] { alice, bob }) {
            // Each sidebar string begins with its score; "2§8/§620" reads as two of twenty players
            // online.
            assertTrue(player.scoreboard.sidebar().contains("8 §cNot Started yet!"));
            assertTrue(player.scoreboard.sidebar().contains("11 §62§8/§620"));
        }
    }

    @Test
    void joinAfterTheStartProtectsAndRestoresOrSendsTheDeadToHeaven() throws Exception {
        round();
        // Any non-killer other than Bob; if Bob is the killer, any survivor fits.
        String dead = survivors().stream().map(CraftPlayer::getName).filter(name -> !name.equals("Bob")).findFirst().get();
        // Bob quits hurt down to 15 health. The other player is killed by 20 damage and quits.
        // Both then rejoin.
        run("damage Bob 5", "quit Bob", "damage " + dead + " 20", "quit " + dead, "join Bob", "join " + dead);
        assertTrue(user().getBoolean("Bob.healthex"));
        assertEquals(15.0, user().getDouble("Bob.health"));
        CraftPlayer bob = p("Bob");
        // Setting 20 by hand is undone within 25 ticks, so the join restores the saved 15.0.
        bob.health = 20;
        server.ticks(25);
        assertEquals(15.0, bob.health);
        assertTrue(saw(bob, "> Du bist noch für 10 sekunden geschützt!"));
        assertTrue(bob.scoreboard.sidebar().stream().anyMatch(line -> line.equals("8 §cKiller") || line.equals("8 §2Survivor")));
        // The dead player rejoins at the heaven point, whose x is 100.
        assertEquals(100.0, p(dead).location.getX());
        // The ten-second protection is 200 ticks, so after 225 ticks in all its end message has
        // arrived.
        server.ticks(200);
        assertTrue(saw(bob, "> Schutzzeit ist zu ende!"));
    }

    @Test
    void quitSavesHealthAndLowersTheOthersPlayerCount() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        server.join("Bob", false);
        server.ticks(5);
        run("quit Bob");
        // Alice's count drops from 2 to 1 of 20.
        assertTrue(alice.scoreboard.sidebar().contains("11 §61§8/§620"));
        assertTrue(user().getBoolean("Bob.healthex"));
        // Even at full health the quit saves health 20.0 and sets healthex.
        assertEquals(20.0, user().getDouble("Bob.health"));
    }

    @Test
    void perksActOnHits() throws Exception {
        write("user.yml", "Alice: {perk: ML}\nBob: {perk: nt}\nCarol: {perk: sleep}\n");
        round();
        // Two hits by Alice, whose perk is ML, raise Alice.ml to 2 and give her speed and
        // strength.
        run("hit Alice Bob 1", "hit Alice Bob 1");
        CraftPlayer alice = p("Alice");
        assertEquals(2, user().getInt("Alice.ml"));
        assertTrue(alice.effects.containsKey("SPEED") && alice.effects.containsKey("INCREASE_DAMAGE"));
        assertTrue(saw(alice, "> §cYour Power is growing!"));
        // Carol hits Bob, whose perk is nt: Bob.nt counts 1 and Carol's velocity becomes Y 0.7 and
        // Z -3.3.
        run("hit Carol Bob 1");
        assertEquals(1, user().getInt("Bob.nt"));
        assertEquals(0.7, p("Carol").velocity.getY());
        assertEquals(-3.3, p("Carol").velocity.getZ(), 1e-9);
        // Bob hits Carol, whose perk is sleep: Bob is told he sleeps and gets blindness and
        // slowness.
        run("hit Bob Carol 1");
        CraftPlayer bob = p("Bob");
        assertTrue(saw(bob, "> §bSleeeep... ZzZzZzZzZzZzZ"));
        assertTrue(bob.effects.containsKey("BLINDNESS") && bob.effects.containsKey("SLOW"));
        server.ticks(1);
        // During the sleep, the move to x 5 does not stick: 90 ticks later Bob is still at the
        // map's x of 200.
        run("move Bob world 5 64 5");
        server.ticks(89);
        assertEquals(200.0, bob.location.getX());
        assertFalse(saw(bob, "> §aYoure awake"));
        // Three more hits on Carol, then 20 ticks, bring the awake message. After 200 further
        // ticks exactly two awake messages have arrived in all.
        run("hit Bob Carol 1", "hit Bob Carol 1", "hit Bob Carol 1");
        server.ticks(20);
        assertTrue(saw(bob, "> §aYoure awake"));
        server.ticks(200);
        assertEquals(2, bob.seen.stream().filter("> §aYoure awake"::equals).count());
    }

    @Test
    void withPvpOffNoDamageIsTaken() throws Exception {
        // With pvp false, neither a player hit nor plain damage lowers health during a round.
        write("config.yml", POINTS.replace("pvp: true", "pvp: false"));
        round();
        run("hit Alice Bob 5", "damage Carol 5");
        assertEquals(20.0, p("Bob").health);
        assertEquals(20.0, p("Carol").health);
    }

    @Test
    void trRegeneratesAtThreeHealth() throws Exception {
        write("user.yml", "Bob: {perk: tr}\n");
        round();
        // Sixteen damage leaves 4 health, with no regeneration yet. Two more bring 3 and then 2;
        // regeneration is now on, but tr is counted only once.
        run("damage Bob 16");
        assertFalse(p("Bob").effects.containsKey("REGENERATION"));
        run("damage Bob 1", "damage Bob 1");
        assertTrue(p("Bob").effects.containsKey("REGENERATION"));
        assertEquals(1, user().getInt("Bob.tr"));
    }

    @Test
    void theLobbyIsProtectedBeforeTheStart() throws Exception {
        write("config.yml", POINTS);
        start();
        server.join("Alice", true);
        CraftPlayer bob = server.join("Bob", false);
        // Before the start, Bob's hunger, pvp hits, block damage, other damage and block placing
        // are all blocked.
        run("hunger Bob 5", "hit Alice Bob 5", "damage Bob 3 block", "damage Bob 3", "place Bob");
        assertEquals(20, bob.food);
        assertEquals(20.0, bob.health);
        // block returns "id:data"; "0:0" means Bob's placement did not land.
        assertEquals("0:0", server.getWorld("world").block(0, 64, 0));
        // Alice, an operator, can place; Bob cannot break her block, but Alice can.
        run("place Alice", "break Bob");
        assertEquals("1:0", server.getWorld("world").block(0, 64, 0));
        run("break Alice");
        assertEquals("0:0", server.getWorld("world").block(0, 64, 0));
    }

    @Test
    void sidebarLinesTwoAndThreeCycle() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        server.ticks(405);
        String first = line3(alice);
        // The second argument shows the actual line when the pattern fails.
        assertTrue(first.matches("3 §7(Twitter|Discord|Insta):"), first);
        server.ticks(400);
        assertNotEquals(first, line3(alice));
        assertTrue(alice.scoreboard.sidebar().stream().anyMatch(line -> line.startsWith("2 §8§ ")));
    }

    private static String line3(CraftPlayer player) {
        return player.scoreboard.sidebar().stream().filter(line -> line.startsWith("3 ")).findFirst().orElse("none");
    }

    @Test
    void theRecipesCraftTheirNamedItems() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        // Each craft line lists nine grid materials. The three recipes yield, in order, 15
        // diamonds named "§bDia", 30 iron ingots named "§7Iron" and 20 diamonds named "§bDia", in
        // hotbar slots 0 to 2.
        run("craft Alice REDSTONE REDSTONE REDSTONE GOLD_INGOT GOLD_INGOT GOLD_INGOT IRON_INGOT IRON_INGOT IRON_INGOT",
                "craft Alice SAND REDSTONE SAND REDSTONE SAND REDSTONE GOLD_INGOT GOLD_INGOT GOLD_INGOT",
                "craft Alice WOOD SAND REDSTONE WOOD SAND REDSTONE WOOD SAND REDSTONE");
        assertCrafted(alice.inventory.getItem(0), Material.DIAMOND, 15, "§bDia");
        assertCrafted(alice.inventory.getItem(1), Material.IRON_INGOT, 30, "§7Iron");
        assertCrafted(alice.inventory.getItem(2), Material.DIAMOND, 20, "§bDia");
    }

    private static void assertCrafted(ItemStack item, Material type, int amount, String name) {
        assertEquals(type, item.getType());
        assertEquals(amount, item.getAmount());
        assertEquals(name, item.getItemMeta().getDisplayName());
    }
}
