// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    @Override
    public String saveToString() {
        return root.isEmpty() ? "" : yaml().dump(root);
    }

    /** A missing file gives an empty configuration. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                Object loaded = yaml().load(reader);
                // This stub silently drops a top level that is not a map, whereas Bukkit's
                // loadConfiguration logs it as a load error.
                if (loaded instanceof Map)
                    config.root = (Map<String, Object>) sections(loaded);
            } catch (IOException | RuntimeException e) {
                System.out.println("[SEVERE] Cannot load " + file + ": " + e);
            }
        }
        return config;
    }

    /** Keys such as 1 in "Turm.1" are read as text, as paths name them. */
    private static Object sections(Object node) {
        if (!(node instanceof Map))
            return node;
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet())
            section.put(String.valueOf(entry.getKey()), sections(entry.getValue()));
        return section;
    }
}
