// Stand-in for the host: CraftBukkit's scheduler; tasks run on the server's ticks.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {

    private final List<CraftTask> tasks = new ArrayList<>();
    private int ids;
    private long currentTick;

    /**
     * The plugin is ignored here; CraftBukkit refuses tasks from a disabled plugin.
     */
    private CraftTask add(Runnable task, long delay, long period) {
        CraftTask scheduled = new CraftTask(++ids, task, currentTick + Math.max(delay, 1), period);
        tasks.add(scheduled);
        return scheduled;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, -1).id;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, period).id;
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, period);
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    /** One tick: every task that is due runs, a repeating one is due again a period later. */
    public void tick() {
        currentTick++;
        for (CraftTask task : new ArrayList<>(tasks)) {
            if (!tasks.contains(task) || task.next > currentTick)
                continue;
            // Here a period of 0 runs once, whereas CraftBukkit repeats such a task every tick.
            if (task.period > 0)
                task.next += task.period;
            else
                tasks.remove(task);
            try {
                task.task.run();
            } catch (Throwable t) {
                CraftServer.severe("Task #" + task.id + " generated an exception", t);
            }
        }
    }

    private final class CraftTask implements BukkitTask {

        private final int id;
        private final Runnable task;
        private final long period;
        private long next;

        private CraftTask(int id, Runnable task, long next, long period) {
            this.id = id;
            this.task = task;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }
}
