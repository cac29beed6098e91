// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
