/*
 * Runs SpiceBuyer end to end on the stubbed server. Serve enables DuneCore and DuneEss once, and
 * each Example.sell fills the first slots with spice, right-clicks a fresh buyer and clicks slot 4
 * of the menu. Tests check the quote, message, leftover spice, buyer naming and rollback.
 */
package com.example.duneess;

import static org.junit.jupiter.api.Assertions.*;
import example.Example;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.junit.jupiter.api.*;

class SpiceBuyerTest {
    @BeforeAll static void serve() { Example.serve(); }
    @Test void saleTakesSixteenAndPays() {
        // Of 10 + 7 = 17 spice, 16 are sold, so 1 is expected left in slot 1.
        Player player = Example.sell("10", "7"); assertEquals(1, player.getInventory().getItem(1).getAmount()); assertEquals(List.of("\u00a76Sold 16 spice to the buyer for 324.00 Dunemarks."), player.messages);
    }
    @Test void quoteWithoutSpiceSellsNothing() {
        Player player = Example.sell(); assertEquals("Bring your mined spice", player.getOpenInventory().getItem(4).getItemMeta().getDisplayName()); assertTrue(player.messages.isEmpty());
    }
    @Test void spawnedBuyerIsNamedNextTickInArrakisOnly() {
        // Expects a case-blind world check: ARRAKIS is named, caladan is not.
        Villager here = Example.buyer(new Location(new World("ARRAKIS"), 0, 0, 0)), there = Example.buyer(new Location(new World("caladan"), 0, 0, 0));
        for (Villager v : List.of(here, there)) Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(v));
        // Still unnamed until the tick runs the deferred task.
        assertNull(here.getCustomName()); Bukkit.getScheduler().tick();
        assertEquals("\u00a76Spice Buyer \u00b7 +35%", here.getCustomName()); assertNull(there.getCustomName());
    }
    @Test void secondConfirmRollsBack() {
        Player player = Example.sell("16", "16"); Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 4));
        assertTrue(player.messages.get(1).startsWith("\u00a7cSale could not be confirmed")); assertEquals(16, player.getInventory().getItem(1).getAmount());
    }
}
