// Stand-in for Minecraft 1.7.10's CommandException: a command's refusal, shown to the sender as a translated message.
package net.minecraft.command;

public class CommandException extends RuntimeException {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    /** getErrorOjbects */
    public Object[] func_74844_a() {
        return args;
    }
}
