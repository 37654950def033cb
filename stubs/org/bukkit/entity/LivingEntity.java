// Bukkit stand-in
package org.bukkit.entity;
import org.bukkit.Location;
public class LivingEntity extends Entity { public LivingEntity(Location location) { super(location); } }
