/*
 * Checks what enabling the plugin leaves behind. It writes headed user.yml and config.yml files
 * and defaults pvp to false. Once a round has started, it sets spawn limits and difficulty on the
 * map world. It also clears or keeps the dated Delay and Turm flags depending on how old their
 * stamp is.
 */
package de.evdanix.sd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.bukkit.Difficulty;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void enableCreatesTheFilesWithHeadersAndPvpOff() throws Exception {
        start();
        assertTrue(read("user.yml").startsWith("# ###############################\n# #"));
        assertTrue(read("user.yml").contains("# # Game Files"));
        assertTrue(read("config.yml").contains("# # Config File"));
        assertEquals(Boolean.FALSE, config().get("pvp"));
    }

    @Test
    void aStartedRoundGivesTheMapWorldItsLimits() throws Exception {
        // With map.world set to arena and a started.yml present, enabling treats a round as
        // running, and start("arena") makes the server load that world as well as world.
        write("config.yml", "map: {world: arena}\n");
        write("started.yml", "");
        start("arena");
        CraftWorld arena = server.getWorld("arena");
        assertEquals(300, arena.ambientSpawnLimit);
        assertEquals(300, arena.animalSpawnLimit);
        assertEquals(300, arena.monsterSpawnLimit);
        assertEquals(200, arena.ticksPerAnimalSpawns);
        assertEquals(200, arena.ticksPerMonsterSpawns);
        assertEquals(Difficulty.NORMAL, arena.difficulty);
        // Only the map world is raised to NORMAL; the default world stays EASY.
        assertEquals(Difficulty.EASY, server.getWorld("world").difficulty);
    }

    @Test
    void theDelaysClearOnAnyDayFromTheirTimeOn() throws Exception {
        // Builds the last day of the previous month by setting day 1 and stepping back one day, so
        // the stored Month differs from the current one.
        Calendar lastMonthsEnd = Calendar.getInstance();
        lastMonthsEnd.set(Calendar.DAY_OF_MONTH, 1);
        lastMonthsEnd.add(Calendar.DAY_OF_MONTH, -1);
        // Delay.delay survives only when stamped today. Turm.offline survives a one-day-old stamp
        // but is cleared at two or three days old.
        assertFalse(flagAfterStart("Delay", "delay", lastMonthsEnd));
        assertFalse(flagAfterStart("Delay", "delay", daysAgo(1)));
        assertTrue(flagAfterStart("Delay", "delay", daysAgo(0)));
        assertTrue(flagAfterStart("Turm", "offline", daysAgo(1)));
        assertFalse(flagAfterStart("Turm", "offline", daysAgo(2)));
        assertFalse(flagAfterStart("Turm", "offline", daysAgo(3)));
    }

    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    private boolean flagAfterStart(String path, String flag, Calendar stamp) throws Exception {
        fresh();
        // Writes for example "Delay: {delay: true, Month: 3, Day: 31}". Calendar.MONTH counts from
        // zero, so one is added.
        write("config.yml", path + ": {" + flag + ": true, Month: " + (stamp.get(Calendar.MONTH) + 1) + ", Day: "
                + stamp.get(Calendar.DAY_OF_MONTH) + "}\n");
        start();
        return config().getBoolean(path + "." + flag);
    }
}
