// Bukkit stand-in
package org.bukkit.entity;
import java.util.UUID;
import org.bukkit.*;
import org.bukkit.persistence.PersistentDataContainer;
public class Entity {
    final UUID id = UUID.randomUUID(); final Location location; final PersistentDataContainer data = new PersistentDataContainer(); String name;
    public Entity(Location location) { this.location = location; getWorld().getEntities().add(this); }
    public UUID getUniqueId() { return id; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public void setCustomName(String name) { this.name = name; }
    public String getCustomName() { return name; }
    /**
     * Valid here only means listed in its world, not alive as Bukkit checks.
     */
    public boolean isValid() { return getWorld().getEntities().contains(this); }
}
