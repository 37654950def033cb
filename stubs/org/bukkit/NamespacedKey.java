// Bukkit stand-in
package org.bukkit;
/**
 * No validation; Bukkit rejects invalid characters.
 */
public record NamespacedKey(String namespace, String key) {}
