/*
 * Client side state and actions for a minesweeper betting game. Outgoing requests (open a card,
 * start a game, collect the reward) send a packet and either set openCardLocked or disable the
 * action button until the server answers. Answers arrive through setGame, openCard, openAllCards
 * or casinoError, which update the shared CARDS array, the current and last game fields and the
 * screen's controls. Every method that touches the screen goes through runInGui, so it does
 * nothing unless a GuiMinesweeper is the open screen. openCardLocked is cleared only by setGame
 * and unlockGameSettings.
 */
package su.ixneren.games.client.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import lombok.experimental.UtilityClass;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.StatCollector;

import su.ixneren.games.client.gui.element.button.ButtonElement;
import su.ixneren.games.client.gui.element.overlay.ParticleOverlayGuiElement;
import su.ixneren.games.client.gui.minesweeper.GuiMinesweeper;
import su.ixneren.games.client.gui.minesweeper.element.card.CardElement;
import su.ixneren.games.client.gui.util.GameRenderUtils;
import su.ixneren.games.common.minesweeper.data.MinesweeperGameData;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperCollectReward;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperOpenCard;
import su.ixneren.games.common.minesweeper.packets.c2s.C2SMinesweeperStart;
import su.ixneren.games.common.util.GameCommonUtils;
import su.ixneren.games.config.MinesweeperConfig;
import su.ixneren.lib.api.gui.utils.ScaleManager;
import su.ixneren.lib.handlers.currency.Currency;
import su.ixneren.lib.handlers.currency.CurrencyHandler;
import su.ixneren.lib.handlers.data.ClientDataHandler;
import su.ixneren.lib.handlers.data.DataValue;
import su.ixneren.lib.utils.ColorUtils;

@UtilityClass
@SuppressWarnings("unchecked")
public class GameClientUtils
{
    /**
     * Declared before the static block, so it exists when the block sets its grouping separator to
     * a space; CURRENCY_FORMATTER then prints 1234567 as 1 234 567.
     */
    public final DecimalFormatSymbols FORMAT_CURRENCY_SYMBOLS = new DecimalFormatSymbols(Locale.getDefault());
    public final DecimalFormat CURRENCY_FORMATTER;
    
    static
    {
        FORMAT_CURRENCY_SYMBOLS.setGroupingSeparator(' ');
        CURRENCY_FORMATTER = new DecimalFormat("#,###", FORMAT_CURRENCY_SYMBOLS);
    }
    
    /**
     * Built once at class init and reused for every game; setGame and openCard only change each
     * card's state.
     */
    public final CardElement[] CARDS = GuiMinesweeper.createCards();
    
    /**
     * Set when a card-open or collect request is sent; blocks further requests until setGame or
     * unlockGameSettings clears it.
     */
    public boolean     openCardLocked  = false;
    public boolean     gameStarted     = false;
    /**
     * Long.MIN_VALUE while no game is running; the collect request is sent only while this is
     * above zero.
     */
    public long        currentReward   = Long.MIN_VALUE;
    
    public double      currentMultiplier = 0.0;
    
    public Currency selectedCurrency;
    
    /**
     * Result of the last game ended by collecting; cleared when a game is running or ends without
     * a manual end.
     */
    public double      lastGameMultiplier = 0.0;
    public long        lastGameReward     = 0;
    public Currency    lastGameCurrency   = null;
    /**
     * True until the first setGame finishes, so the first snapshot received never plays the
     * collect effects.
     */
    public boolean     isFirstInit        = true;
    
    /**
     * Caps a bet first by the client's balance in the selected currency, then by the configured
     * per-currency maximum. Bet 5 000, balance "1200.7" and maximum 1 000 give min(5 000, 1 200) =
     * 1 200, then 1 000. selectedCurrency must be set, since its id is read first.
     */
    public int processBet(int bet)
    {
        String currencyId = selectedCurrency.getCurrencyId();
        
        // A missing or unparsable balance leaves the bet uncapped by balance.
        if (ClientDataHandler.data.containsKey(currencyId))
        {
            try
            {
                double playerBalance = Double.parseDouble(((DataValue) ClientDataHandler.data.get(currencyId)).getInfo());
                // The balance is clamped to int range before the cast, and the cast drops any
                // fraction.
                bet = Math.min(bet, (int) Math.min(playerBalance, Integer.MAX_VALUE));
            }
            catch (NumberFormatException ignored) { }
        }
        bet = Math.min(bet, MinesweeperConfig.maxBets.getOrDefault(currencyId, Integer.MAX_VALUE));
        
        return bet;
    }
    
    public void sendOpenCard(int index)
    {
        // A second click before the server answers sends nothing.
        if (!openCardLocked)
        {
            new C2SMinesweeperOpenCard(index).sendToServer();
            openCardLocked = true;
        }
    }
    
    public void sendStartGamePacket()
    {
        if (!gameStarted)
        {
            runInGui((GuiMinesweeper gui) ->
            {
                if (selectedCurrency == null) return;
                
                try
                {
                    // Non-numeric input throws here and is dropped without a message.
                    int bet      = Integer.parseInt(GuiMinesweeper.INPUT_BET.getText()), finalBet = GameClientUtils.processBet(bet);
                    
                    // A capped bet is written back into the field and nothing is sent, so the
                    // player sees the real bet and must press again.
                    if (finalBet != bet)
                    {
                        GuiMinesweeper.INPUT_BET.setText(String.valueOf(finalBet));
                        return;
                    }
    
                    // Drop-down index 0 stands for one bomb; setGame maps back with amountBombs −
                    // 1.
                    int selectedIndex = gui.amountDropDown.getSelectedIndex();
    
                    if (selectedIndex < 0) return;
                    
                    new C2SMinesweeperStart(selectedIndex + 1, selectedCurrency.getCurrencyId(), finalBet).sendToServer();
                    // The button stays disabled until a later setButtonState call restores it.
                    gui.buttonAction.setCanHovered(false).setCanClicked(false);
                }
                catch (NumberFormatException ignored) { }
            });
        }
        else
        {
            // Collecting needs a positive reward and no request pending.
            if (GameClientUtils.currentReward > 0 && !openCardLocked)
            {
                new C2SMinesweeperCollectReward().sendToServer();
                openCardLocked = true;
            }
        }
    }
    
    /**
     * Skips the consumer when any other screen, or none, is open.
     */
    private void runInGui(Consumer<GuiMinesweeper> consumer)
    {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71462_r instanceof GuiMinesweeper)
        {
            consumer.accept((GuiMinesweeper) mc.field_71462_r);
        }
    }
    
    public void unlockGameSettings(GuiMinesweeper gui)
    {
        setButtonState(gui, true, true);
        
        openCardLocked = false;
        gameStarted = false;
    }
    
    /**
     * Both helpers return the same button, so callers can chain setText.
     */
    public ButtonElement lockButton(ButtonElement btn)
    {
        return btn.setCanHovered(false).setCanClicked(false)
                .setColorOne(ColorUtils.getWithRGB(0xC8C8C8)).setColorTwo(ColorUtils.getWithRGB(0x878787));
    }
    
    public ButtonElement unlockButton(ButtonElement btn)
    {
        return btn.setCanHovered(true).setCanClicked(true)
                .setColorOne(ColorUtils.getWithRGB(0xA1E036)).setColorTwo(ColorUtils.getWithRGB(0x00AA00));
    }
    
    public void setButtonState(GuiMinesweeper gui, boolean ended, boolean canManualEnd)
    {
        // An ended game gets the start-game label; a running one gets the collect label, clickable
        // only when the server allows a manual end.
        if (ended) unlockButton(gui.buttonAction).setText("Начать игру");
        else
        {
            if (canManualEnd) unlockButton(gui.buttonAction);
            else              lockButton   (gui.buttonAction);
            
            gui.buttonAction.setText("Забрать выигрыш");
        }
    }
    
    /**
     * Mirrors a server snapshot into the screen and the static fields: currency, bet, bomb count,
     * button, current or last result, and every card.
     */
    public void setGame(GuiMinesweeper gui, MinesweeperGameData data)
    {
        GuiMinesweeper.setSelectedCurrency(CurrencyHandler.getCurrencyById(data.getCurrencyId()));
        GuiMinesweeper.INPUT_BET.setText(String.valueOf(data.getBet()));
        gui.amountDropDown.select(data.getAmountBombs() - 1);
        
        setButtonState(gui, data.isEnded(), data.isCanManualEnded());
        
        if (data.isEnded())
        {
            currentMultiplier   = 0.0;
            currentReward       = Long.MIN_VALUE;
            
            // Runs through runInGui on the current screen and clears both flags there, so the
            // gameStarted test below sees false when a minesweeper screen is open.
            GameClientUtils.unlockGameSettings();
            
            if (data.isManualEnded())
            {
                // Captured before overwriting: the effects play only when no last result was
                // stored yet, so a repeated snapshot of the same collected game does not replay
                // them.
                boolean lastGameNull = lastGameCurrency == null;
                lastGameMultiplier = data.getMultiplier();
                lastGameReward     = data.getReward();
                lastGameCurrency = CurrencyHandler.getCurrencyById(data.getCurrencyId());
    
                if (!gameStarted && lastGameNull && !isFirstInit)
                {
                    SoundUtils.playSound("metalib:buy");
            
                    // Ten particles with the currency icon, placed at the last-game center.
                    for (int i = 0; i < 10; i++)
                    {
                        GameRenderUtils.addOverlayGuiElement(ParticleOverlayGuiElement.of(
                                lastGameCurrency.getIcon(),
                                gui.lastGameCenterX,
                                gui.lastGameCenterY,
                                ScaleManager.get(150)
                        ));
                    }
                }
            }
            else
            {
                // A game that ended without collecting shows no last result.
                lastGameMultiplier = 0.0;
                lastGameReward = 0L;
                lastGameCurrency = null;
            }
            
            gameStarted = false;
        }
        else
        {
            currentMultiplier = data.getMultiplier();
            currentReward     = data.getReward();
            
            setButtonState(gui, false, data.isCanManualEnded());
    
            gameStarted = true;
            // Clears the lock set by sendOpenCard or by the collect request.
            openCardLocked = false;
    
            lastGameMultiplier = 0.0;
            lastGameReward = 0;
            lastGameCurrency = null;
        }
        
        // The index is a byte, so it wraps past 127 cards. Opened keys pair the index with the
        // CURRENCY or BOMB marker.
        byte index = 0;
        
        // Cards not in the opened set are reset to unknown, so a snapshot fully replaces earlier
        // card states.
        for (CardElement card : CARDS)
        {
            if (data.getOpened().contains(GameCommonUtils.bytes2short(index, GameCommonUtils.CURRENCY)))
                card.setCurrency(GameClientUtils.selectedCurrency);
            else if (data.getOpened().contains(GameCommonUtils.bytes2short(index, GameCommonUtils.BOMB)))
                card.setBomb();
            else
                card.setUnknown();
            
            index++;
        }
        isFirstInit = false;
    }
    
    /**
     * Shows one card revealed by the server; sound and particles play only when spawnParticles is
     * true. index must lie within CARDS.
     */
    public void openCard(GuiMinesweeper gui, int index, boolean isBomb, boolean spawnParticles)
    {
        CardElement card = CARDS[index];
        
        if (isBomb)
            card.setBomb();
        else
            card.setCurrency(GameClientUtils.selectedCurrency);
        
        if (spawnParticles)
        {
            card.spawnParticles();
            SoundUtils.playSound("metagames:" + (isBomb ? "bomb" : "currency"));
        }
    }
    
    /**
     * Reveals every still unknown card without effects: indexes in bombsIndex become bombs and the
     * rest show the selected currency. Each card goes through the runInGui wrapper, so nothing
     * changes if the screen is closed.
     */
    public void openAllCards(Set<Integer> bombsIndex)
    {
        int  index = 0;
        
        for (CardElement card : GameClientUtils.CARDS)
        {
            if (card.isUnknown())
            {
                boolean isBomb = bombsIndex.contains(index);
                GameClientUtils.openCard(index, isBomb, false);
            }
            index++;
        }
    }
    
    /**
     * Closes the minesweeper screen if it is open, then writes the message to the player's chat
     * after the localized prefix; a null or empty message falls back to the localized generic
     * error.
     */
    public void casinoError(String message)
    {
        runInGui((GuiMinesweeper gui) ->
        {
            Minecraft.func_71410_x().func_147108_a(null);
        });
        
        if (message == null || message.isEmpty())
            message = StatCollector.func_74838_a("meta.game.error");
        message = StatCollector.func_74838_a("meta.game.prefix") + message;
        
        Minecraft.func_71410_x().field_71439_g.func_145747_a(new ChatComponentText(message));
    }
    
    public void casinoError()
    {
        GameClientUtils.casinoError(null);
    }
    
    /**
     * Wrappers for callers without a screen reference; each is a no-op unless the minesweeper
     * screen is open.
     */
    public void openCard(int index, boolean isBomb, boolean spawnParticles)
    {
        runInGui((GuiMinesweeper gui) ->
        {
            GameClientUtils.openCard(gui, index, isBomb, spawnParticles);
        });
    }
    
    public void unlockGameSettings()
    {
        runInGui(GameClientUtils::unlockGameSettings);
    }
    
    public void setButtonState(boolean ended, boolean canManualEnd)
    {
        runInGui((GuiMinesweeper gui) ->
        {
            GameClientUtils.setButtonState(gui, ended, canManualEnd);
        });
    }
    
    public void setGame(MinesweeperGameData data)
    {
        runInGui((GuiMinesweeper gui) ->
        {
            GameClientUtils.setGame(gui, data);
        });
    }
}
