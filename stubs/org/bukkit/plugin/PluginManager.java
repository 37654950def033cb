// Bukkit stand-in
package org.bukkit.plugin;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
public class PluginManager {
    final Map<String, Plugin> plugins = new HashMap<>(); public final List<Listener> listeners = new ArrayList<>();
    public Plugin getPlugin(String name) { return plugins.get(name); }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    public void callEvent(Object event) {
        for (Listener l : List.copyOf(listeners)) for (Method m : l.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h == null || !m.getParameterTypes()[0].isInstance(event) || h.ignoreCancelled() && event instanceof Event e && e.isCancelled()) continue;
            // Handler exceptions propagate here; Bukkit logs them and goes on.
            try { m.setAccessible(true); m.invoke(l, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }
    /**
     * Keyed by class name, not plugin.yml name.
     */
    public void enablePlugin(JavaPlugin plugin) { plugins.put(plugin.getClass().getSimpleName(), plugin); plugin.setEnabled(true); plugin.onEnable(); }
}
