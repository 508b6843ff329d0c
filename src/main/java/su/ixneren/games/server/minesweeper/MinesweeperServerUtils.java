/*
 * Runs one 25-cell minesweeper bet per player, held in memory and keyed by persistent UUID. start
 * validates the bet, withdraws it through WalletApi and places the bombs. openCard either records
 * a safe cell or ends the game on a bomb. collect ends a game that has at least one safe cell,
 * deposits bet times the multiplier and may announce the win in chat. Every answer is a completed
 * or failed CompletableFuture, and each game is turned into MinesweeperGameData by toData, which
 * shows bomb positions only after a loss.
 */
package su.ixneren.games.server.minesweeper;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import lombok.experimental.UtilityClass;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.util.GameCommonUtils;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.games.server.util.GameServerUtils;
import su.ixneren.lib.api.wallet.WalletApi;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;

/**
 * Серверная часть сапёра: одна игра на игрока, в памяти
 */
@UtilityClass
public class MinesweeperServerUtils
{
    /**
     * The field is 25 cells, indexed 0..24; bomb counts, index checks and the multiplier all
     * depend on this size.
     */
    public final int CARDS = 25;
    /**
     * The same 97% return as the dice's casinoFactor.
     */
    public final double CASINO_FACTOR = 0.97;
    
    private final Random random = new Random();
    /**
     * A game lives here from start until it is lost or collected. Removing the entry is what ends
     * a game, and only then can the player start again.
     */
    private final Map<UUID, Game> games = new ConcurrentHashMap<>();
    
    private static final class Game
    {
        /**
         * Fixed at start; these three fields are copied into every data snapshot.
         */
        final int amountBombs;
        final String currencyId;
        final int bet;
        /**
         * Cell indexes holding a bomb, filled once at start and never sent to the client.
         */
        final Set<Integer> bombs = new HashSet<>();
        /**
         * Each entry packs a cell index and its kind, CURRENCY for safe or BOMB, into one short.
         * The client reads the index from the high byte and the kind from the low byte.
         */
        final Set<Short> opened = new HashSet<>();
        /**
         * Counts safe cells opened; it drives the multiplier and decides whether collect is
         * allowed.
         */
        int safeOpened;
        
        Game(int amountBombs, String currencyId, int bet)
        {
            this.amountBombs = amountBombs;
            this.currencyId = currencyId;
            this.bet = bet;
        }
    }
    
    /**
     * 0.97 x C(25, k) / C(25 - bombs, k) after k safe cards.
     */
    public double multiplier(int amountBombs, int safeOpened)
    {
        // With no safe cell the multiplier is just 0.97.
        double multiplier = CASINO_FACTOR;
        // Each safe card multiplies by remaining cells over remaining safe cells. For example, 3
        // bombs and 2 safe cards give 0.97 × 25/22 × 24/21 ≈ 1.2597. The denominator stays at
        // least 1, because at most 25 − bombs safe cells exist.
        for (int i = 0; i < safeOpened; i++)
            multiplier *= (double) (CARDS - i) / (CARDS - amountBombs - i);
        return multiplier;
    }
    
    public MinesweeperGameData getGame(UUID playerId)
    {
        Game game = games.get(playerId);
        // ended and manualEnded are both false because any game still in the map is running.
        return game == null ? MinesweeperGameData.EMPTY : toData(game, false, false);
    }
    
    public CompletableFuture<MinesweeperGameData> start(EntityPlayerMP player, int amountBombs, String currencyId, int bet)
    {
        UUID playerId = player.getPersistentID();
        // Checked first, so a second start never withdraws a stake while a game is held.
        if (games.containsKey(playerId))
            return GameServerUtils.refuse("Игра уже идёт");
        
        // checkBet returns null when the currency and amount are allowed; otherwise it returns the
        // failed future to pass on.
        CompletableFuture<MinesweeperGameData> refused = GameServerUtils.checkBet(currencyId, bet);
        if (refused != null)
            return refused;
        
        // 1..24 bombs keeps at least one safe cell, which also keeps the multiplier's denominator
        // above zero.
        if (amountBombs < 1 || amountBombs > CARDS - 1)
            return GameServerUtils.refuse("Количество бомб должно быть от 1 до " + (CARDS - 1));
        
        // The withdrawal comes after every check, so a refused start takes no money. The bombs are
        // placed only once the withdrawal succeeds.
        if (!WalletApi.withdraw(playerId, currencyId, bet, "Сапёр"))
            return GameServerUtils.refuse("Недостаточно средств для ставки");
        
        Game game = new Game(amountBombs, currencyId, bet);
        // The set absorbs duplicate draws, so the loop repeats until amountBombs distinct cells
        // are chosen; with 24 bombs it may draw many times.
        while (game.bombs.size() < amountBombs)
            game.bombs.add(random.nextInt(CARDS));
        games.put(playerId, game);
        
        return CompletableFuture.completedFuture(toData(game, false, false));
    }
    
    public CompletableFuture<MinesweeperGameData> openCard(EntityPlayerMP player, int index)
    {
        Game game = games.get(player.getPersistentID());
        if (game == null)
            return GameServerUtils.refuse("Игра не начата");
        
        if (index < 0 || index >= CARDS)
            return GameServerUtils.refuse("Такой клетки нет");
        
        // A cell stored with either kind counts as open, so clicking it again is refused without
        // changing safeOpened.
        if (game.opened.contains(GameCommonUtils.bytes2short((byte) index, GameCommonUtils.CURRENCY))
                || game.opened.contains(GameCommonUtils.bytes2short((byte) index, GameCommonUtils.BOMB)))
            return GameServerUtils.refuse("Эта клетка уже открыта");
        
        if (game.bombs.contains(index))
        {
            // A bomb ends the game with nothing paid, and every bomb is shown.
            games.remove(player.getPersistentID());
            // Every bomb, including the clicked one, becomes a BOMB entry. S2CMinesweeperOpenCard
            // collects these to reveal the field.
            for (int bomb : game.bombs)
                game.opened.add(GameCommonUtils.bytes2short((byte) bomb, GameCommonUtils.BOMB));
            // ended without manualEnded makes toData set the multiplier and the reward to 0.
            return CompletableFuture.completedFuture(toData(game, true, false));
        }
        
        game.opened.add(GameCommonUtils.bytes2short((byte) index, GameCommonUtils.CURRENCY));
        // Only safe openings raise the count; with 3 bombs, the first safe cell lifts the
        // multiplier to 0.97 × 25/22 ≈ 1.102.
        game.safeOpened++;
        return CompletableFuture.completedFuture(toData(game, false, false));
    }
    
    public CompletableFuture<MinesweeperGameData> collect(EntityPlayerMP player)
    {
        Game game = games.get(player.getPersistentID());
        if (game == null)
            return GameServerUtils.refuse("Игра не начата");
        
        // With no safe cell the multiplier would still be 0.97; this check matches canManualEnded,
        // which is false until a safe cell is opened.
        if (game.safeOpened < 1)
            return GameServerUtils.refuse("Сначала открой хотя бы одну клетку");
        
        // The game is removed before paying, so a second collect for the same game finds nothing
        // and is refused.
        games.remove(player.getPersistentID());
        // Both flags true keep the earned multiplier. The reward is bet × multiplier truncated to
        // a long: a bet of 100 at 1.2597 pays 125.
        MinesweeperGameData data = toData(game, true, true);
        WalletApi.deposit(player.getPersistentID(), game.currencyId, data.getReward(), "Сапёр");
        
        // The announcement only follows a collect; a lost game is never broadcast.
        if (isBroadcast(game.currencyId, data.getMultiplier(), data.getReward()))
            broadcast(player, data);
        
        return CompletableFuture.completedFuture(data);
    }
    
    /**
     * Both thresholds of the currency must be reached; a currency without them is never announced.
     */
    public boolean isBroadcast(String currencyId, double multiplier, long reward)
    {
        Double minMultiplier = MinesweeperConfig.minMultiplierForBroadcast.get(currencyId);
        Long minReward = MinesweeperConfig.minRewardForBroadcast.get(currencyId);
        // With thresholds of 2.0 and 1000, a win of x2.50 paying 900 stays silent, because both
        // limits must be met.
        return minMultiplier != null && minReward != null && multiplier >= minMultiplier && reward >= minReward;
    }
    
    private void broadcast(EntityPlayerMP player, MinesweeperGameData data)
    {
        // An unknown currency falls back to its raw id in the message.
        Currency currency = CurrencyHandler.getCurrencyById(data.getCurrencyId());
        // Locale.ROOT keeps a dot as the decimal mark, as in x1.26; the § codes set the chat
        // colours.
        String message = String.format(Locale.ROOT, "§e%s §fвыиграл в Сапёре §a%s %s §fс множителем §ax%.2f",
                player.func_70005_c_(),
                CurrencyHandler.CURRENCY_FORMATTER.format(data.getReward()),
                currency == null ? data.getCurrencyId() : currency.getCorrectNameLarge(data.getReward()),
                data.getMultiplier()
        );
        MinecraftServer.func_71276_C().func_71203_ab().func_148539_a(new ChatComponentText(message));
    }
    
    /**
     * Builds a new snapshot each call; opened is copied into a new HashSet, so later moves do not
     * change data already returned.
     */
    private MinesweeperGameData toData(Game game, boolean ended, boolean manualEnded)
    {
        // A game lost on a bomb pays nothing; otherwise the reward follows the cards opened so far.
        double multiplier = ended && !manualEnded ? 0 : multiplier(game.amountBombs, game.safeOpened);
        return MinesweeperGameData.builder()
                .amountBombs(game.amountBombs)
                .currencyId(game.currencyId)
                .bet(game.bet)
                .ended(ended)
                .canManualEnded(!ended && game.safeOpened > 0)
                .manualEnded(manualEnded)
                .multiplier(multiplier)
                .reward((long) (game.bet * multiplier))
                .opened(new HashSet<>(game.opened))
                .build();
    }
}
