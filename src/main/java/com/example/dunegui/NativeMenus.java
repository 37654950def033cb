/*
 * Shows a chest menu copied from a model inventory and gives it its own listener while it is open.
 * Every click on the menu is cancelled first, then the action mapped to the raw slot runs while
 * valid holds, and closing the menu unregisters the listener.
 */
package com.example.dunegui;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;

/** Chest menus whose slots run actions; nothing in them can be taken. */
public final class NativeMenus {
    private NativeMenus() {}
    public static void inventory(Plugin plugin, Player player, String title, Inventory model, Map<Integer, Runnable> actions, BooleanSupplier valid) {
        Inventory menu = Bukkit.createInventory(null, model.getSize(), title);
        for (int slot = 0; slot < model.getSize(); slot++) menu.setItem(slot, model.getItem(slot));
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler public void click(InventoryClickEvent event) {
                // Compared by identity: the listener hears clicks on every inventory but answers
                // only this menu.
                if (event.getInventory() != menu) return; event.setCancelled(true);
                // An invalid menu closes on a click instead of acting.
                Runnable action = actions.get(event.getRawSlot()); if (!valid.getAsBoolean()) player.closeInventory(); else if (action != null) action.run();
            }
            // Without this, each opened menu would leave a listener behind.
            @EventHandler public void close(InventoryCloseEvent event) { if (event.getInventory() == menu) HandlerList.unregisterAll(this); }
        }, plugin);
        player.openInventory(menu);
    }
}
