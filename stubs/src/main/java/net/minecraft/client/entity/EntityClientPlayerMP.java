// Stand-in for Minecraft 1.7.10's EntityClientPlayerMP: the local player; chat lines are printed without their
// formatting codes, and what the player says goes to the integrated server (a command runs there, its answer
// comes back in chat).
package net.minecraft.client.entity;

import host.HostLog;
import host.Network;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.ResourceLocation;

import java.util.UUID;

public class EntityClientPlayerMP extends EntityPlayer {
    public EntityClientPlayerMP(String name, UUID uuid) {
        super(name, uuid);
    }

    /** getLocationSkin */
    public ResourceLocation func_110306_p() {
        return new ResourceLocation("minecraft", "skins/" + func_70005_c_());
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        HostLog.print("chat: " + message.func_150260_c().replaceAll("§.", ""));
    }

    /** sendChatMessage */
    public void func_71165_d(String message) {
        if (message.startsWith("/")) HostLog.print("command sent: " + message);
        Network.toServer(() -> MinecraftServer.func_71276_C().handleChat(getPersistentID(), message));
    }
}
