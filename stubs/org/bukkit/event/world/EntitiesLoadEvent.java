// Bukkit stand-in
package org.bukkit.event.world;
import java.util.List;
import org.bukkit.entity.Entity;
/**
 * No chunk here, unlike Bukkit's event.
 */
public record EntitiesLoadEvent(List<Entity> getEntities) {}
