// Bukkit stand-in
package org.bukkit.scheduler;
import java.util.*;
import org.bukkit.plugin.Plugin;
public class BukkitScheduler {
    final List<Runnable> queue = new ArrayList<>();
    /**
     * Ignores plugin state; Bukkit rejects disabled plugins.
     */
    public void runTask(Plugin plugin, Runnable task) { queue.add(task); }
    public void tick() { List<Runnable> now = List.copyOf(queue); queue.clear(); now.forEach(Runnable::run); }
}
