// Bukkit stand-in
package org.bukkit.plugin.java;
import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
public class JavaPlugin implements Plugin {
    boolean enabled;
    public void onEnable() {}
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public File getDataFolder() { return new File(Bukkit.plugins, getClass().getSimpleName()); }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    /**
     * Rereads the file on every call; Bukkit caches it until reloadConfig.
     */
    public YamlConfiguration getConfig() { return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")); }
}
