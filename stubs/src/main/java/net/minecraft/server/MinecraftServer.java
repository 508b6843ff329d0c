// Stand-in for Minecraft 1.7.10's integrated server (the host): its players and its commands. A chat line from a
// player that starts with "/" runs a command; an unknown one gets Minecraft's usual answer.
package net.minecraft.server;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChatComponentTranslation;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class MinecraftServer {
    private static MinecraftServer instance;

    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private final Map<String, ICommand> commands = new TreeMap<>();

    public MinecraftServer() {
        instance = this;
    }

    /** getServer */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** getConfigurationManager */
    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    public void registerCommand(ICommand command) {
        commands.put(command.func_71517_b(), command);
    }

    public EntityPlayerMP playerById(UUID playerId) {
        return configurationManager.field_72404_b.stream()
                .filter(p -> p.getPersistentID().equals(playerId)).findFirst().orElse(null);
    }

    public void handleChat(UUID playerId, String message) {
        EntityPlayerMP player = playerById(playerId);
        if (player == null) return;
        if (!message.startsWith("/")) {
            // Sends plain "<name> message" text, unlike Minecraft, which sends a chat.type.text
            // translation with the name and message as arguments.
            configurationManager.func_148539_a(new ChatComponentText("<" + player.func_70005_c_() + "> " + message));
            return;
        }
        String[] words = message.substring(1).trim().split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        // Help is built in and lists every command on one page, unlike Minecraft, whose help
        // command shows seven per page.
        if ("help".equals(words[0])) {
            player.func_145747_a(new ChatComponentText("--- Showing help page 1 of 1 (/help <page>) ---"));
            for (ICommand command : commands.values()) player.func_145747_a(new ChatComponentText(command.func_71518_a(player)));
            return;
        }
        ICommand command = commands.get(words[0]);
        if (command == null) {
            player.func_145747_a(new ChatComponentTranslation("commands.generic.notFound"));
        } else if (!command.func_71519_b(player)) {
            player.func_145747_a(new ChatComponentTranslation("commands.generic.permission"));
        } else {
            try {
                command.func_71515_b(player, args);
            } catch (CommandException e) {
                player.func_145747_a(new ChatComponentTranslation(e.getMessage(), e.func_74844_a()));
            }
        }
    }
}
