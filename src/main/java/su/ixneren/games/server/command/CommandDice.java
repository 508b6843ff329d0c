/*
 * Chat command whose overrides return "dice", "/dice" and 0. Running it ignores the arguments and
 * sends an S2CDiceOpen packet to the sender resolved as a player.
 */
package su.ixneren.games.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;

import su.ixneren.games.common.dice.packets.s2c.S2CDiceOpen;

/**
 * /dice открывает кости
 */
public class CommandDice extends CommandBase {

    @Override
    public String func_71517_b() {
        return "dice";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/dice";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        new S2CDiceOpen().sendToPlayer(func_71521_c(sender));
    }
}
