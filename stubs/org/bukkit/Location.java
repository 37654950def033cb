// Bukkit stand-in
package org.bukkit;
public record Location(World getWorld, double x, double y, double z) {
    /**
     * No world check; Bukkit throws for different worlds.
     */
    public double distanceSquared(Location o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }
}
