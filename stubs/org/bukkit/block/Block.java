// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.block;

public interface Block {

    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
}
