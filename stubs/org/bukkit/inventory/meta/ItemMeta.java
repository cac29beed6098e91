// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.inventory.meta;

public interface ItemMeta extends Cloneable {

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    ItemMeta clone();
}
