// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {

    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter() {
    }

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        a = header;
    }

    String header() {
        return a == null ? "" : a.getText();
    }

    String footer() {
        return b == null ? "" : b.getText();
    }
}
