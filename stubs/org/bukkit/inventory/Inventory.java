// Bukkit stand-in
package org.bukkit.inventory;
public class Inventory {
    final ItemStack[] items;
    public Inventory(int size) { items = new ItemStack[size]; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    /**
     * Copies every slot; Bukkit omits player armor slots.
     */
    public ItemStack[] getStorageContents() { return items.clone(); }
}
