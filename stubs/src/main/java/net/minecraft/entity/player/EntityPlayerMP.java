// Stand-in for Minecraft 1.7.10's EntityPlayerMP: the server's player; a chat message goes to the client over the network.
package net.minecraft.entity.player;

import host.Network;
import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;

import java.util.UUID;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(String name, UUID uuid) {
        super(name, uuid);
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        Network.toClient(() -> Minecraft.func_71410_x().field_71439_g.func_145747_a(message));
    }
}
