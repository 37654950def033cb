/*
 * On enable SpiceBuyer installs itself first, then this listener is registered, so every entity
 * right-click is handed to SpiceBuyer.open.
 */
package com.example.duneess;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Main class: installs the spice buyer and hands it each entity click. */
public final class DuneEss extends JavaPlugin implements Listener {
    @Override public void onEnable() { SpiceBuyer.install(this); Bukkit.getPluginManager().registerEvents(this, this); }
    /**
     * Passed on unfiltered, whatever the hand or clicked entity.
     */
    @EventHandler public void interact(PlayerInteractEntityEvent event) { SpiceBuyer.open(this, event); }
}
