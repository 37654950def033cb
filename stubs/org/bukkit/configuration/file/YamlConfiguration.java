// Bukkit stand-in
package org.bukkit.configuration.file;
import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;
public class YamlConfiguration {
    Object root;
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        // A missing file yields an empty configuration silently; Bukkit logs that error.
        try (Reader r = new FileReader(file)) { c.root = new Yaml().load(r); } catch (IOException missing) {}
        return c;
    }
    Object get(String path) { Object o = root; for (String k : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(k) : null; return o; }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public String getString(String path, String def) { Object o = get(path); return o == null ? def : o.toString(); }
}
