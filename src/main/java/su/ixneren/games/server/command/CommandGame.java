/*
 * Chat command whose overrides return "game", "/game" and 0. Running it looks up the sender's
 * minesweeper game by persistent ID and sends it in an S2CMinesweeperOpen packet.
 */
package su.ixneren.games.server.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.games.common.minesweeper.packets.s2c.S2CMinesweeperOpen;
import su.ixneren.games.server.minesweeper.MinesweeperServerUtils;

/**
 * /game открывает сапёра с текущей игрой игрока
 */
public class CommandGame extends CommandBase {

    @Override
    public String func_71517_b() {
        return "game";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/game";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        EntityPlayerMP player = func_71521_c(sender);
        // With no game, getGame returns MinesweeperGameData.EMPTY and the screen keeps its
        // defaults. A running game is sent with its opened cells but without its bomb set.
        new S2CMinesweeperOpen(MinesweeperServerUtils.getGame(player.getPersistentID())).sendToPlayer(player);
    }
}
