// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values under dotted paths, kept as nested sections; a missing path reads as false, 0 or null. */
public abstract class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public abstract String saveToString();

    public FileConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    @SuppressWarnings("unchecked")
    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map))
                return defaults.get(path);
            node = ((Map<String, Object>) node).get(key);
        }
        return node == null ? defaults.get(path) : node;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null)
            section.remove(keys[keys.length - 1]);
        else
            section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /** Writes the header as '# ' lines, then the values (with the defaults when copyDefaults is on). */
    public void save(File file) throws IOException {
        if (options.copyDefaults)
            for (Map.Entry<String, Object> entry : defaults.entrySet())
                if (get(entry.getKey()) == entry.getValue())
                    set(entry.getKey(), entry.getValue());
        StringBuilder text = new StringBuilder();
        if (options.header != null) {
            for (String line : options.header.split("\n"))
                text.append("# ").append(line).append('\n');
            text.append('\n');
        }
        text.append(saveToString());
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
