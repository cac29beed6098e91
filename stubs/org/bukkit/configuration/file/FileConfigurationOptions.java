// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;
    String header;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    /** The header is kept as set; saving writes it either way. */
    public FileConfigurationOptions copyHeader(boolean value) {
        // The flag is ignored here, while Bukkit leaves the header out when it is false.
        return this;
    }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }
}
