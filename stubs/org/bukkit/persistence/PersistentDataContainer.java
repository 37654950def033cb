// Bukkit stand-in
package org.bukkit.persistence;
import java.util.*;
import org.bukkit.NamespacedKey;
public class PersistentDataContainer {
    final Map<List<Object>, Object> values = new HashMap<>();
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { values.put(List.of(key, type), value); }
    public boolean has(NamespacedKey key, PersistentDataType<?> type) { return values.containsKey(List.of(key, type)); }
    /**
     * A type mismatch gives null here; Bukkit throws.
     */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return (T) values.get(List.of(key, type)); }
}
