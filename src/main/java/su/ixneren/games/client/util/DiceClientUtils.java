/*
 * Client state for a dice game: the last rolled value, the timers that animate the result badge,
 * and conversions between a 0–10 000 slider, a win chance in percent and a payout multiplier.
 * setDiceValue handles a new roll. It records the roll in lastGames, restarts the four timers and
 * stamps the time that getVisualDiceValue uses to count the shown number from the old value to the
 * new one over 400 ms. Every conversion reads the shared less flag and casinoFactor, so changing
 * either shifts all slider and multiplier values together.
 */
package su.ixneren.games.client.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.experimental.UtilityClass;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import su.ixneren.games.client.gui.dice.GuiDice;
import su.ixneren.games.client.util.anim.AnimationColor;
import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.Stage;
import su.ixneren.games.client.util.anim.TypeAnimation;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.lib.utils.ColorUtils;

@SuppressWarnings("UnstableApiUsage")
@UtilityClass
public final class DiceClientUtils
{
    /**
     * Share of a fair payout that is paid: percent2multiplier gives 97 / chance, so a 48.5 %
     * chance pays 2.0.
     */
    public float casinoFactor = 97.0F/100.0F;
    
    /**
     * Slider direction for every slider conversion: true maps the slider to chance × 100, false to
     * 10 000 minus that.
     */
    public boolean less = true;
    
    /**
     * Newest roll is at index 0; a win is stored as the rolled value and a loss as its negative,
     * so a lost 42 becomes -42.
     */
    public List<Integer> lastGames = new ArrayList<>();
    
    /**
     * Integer.MIN_VALUE in diceOldValue means there is nothing to count up from, so the final
     * value is shown at once.
     */
    public int diceOldValue = Integer.MIN_VALUE;
    public int diceValue = Integer.MIN_VALUE;
    
    public IAnimationTimer<Float> diceOpacity;
    public IAnimationTimer<Float> diceScale;
    public IAnimationTimer<Color> diceBadgeColor;
    public IAnimationTimer<Color> diceBadgeTextColor;
    
    /**
     * Start of the current count-up in System.nanoTime units; zero or less means no count-up is
     * running.
     */
    private static long diceValueTime = Long.MIN_VALUE;
    
    static
    {
        // Builds the timers during class init, so setDiceValue can start them without a null
        // check.
        createAnims();
    }
    
    /**
     * setDiceValue starts every timer at stage 1, and stages marked auto-next run on into the
     * following one. From stage 1 onward, the opacity and scale durations both add up to 4 400 ms
     * before stage 0 is set again.
     */
    public void createAnims()
    {
        diceOpacity = AnimationFloat.of()
                .add(Stage.of(0.0F, 400))
                .add(Stage.of(1.0F, 400).setAutoNext(true))
                .add(Stage.of(1.0F, 4000).setStageOnEnd(0))
        ;
        
        diceScale = AnimationFloat.of()
                .add(Stage.of(0.0F, 400))
                .add(Stage.of(1.0F, 400).setAutoNext(true))
                .add(Stage.of(1.05F, 150).setAutoNext(true))
                .add(Stage.of(1.0F, 200).setAutoNext(true))
                .add(Stage.of(1.0F, 3650).setStageOnEnd(0))
        ;
        
        // Stage 1 leads into stage 2 for a win, and stage 3 leads into stage 4 for a loss;
        // setDiceValue picks 1 or 3.
        diceBadgeColor = AnimationColor.of()
                .add(Stage.of(ColorUtils.getWithRGB(0x2A2A2A)))
                .add(Stage.of(ColorUtils.getWithRGB(0x2A2A2A)).setAutoNext(true))
                .add(Stage.of(ColorUtils.getWithRGB(0x002A00)))
                .add(Stage.of(ColorUtils.getWithRGB(0x2A2A2A)).setAutoNext(true))
                .add(Stage.of(ColorUtils.getWithRGB(0x2A0000)))
        ;
        
        // Same stage layout as the badge color; only the win end stage plays a sound when it
        // starts.
        diceBadgeTextColor = AnimationColor.of()
                .add(Stage.of(ColorUtils.getWithRGB(0xAAAAAA)))
                .add(Stage.of(ColorUtils.getWithRGB(0xAAAAAA)).setAutoNext(true))
                .add(Stage.of(ColorUtils.getWithRGB(0x55FF55)).setSoundOnStart("metagames:dice.win"))
                .add(Stage.of(ColorUtils.getWithRGB(0xAAAAAA)).setAutoNext(true))
                .add(Stage.of(ColorUtils.getWithRGB(0xFF5D30)))
        ;
    }
    
    public void setDiceValue(int diceValue, boolean win)
    {
        SoundUtils.playSound("metagames:dice.rolling");
        // Reads the shown value before diceValue is overwritten, so a roll arriving mid-count
        // starts from the number on screen; a negative roll skips the count-up.
        DiceClientUtils.diceOldValue = diceValue < 0 ? Integer.MIN_VALUE : getVisualDiceValue();
        DiceClientUtils.diceValue = diceValue;
        DiceClientUtils.diceValueTime = System.nanoTime();
        
        DiceClientUtils.diceOpacity.start(1);
        DiceClientUtils.diceScale.start(1);
        DiceClientUtils.diceBadgeColor.start(win ? 1 : 3);
        DiceClientUtils.diceBadgeTextColor.start(win ? 1 : 3);
        
        // The sign carries the outcome, so a roll of 0 is stored as 0 whether won or lost.
        DiceClientUtils.lastGames.add(0, diceValue * (win ? 1 : -1));
    }
    
    public int getVisualDiceValue()
    {
        if (DiceClientUtils.diceValue < 0) return 0;
        if (DiceClientUtils.diceOldValue == Integer.MIN_VALUE || DiceClientUtils.diceValueTime <= 0) return DiceClientUtils.diceValue;
        
        long timeDiff = System.nanoTime() - DiceClientUtils.diceValueTime;
        
        long dur = TimeUnit.MILLISECONDS.toNanos(400L); // где-то 400мс
        
        // Progress of the 400 ms count-up: 200 ms elapsed gives 0.5.
        double percent = (double) timeDiff / dur;
        
        // On completion the dice screen's action button is unlocked and the time is cleared, so
        // later calls take the early return above and the unlock happens once per roll.
        if (percent >= 1.0)
        {
            GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
            if (screen instanceof GuiDice)
            {
                GuiDice gui = (GuiDice) screen;
                GameClientUtils.unlockButton(gui.buttonAction);
            }
            DiceClientUtils.diceValueTime = 0;
            return DiceClientUtils.diceValue;
        }
        
        // Eased blend truncated to int: from 20 to 80 with an eased factor of 0.5 it shows 50.
        return (int) (DiceClientUtils.diceOldValue + ((DiceClientUtils.diceValue - DiceClientUtils.diceOldValue) * TypeAnimation.EASE_IN_OUT_SINE.process(percent)));
    }
    
    /**
     * Chance to slider at two decimals: 25.5 % gives 2 550 when less is true and 7 450 when false.
     */
    public int percent2slider(float percent)
    {
        return Math.abs((DiceClientUtils.less ? 0 : 10_000) - Math.round(percent * 100));
    }
    
    /**
     * Converts the multiplier to its chance first: 2.0 gives 48.5 %, so 4 850 when less is true.
     */
    public int multiplier2slider(float multiplier)
    {
        float percent = (1.0F / multiplier) * DiceClientUtils.casinoFactor * 100.0F;
        return Math.abs((DiceClientUtils.less ? 0 : 10_000) - Math.round(percent * 100));
    }
    
    /**
     * Inverse of percent2slider: with less false, 7 450 gives |10 000 − 7 450| / 100 = 25.5.
     */
    public float slider2percent(int slider)
    {
        return Math.abs((DiceClientUtils.less ? 0 : 10_000) - slider) / 100.0F;
    }
    
    public float percent2multiplier(float percent)
    {
        return (1.0F / percent) * DiceClientUtils.casinoFactor * 100.0F;
    }
    
    /**
     * One point below the chance at which the multiplier would be 1.0: 97 − 1 = 96 %.
     */
    public float getMaxPercent()
    {
        return DiceClientUtils.casinoFactor * 100 - 1;
    }
    
    public float getMinPercent()
    {
        return 0.01F;
    }
    
    public float getMinMultiplier()
    {
        // 97 / 96 = 1.01041…, rounded to four decimals as 1.0104, the same precision format
        // prints.
        return Math.round(DiceClientUtils.percent2multiplier(getMaxPercent()) * 10_000.0F) / 10_000.0F;
    }
    
    public float getMaxMultiplier()
    {
        return DiceClientUtils.percent2multiplier(getMinPercent());
    }
    
    public boolean multiplierIsValid(float multiplier)
    {
        float minMultiplier = getMinMultiplier();
        float maxMultiplier = getMaxMultiplier();
        
        return multiplier >= minMultiplier && multiplier <= maxMultiplier;
    }
    public boolean percentIsValid(float percent)
    {
        return percent >= getMinPercent() && percent <= getMaxPercent();
    }
    
    public String format(float value)
    {
        // String.format uses the default locale; the replace turns a comma decimal separator into
        // a dot.
        return String.format("%.4f", value).replace(',', '.');
    }
    public String format2(float value)
    {
        return String.format("%.2f", value).replace(',', '.');
    }
}
