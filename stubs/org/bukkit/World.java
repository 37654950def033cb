// Bukkit stand-in
package org.bukkit;
import java.util.*;
import org.bukkit.entity.Entity;
/**
 * getEntities gives the live list here; Bukkit returns a copy.
 */
public record World(String getName, List<Entity> getEntities) { public World(String name) { this(name, new ArrayList<>()); } }
