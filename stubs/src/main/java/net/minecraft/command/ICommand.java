// Stand-in for Minecraft 1.7.10's ICommand: a server command.
package net.minecraft.command;

public interface ICommand {
    /** getCommandName */
    String func_71517_b();

    /** getCommandUsage */
    String func_71518_a(ICommandSender sender);

    /** processCommand */
    void func_71515_b(ICommandSender sender, String[] args);

    /** canCommandSenderUseCommand */
    boolean func_71519_b(ICommandSender sender);
}
