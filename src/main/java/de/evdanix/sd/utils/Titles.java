/*
 * Shows a timed title and subtitle by sending three raw title packets over the player's
 * connection: the timings first, then the title text, then the subtitle.
 */
package de.evdanix.sd.utils;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Titles {

    /**
     * Bukkit 1.8 has no title call with timings, so the times, title and subtitle go as packets.
     */
    public static void send(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle){
        PlayerConnection connection = ((CraftPlayer) p).getHandle().playerConnection;
        // The TIMES action carries no text, hence the null. It is sent before the texts so that
        // the title and subtitle after it use these fade-in, stay and fade-out values.
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, new ChatComponentText(title)));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, new ChatComponentText(subtitle)));
    }

    /**
     * Only forwards to send, so both names behave the same.
     */
    public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle){
        send(p, fadeIn, stay, fadeOut, title, subtitle);
    }
}
