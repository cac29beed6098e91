// Stand-in for the host: the server's start and its console. It loads the jars in plugins/, reads one
// line per action from standard input and runs 20 ticks a second until "stop" or the input ends.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Main {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        // Here the arguments become extra world names, whereas CraftBukkit's Main parses them as
        // command-line options.
        CraftServer server = new CraftServer(args);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.load(jar);
        System.out.println("[INFO] Done; type a line per action (see README), \"stop\" to end");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    lines.add(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long next = System.nanoTime();
        while (server.isRunning()) {
            String line = lines.poll(Math.max(0, next - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line != null) {
                server.run(line);
            } else {
                server.tick();
                next += 50_000_000L;
            }
        }
        System.exit(0);
    }
}
