/*
 * Runs an NPC that buys tagged spice from players on the "arrakis" world and pays 35% above the
 * configured base price for each unit. install registers the listener, renames tagged entities
 * that are already loaded, and, if the DuneCore database config is enabled, creates the audit
 * table and sets the shared static ready flag. When a tagged entity is right-clicked, open builds
 * a one-item quote menu. Confirming rechecks distance and price, then passes a callback through
 * reflection to DuneCore's transactNetworkInventory. That callback removes the spice and credits
 * the wallet on the connection it is given.
 */
package com.example.duneess;

import com.example.dunegui.NativeMenus;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletionException;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/** Player-to-NPC sale: the player gives spice and is credited Dunemarks in the wallet balances. */
public final class SpiceBuyer implements Listener {
    /**
     * Marker on an entity's persistent data; tagged only checks that a BYTE value is present, not
     * what it is.
     */
    private static final NamespacedKey TAG = new NamespacedKey("dunerealms", "spice-seller");
    /**
     * Item marker whose STRING value must equal "spice" for spice to accept the stack.
     */
    private static final NamespacedKey ITEM = new NamespacedKey("dunerealms", "item");
    /**
     * One audit row per confirmed sale, keyed by the trade UUID; its two-decimal columns match the
     * scale that credit enforces.
     */
    static final String SCHEMA = "CREATE TABLE IF NOT EXISTS dune_npc_spice_sales (id VARCHAR(36) PRIMARY KEY,player_uuid VARCHAR(36) NOT NULL,npc_uuid VARCHAR(36) NOT NULL,quantity INT NOT NULL,unit_price DECIMAL(20,2) NOT NULL,total_price DECIMAL(20,2) NOT NULL,created_at BIGINT NOT NULL)";
    /**
     * Written by install and read by open; it stays false when the database is disabled or schema
     * creation fails, and open then refuses before any spice is taken.
     */
    private static boolean ready;
    private final DuneEss plugin;

    private SpiceBuyer(DuneEss plugin) { this.plugin = plugin; }

    public static void install(DuneEss plugin) {
        Bukkit.getPluginManager().registerEvents(new SpiceBuyer(plugin), plugin);
        for (World world : Bukkit.getWorlds()) for (Entity e : world.getEntities()) rename(e);
        // DuneCore's config is read from a sibling folder, the parent of this plugin's data
        // folder.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder().getParentFile(), "DuneCore/config.yml"));
        if (!config.getBoolean("database.enabled", false)) return;
        // On failure only the SQLState is logged, so credentials never reach the log.
        try (Connection c = SqlDialect.connect(config.getString("database.jdbc-url",""), config.getString("database.username",""), config.getString("database.password","")); Statement s = c.createStatement()) {
            s.executeUpdate(SCHEMA); ready = true; plugin.getLogger().info("Spice Buyer ready: player spice -> Dunemarks, atomic network inventory settlement.");
        } catch (SQLException failure) { ready = false; plugin.getLogger().warning("Spice Buyer storage unavailable: " + failure.getSQLState()); }
    }

    /**
     * Both conditions must hold, and the world name is compared case-insensitively.
     */
    private static boolean tagged(Entity e) { return e.getWorld().getName().equalsIgnoreCase("arrakis") && e.getPersistentDataContainer().has(TAG, PersistentDataType.BYTE); }
    private static void rename(Entity e) { if (tagged(e)) e.setCustomName(ChatColor.GOLD + "Spice Buyer \u00b7 +35%"); }
    /**
     * Entities that load later, for example when chunks load, get the label here.
     */
    @EventHandler public void loaded(EntitiesLoadEvent event) { for (Entity e : event.getEntities()) rename(e); }
    @EventHandler(ignoreCancelled = true) public void spawned(CreatureSpawnEvent event) {
        LivingEntity entity = event.getEntity(); if (!(entity instanceof Villager)) return;
        // The rename waits for a scheduled task, and isValid skips villagers removed in the
        // meantime.
        Bukkit.getScheduler().runTask(plugin, () -> { if (entity.isValid()) rename(entity); });
    }

    /**
     * The base is raised to at least 1 and then multiplied by 1.35 at two decimals: 15 gives
     * 20.25, 7 gives 9.45, and 0 or a negative base gives 1.35.
     */
    static BigDecimal unit(int base) { return BigDecimal.valueOf(Math.max(1, base)).multiply(new BigDecimal("1.35")).setScale(2, RoundingMode.HALF_UP); }
    static boolean spice(ItemStack item) { return item != null && item.getAmount() > 0 && item.hasItemMeta() && "spice".equals(item.getItemMeta().getPersistentDataContainer().get(ITEM, PersistentDataType.STRING)); }
    /**
     * Counts only storage contents, so armor and off-hand slots are ignored, and caps the result
     * at 16: stacks of 10 and 20 give 16.
     */
    static int quantity(Player player) { int count = 0; for (ItemStack item : player.getInventory().getStorageContents()) if (spice(item)) count += item.getAmount(); return Math.min(16, count); }
    /**
     * 64 is 8 blocks squared; the tag and the world are checked again in case the entity changed.
     */
    static boolean near(Player p, Entity e) { return p.isOnline() && e.isValid() && p.getWorld().equals(e.getWorld()) && tagged(e) && p.getLocation().distanceSquared(e.getLocation()) <= 64D; }
    static void remove(Player p, int count) {
        // The count is rechecked against the live inventory because items may have moved since the
        // quote.
        if (count < 1 || count > 16 || quantity(p) < count) throw new IllegalArgumentException("Carry the quoted tagged spice before selling.");
        ItemStack[] items = p.getInventory().getStorageContents(); int remaining = count;
        // Slots are taken in order from the first stack. With count 16 and stacks of 10 and 20,
        // the first slot becomes empty (null) and the second is left with 14.
        for (int slot = 0; slot < items.length && remaining > 0; slot++) if (spice(items[slot])) {
            ItemStack next = items[slot].clone(); int taken = Math.min(remaining, next.getAmount()); next.setAmount(next.getAmount() - taken);
            p.getInventory().setItem(slot, next.getAmount() == 0 ? null : next); remaining -= taken;
        }
        // Reached only if the stacks change between the check and the loop.
        if (remaining != 0) throw new IllegalStateException("Spice inventory changed");
    }

    /** Ensures a balance row exists, credits the sale total, then inserts the sale audit row. */
    static void credit(Connection c, UUID trade, UUID player, UUID npc, int quantity, BigDecimal price) throws SQLException {
        // A scale above 2 would not fit the DECIMAL(20,2) columns; quantity is bounded by the same
        // 16 cap as quantity().
        if (quantity < 1 || quantity > 16 || price == null || price.signum() <= 0 || price.scale() > 2) throw new IllegalArgumentException("Invalid quote");
        BigDecimal total = price.multiply(BigDecimal.valueOf(quantity));
        // Creating a zero-balance row first means the UPDATE below finds exactly one row even for
        // a new player.
        try (PreparedStatement q = SqlDialect.prepare(c, "INSERT INTO dune_economy_balances(uuid,balance) VALUES (?,0) ON CONFLICT(uuid) DO NOTHING")) { SqlDialect.uuid(q, 1, player); q.executeUpdate(); }
        // Any row count other than 1 raises an error, so the sale cannot finish without a credit.
        try (PreparedStatement q = SqlDialect.prepare(c, "UPDATE dune_economy_balances SET balance=balance+? WHERE uuid=?")) { q.setBigDecimal(1, total); SqlDialect.uuid(q, 2, player); if (q.executeUpdate() != 1) throw new SQLException("Wallet credit not confirmed"); }
        // UUIDs are bound here as plain strings, unlike the SqlDialect.uuid binding used above.
        try (PreparedStatement q = c.prepareStatement("INSERT INTO dune_npc_spice_sales(id,player_uuid,npc_uuid,quantity,unit_price,total_price,created_at) VALUES(?,?,?,?,?,?,?)")) { q.setString(1,trade.toString()); q.setString(2,player.toString()); q.setString(3,npc.toString()); q.setInt(4,quantity); q.setBigDecimal(5,price); q.setBigDecimal(6,total); q.setLong(7,System.currentTimeMillis()); if (q.executeUpdate() != 1) throw new SQLException("Sale audit not confirmed"); }
    }

    public static void open(DuneEss plugin, PlayerInteractEntityEvent event) {
        // Every interaction with a tagged entity is cancelled, off-hand clicks included, so the
        // normal villager screen never opens; only the main hand continues, so one click is
        // handled once.
        Entity npc = event.getRightClicked(); if (!tagged(npc)) return; event.setCancelled(true); if (event.getHand() != EquipmentSlot.HAND) return;
        Player player = event.getPlayer(); rename(npc); if (!near(player, npc)) return;
        if (!ready) { player.sendMessage(ChatColor.RED + "The spice buyer is unavailable. No spice was taken."); return; }
        // The amount, price and trade id are fixed here and captured by the confirm action, so the
        // sale pays the quoted figures.
        int amount = quantity(player); BigDecimal price = unit(plugin.getConfig().getInt("currency.spice-price", 15)); UUID trade = UUID.randomUUID();
        Inventory model = Bukkit.createInventory(null, 9, "Spice Buyer");
        // The icon amount is at least 1 so the slot still shows an item when the player has no
        // spice.
        ItemStack offer = new ItemStack(Material.ORANGE_DYE, Math.max(1, amount)); ItemMeta meta = offer.getItemMeta();
        meta.setDisplayName(amount == 0 ? "Bring your mined spice" : "Sell " + amount + " spice \u00b7 Receive " + price.multiply(BigDecimal.valueOf(amount)).toPlainString() + " Dunemarks");
        meta.setLore(List.of("This NPC buys spice FROM YOU.", "You give tagged spice; you receive Dunemarks.", "Buyer pays 35% above the standard spice price.", "Up to 16 spice per confirmed sale."));
        offer.setItemMeta(meta); model.setItem(4, offer);
        Map<Integer, Runnable> actions = new HashMap<>();
        if (amount > 0) actions.put(4, () -> {
            // The price is compared with equals, which also compares scale; unit always returns
            // scale 2, so a reloaded base price is the only way to fail this check.
            if (!near(player, npc) || !price.equals(unit(plugin.getConfig().getInt("currency.spice-price", 15)))) { player.sendMessage("The buyer or price changed. Reopen the menu."); return; }
            Plugin core = Bukkit.getPluginManager().getPlugin("DuneCore"); if (core == null || !core.isEnabled()) { player.sendMessage("Network trading is unavailable."); return; }
            try {
                // Consumer cannot throw checked exceptions, so SQLException is wrapped. The spice
                // is removed before the credit runs, inside the same callback.
                Consumer<Connection> work = c -> { try { remove(player, amount); credit(c, trade, player.getUniqueId(), npc.getUniqueId(), amount, price); } catch (SQLException e) { throw new CompletionException(e); } };
                // The method is looked up by name and parameter types; a failure inside the
                // callback arrives as InvocationTargetException and is handled by the catch below.
                core.getClass().getMethod("transactNetworkInventory", Player.class, Consumer.class).invoke(core, player, work);
                // Reached only when invoke returns normally.
                player.sendMessage(ChatColor.GOLD + "Sold " + amount + " spice to the buyer for " + price.multiply(BigDecimal.valueOf(amount)).toPlainString() + " Dunemarks.");
            } catch (ReflectiveOperationException | RuntimeException failure) { player.sendMessage(ChatColor.RED + "Sale could not be confirmed. Reopen the menu; staff can check the trade record."); plugin.getLogger().warning("Spice Buyer sale unconfirmed for trade " + trade); }
        });
        // Passes the model, the slot actions and a lambda that rechecks proximity for
        // NativeMenus.inventory to use.
        NativeMenus.inventory(plugin, player, "Spice Buyer \u00b7 +35%", model, actions, () -> near(player, npc));
    }
}
