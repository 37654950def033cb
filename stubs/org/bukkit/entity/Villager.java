// Bukkit stand-in
package org.bukkit.entity;
import org.bukkit.Location;
public class Villager extends LivingEntity { public Villager(Location location) { super(location); } }
