/*
 * Runs the plugin's setup commands as the op player Alice and checks what they produce: the
 * subcommands /sd lists, the points its setters write to config.yml, the tower block /sttower
 * stores, and the chest and heads /sd hands out. Two of the tests write config.yml before start,
 * so stored points already exist when the server comes up.
 */
package de.evdanix.sd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class SetupTest extends ServerTest {

    @Test
    void sdListsItsCommandsAndStoresThePoints() throws Exception {
        start();
        CraftPlayer alice = server.join("Alice", true);
        // The move comes before the setters, so each of them stores 1.5, 65, -2 in world.
        run("Alice: /sd", "move Alice world 1.5 65 -2", "Alice: /sd spawn", "Alice: /sd heaven", "Alice: /sd grab", "Alice: /sd map");
        assertTrue(saw(alice, "> /sd start") && saw(alice, "> /sd grab"));
        // There are exactly four Set! replies, one for each setter; the bare /sd listing adds
        // none.
        assertEquals(4, alice.seen.stream().filter("> §cSet!"::equals).count());
        YamlConfiguration config = config();
        // Config paths are matched case-sensitively, so Lobby.X, Heaven.y and Grab.z pin the exact
        // key case each setter writes; spawn is stored under Lobby.
        assertEquals(1.5, config.getDouble("Lobby.X"));
        assertEquals("world", config.getString("Lobby.World"));
        assertEquals(65.0, config.getDouble("Heaven.y"));
        assertEquals(-2.0, config.getDouble("Grab.z"));
        assertEquals("world", config.getString("map.world"));
    }

    @Test
    void sttowerStoresTheBlockAndWithoutANumberShowsItsUsage() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        run("Alice: /sttower", "move Alice world 10.7 64 -3.2", "Alice: /sttower 2");
        assertEquals("> /sttower", alice.seen.get(alice.seen.size() - 3));
        assertEquals("> §cSet!", alice.seen.get(alice.seen.size() - 2));
        // Block coordinates are floored: 10.7 gives 10 and -3.2 gives -4, not the -3 that
        // truncation would give.
        assertEquals(10, config().getInt("Turm.2.x"));
        assertEquals(-4, config().getInt("Turm.2.z"));
        assertEquals("world", config().getString("Turm.2.world"));
        // Tower 1 from the preset config is still there after tower 2 is saved.
        assertEquals(1, config().getInt("Turm.1.x"));
    }

    @Test
    void sdHandsOutTheReviveChestAndHeads() throws Exception {
        write("config.yml", POINTS);
        start();
        CraftPlayer alice = server.join("Alice", true);
        run("Alice: /sd chest", "Alice: /sd skull", "Alice: /sd skull Bob");
        ItemStack chest = alice.inventory.getItem(0);
        assertEquals(Material.CHEST, chest.getType());
        assertEquals("§cRevive", chest.getItemMeta().getDisplayName());
        assertHead("Alice", alice.inventory.getItem(1));
        assertHead("Bob", alice.inventory.getItem(2));
    }

    private static void assertHead(String owner, ItemStack head) {
        assertEquals(Material.SKULL_ITEM, head.getType());
        // Data value 3 is the player-head kind of SKULL_ITEM.
        assertEquals(3, head.getDurability());
        assertEquals("§c" + owner, head.getItemMeta().getDisplayName());
        assertEquals(owner, ((SkullMeta) head.getItemMeta()).getOwner());
    }
}
