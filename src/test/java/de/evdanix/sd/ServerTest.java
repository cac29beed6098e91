/*
 * Base for the plugin tests. It wipes plugins/SD before each test, starts a CraftServer that loads
 * the plugin, drives players and commands through text lines, and reads the plugin's YAML files
 * back from disk. user() and config() reload the file on each call, so they reflect what the
 * plugin last saved. round() builds the three-player started round that the round tests begin
 * from.
 */
package de.evdanix.sd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the plugin as the stand-in server loads it, from target/classes and its plugin.yml; each test
 * starts with no plugins/SD folder.
 */
abstract class ServerTest {

    /**
     * A path relative to the working directory, where the plugin keeps its files.
     */
    static final File SD = new File("plugins/SD");
    /**
     * pvp on, plus the lobby, heaven, grab and map points and three tower points, all in world.
     * The Lobby keys are upper case and the others lower case. Tests change single values by text
     * replace, for example "X: 0.0" to "X: 7.0".
     */
    static final String POINTS = "pvp: true\n"
            + "Lobby: {X: 0.0, Y: 64.0, Z: 0.0, World: world}\n"
            + "Heaven: {x: 100.0, y: 70.0, z: 100.0, world: world}\n"
            + "Grab: {x: -50.0, y: 60.0, z: -50.0, world: world}\n"
            + "map: {x: 200.0, y: 64.0, z: 200.0, world: world}\n"
            + "Turm:\n  '1': {world: world, x: 1, y: 64, z: 1}\n  '2': {world: world, x: 2, y: 64, z: 2}\n"
            + "  '3': {world: world, x: 3, y: 64, z: 3}\n";

    CraftServer server;

    /**
     * Also called by tests that need several fresh rounds in one method.
     */
    @BeforeEach
    void fresh() throws IOException {
        if (SD.exists())
            try (Stream<java.nio.file.Path> files = Files.walk(SD.toPath())) {
                // Reverse order deletes files before their folders, since a non-empty folder is
                // not deleted.
                files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
    }

    /**
     * The names given are extra worlds for the server to load. The plugin is loaded from the
     * classes directory.
     */
    void start(String... worlds) throws Exception {
        server = new CraftServer(worlds);
        server.load(new File("classes"));
    }

    /** The server stops and starts again, and the players online before join again. */
    void restart() throws Exception {
        // Taken before shutdown, so the same names rejoin with their old operator flag.
        List<CraftPlayer> players = server.getOnlinePlayers();
        server.shutdown();
        start();
        for (CraftPlayer player : players)
            server.join(player.getName(), player.op);
        // Five ticks give the join handling time to run before the test continues.
        server.ticks(5);
    }

    /** Alice (an operator), Bob and Carol on a started round, with POINTS unless a config is there. */
    CraftPlayer round() throws Exception {
        // A config written by the test beforehand is kept; POINTS is used only when none exists.
        if (!new File(SD, "config.yml").exists())
            write("config.yml", POINTS);
        start();
        server.join("Alice", true);
        server.join("Bob", false);
        server.join("Carol", false);
        run("Alice: /sd start");
        server.ticks(5);
        return killer();
    }

    /**
     * Finds the killer by the killer flag in user.yml and throws AssertionError when no online
     * player has it.
     */
    CraftPlayer killer() {
        for (CraftPlayer player : server.getOnlinePlayers())
            if (user().getBoolean(player.getName() + ".killer"))
                return player;
        throw new AssertionError("no killer");
    }

    List<CraftPlayer> survivors() {
        // All online players except the killer.
        List<CraftPlayer> survivors = server.getOnlinePlayers();
        survivors.remove(killer());
        return survivors;
    }

    CraftPlayer p(String name) {
        return server.getPlayer(name);
    }

    void run(String... lines) {
        for (String line : lines)
            server.run(line);
    }

    /** Runs the lines and answers what the server printed meanwhile. */
    String printed(String... lines) {
        // Output is redirected only while the lines run; finally puts the old stream back even if
        // a line throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            run(lines);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    static boolean saw(CraftPlayer player, String text) {
        // Matches by substring, so tests pass a "> " prefix or other text taken from the recorded
        // line.
        return player.seen.stream().anyMatch(line -> line.contains(text));
    }

    static YamlConfiguration user() {
        return YamlConfiguration.loadConfiguration(new File(SD, "user.yml"));
    }

    static YamlConfiguration config() {
        return YamlConfiguration.loadConfiguration(new File(SD, "config.yml"));
    }

    static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(SD, name).toPath()), StandardCharsets.UTF_8);
    }

    static void write(String name, String text) throws IOException {
        SD.mkdirs();
        Files.write(new File(SD, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets one value in a file of plugins/SD, as the server owner does while the server is stopped. */
    static void set(String name, String path, Object value) throws IOException {
        // Loads the whole file and writes it back with the one path changed.
        YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(SD, name));
        file.set(path, value);
        file.save(new File(SD, name));
    }
}
