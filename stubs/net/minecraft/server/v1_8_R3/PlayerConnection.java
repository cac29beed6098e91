// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Applies the title and tab list packets to what the player sees. */
public class PlayerConnection {

    private final CraftPlayer player;

    PlayerConnection(CraftPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        // Other packets are dropped here, while the server sends them all.
        if (packet instanceof PacketPlayOutTitle) {
            PacketPlayOutTitle title = (PacketPlayOutTitle) packet;
            player.title(title.a.name(), title.b == null ? title.c + " " + title.d + " " + title.e : title.b.getText());
        } else if (packet instanceof PacketPlayOutPlayerListHeaderFooter) {
            PacketPlayOutPlayerListHeaderFooter list = (PacketPlayOutPlayerListHeaderFooter) packet;
            player.title("TABLIST", list.header() + " | " + list.footer());
        }
    }
}
