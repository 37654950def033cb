// Bukkit stand-in
package org.bukkit.inventory.meta;
import java.util.List;
import org.bukkit.persistence.PersistentDataContainer;
public class ItemMeta {
    final PersistentDataContainer data = new PersistentDataContainer(); String name; List<String> lore;
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public void setDisplayName(String name) { this.name = name; }
    public String getDisplayName() { return name; }
    /**
     * Lore can be set but not read back here.
     */
    public void setLore(List<String> lore) { this.lore = lore; }
}
