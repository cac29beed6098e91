package de.evdanix.sd.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Send {

    /**
     * Sets the tab list header and footer; the 1.8 packet takes the footer only in its private field b.
     */
    public static void send(Player p, String header, String footer){
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(new ChatComponentText(header));
        // If the field lookup fails, the stack trace is printed and the packet still goes out with
        // the header alone.
        try {
            Field b = packet.getClass().getDeclaredField("b");
            b.setAccessible(true);
            b.set(packet, new ChatComponentText(footer));
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
