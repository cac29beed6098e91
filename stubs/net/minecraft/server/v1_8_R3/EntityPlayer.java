// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(CraftPlayer player) {
        playerConnection = new PlayerConnection(player);
    }
}
