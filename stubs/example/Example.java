// Example: the server's part, a buyer and a player who sells to it.
package example;

import com.example.dunecore.DuneCore;
import com.example.duneess.DuneEss;
import java.io.File;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.*;
import org.bukkit.plugin.PluginManager;

public class Example {
    static final PluginManager server = Bukkit.getPluginManager();
    public static void serve() { Bukkit.plugins = new File("stubs/plugins"); Bukkit.getWorlds().add(new World("arrakis")); server.enablePlugin(new DuneCore()); server.enablePlugin(new DuneEss()); }
    public static Villager buyer(Location at) { Villager v = new Villager(at); v.getPersistentDataContainer().set(new NamespacedKey("dunerealms", "spice-seller"), PersistentDataType.BYTE, (byte) 1); return v; }
    public static Player sell(String... stacks) {
        World arrakis = Bukkit.getWorlds().get(0); Villager buyer = buyer(new Location(arrakis, 0, 64, 0)); Player player = new Player(new Location(arrakis, 5, 64, 0));
        for (int i = 0; i < stacks.length; i++) {
            ItemStack spice = new ItemStack(Material.ORANGE_DYE, Integer.parseInt(stacks[i])); ItemMeta meta = spice.getItemMeta();
            meta.getPersistentDataContainer().set(new NamespacedKey("dunerealms", "item"), PersistentDataType.STRING, "spice"); spice.setItemMeta(meta); player.getInventory().setItem(i, spice);
        }
        server.callEvent(new PlayerInteractEntityEvent(player, buyer, EquipmentSlot.HAND));
        Inventory menu = player.getOpenInventory(); System.out.println(buyer.getCustomName() + ": " + menu.getItem(4).getItemMeta().getDisplayName());
        server.callEvent(new InventoryClickEvent(menu, 4));
        return player;
    }
    public static void main(String[] args) { serve(); sell(args); }
}
