// DuneCore stand-in: its wallet table and network transaction only.
package com.example.dunecore;

import java.sql.*;
import java.util.function.Consumer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class DuneCore extends JavaPlugin {
    Connection connect() throws SQLException { var c = getConfig(); return DriverManager.getConnection(c.getString("database.jdbc-url", ""), c.getString("database.username", ""), c.getString("database.password", "")); }
    public void onEnable() {
        try (Connection c = connect()) { c.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS dune_economy_balances(uuid VARCHAR(36) PRIMARY KEY, balance DECIMAL(20,2) NOT NULL)"); } catch (SQLException e) { throw new IllegalStateException(e); }
    }
    public void transactNetworkInventory(Player player, Consumer<Connection> work) {
        Inventory inventory = player.getInventory(); ItemStack[] before = inventory.getStorageContents();
        try (Connection c = connect()) {
            c.setAutoCommit(false);
            try { work.accept(c); c.commit(); } catch (SQLException | RuntimeException e) { for (int i = 0; i < before.length; i++) inventory.setItem(i, before[i]); c.rollback(); throw e; }
        } catch (SQLException e) { throw new IllegalStateException(e); }
    }
}
