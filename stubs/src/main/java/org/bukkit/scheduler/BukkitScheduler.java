// Stand-in for the Bukkit server API, to run this plug-in here: runs tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Thread> tasks = new CopyOnWriteArrayList<>();

    public void runTaskAsynchronously(final JavaPlugin plugin, final Runnable task) {
        final Thread thread = new Thread(task, plugin.getDescription().getName() + " task");
        this.tasks.add(thread);
        thread.start();
    }

    // Waits until every task started so far has ended
    public void awaitTasks() throws InterruptedException {
        for (final Thread thread : this.tasks) {
            thread.join();
            this.tasks.remove(thread);
        }
    }
}
