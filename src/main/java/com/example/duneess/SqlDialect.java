/*
 * Keeps database-specific SQL in one place: DriverManager connections, upserts rewritten for MySQL
 * or MariaDB, and UUIDs bound as text.
 */
package com.example.duneess;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

/** What differs between the network's databases: MySQL or MariaDB, and SQLite. */
final class SqlDialect {
    static Connection connect(String url, String user, String password) throws SQLException { return DriverManager.getConnection(url, user, password); }
    // MySQL and MariaDB know no ON CONFLICT; INSERT IGNORE skips the duplicate row alike.
    static PreparedStatement prepare(Connection c, String sql) throws SQLException {
        // Checked on each prepare; the whole product name must match, case ignored.
        boolean mysql = c.getMetaData().getDatabaseProductName().matches("(?i)MySQL|MariaDB");
        // INSERT INTO t(a) VALUES(?) ON CONFLICT(a) DO NOTHING becomes INSERT IGNORE INTO t(a)
        // VALUES(?); any other SQL passes unchanged.
        return c.prepareStatement(mysql ? sql.replaceFirst("^INSERT INTO (.*) ON CONFLICT\\(\\w+\\) DO NOTHING$", "INSERT IGNORE INTO $1") : sql);
    }
    static void uuid(PreparedStatement q, int index, UUID id) throws SQLException { q.setString(index, id.toString()); }
}
