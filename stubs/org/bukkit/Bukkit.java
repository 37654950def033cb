// Bukkit stand-in
package org.bukkit;
import java.io.File;
import java.util.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
public final class Bukkit {
    public static File plugins = new File("plugins");
    static final List<World> worlds = new ArrayList<>();
    static final PluginManager manager = new PluginManager();
    static final BukkitScheduler scheduler = new BukkitScheduler();
    public static List<World> getWorlds() { return worlds; }
    public static PluginManager getPluginManager() { return manager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Title and owner are ignored here, unlike Bukkit, which shows the title.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size); }
}
