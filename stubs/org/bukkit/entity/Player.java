// Bukkit stand-in
package org.bukkit.entity;
import java.util.*;
import org.bukkit.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
public class Player extends LivingEntity {
    final Inventory inventory = new Inventory(36); Inventory open; public final List<String> messages = new ArrayList<>();
    public Player(Location location) { super(location); }
    /**
     * Fixed true here; in Bukkit it turns false after the player disconnects.
     */
    public boolean isOnline() { return true; }
    public Inventory getInventory() { return inventory; }
    public void sendMessage(String message) { System.out.println(message); messages.add(message); }
    public void openInventory(Inventory menu) { closeInventory(); open = menu; }
    public void closeInventory() { Inventory menu = open; open = null; if (menu != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(menu)); }
    public Inventory getOpenInventory() { return open; }
}
