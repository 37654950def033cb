// Bukkit stand-in
package org.bukkit.persistence;
/**
 * Only BYTE and STRING exist here, unlike Bukkit's many types.
 */
public interface PersistentDataType<T> { PersistentDataType<Byte> BYTE = new PersistentDataType<>() {}; PersistentDataType<String> STRING = new PersistentDataType<>() {}; }
