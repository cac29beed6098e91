// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

    /**
     * These fields are package-visible here so PlayerConnection can read them; CraftBukkit keeps
     * them private.
     */
    final EnumTitleAction a;
    final IChatBaseComponent b;
    final int c, d, e;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this(action, text, -1, -1, -1);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        a = action;
        b = text;
        c = fadeIn;
        d = stay;
        e = fadeOut;
    }

    public static enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES, CLEAR, RESET
    }
}
