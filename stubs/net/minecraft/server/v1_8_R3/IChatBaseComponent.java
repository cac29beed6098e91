// Stand-in for the host: CraftBukkit v1_8_R3 server internals (net.minecraft.server), only what the plugin calls.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {

    String getText();
}
