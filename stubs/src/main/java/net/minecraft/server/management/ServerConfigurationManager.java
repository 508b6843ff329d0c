// Stand-in for Minecraft 1.7.10's ServerConfigurationManager: the players on the server.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;

import java.util.ArrayList;
import java.util.List;

public class ServerConfigurationManager {
    /** playerEntityList */
    public final List<EntityPlayerMP> field_72404_b = new ArrayList<>();

    /** sendChatMsg: to every player */
    public void func_148539_a(IChatComponent message) {
        for (EntityPlayerMP player : field_72404_b) player.func_145747_a(message);
    }
}
