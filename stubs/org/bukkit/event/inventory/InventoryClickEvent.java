// Bukkit stand-in
package org.bukkit.event.inventory;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
/**
 * Lacks Bukkit's clicking player and click type.
 */
public class InventoryClickEvent extends Event {
    final Inventory inventory; final int slot;
    public InventoryClickEvent(Inventory inventory, int slot) { this.inventory = inventory; this.slot = slot; }
    public Inventory getInventory() { return inventory; }
    public int getRawSlot() { return slot; }
}
