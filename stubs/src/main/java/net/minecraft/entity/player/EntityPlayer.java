// Stand-in for Minecraft 1.7.10's EntityPlayer: a player's name and UUID.
package net.minecraft.entity.player;

import net.minecraft.command.ICommandSender;

import java.util.UUID;

public abstract class EntityPlayer implements ICommandSender {
    private final String name;
    private final UUID uuid;

    protected EntityPlayer(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    /** Forge's Entity.getPersistentID */
    public UUID getPersistentID() {
        return uuid;
    }
}
