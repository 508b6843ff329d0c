/*
 * Unit tests for the dice client maths and the two text inputs, run against a Minecraft built in a
 * temporary directory. The direction flag and the inputs' focus are static, so setUp resets them
 * before each test.
 */
package su.ixneren.games.client.gui.dice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import su.ixneren.games.client.util.DiceClientUtils;

class GuiDiceTest {

    @BeforeEach
    void setUp(@TempDir Path gameDir) {
        new Minecraft(new File(gameDir.toFile(), "run"), 1920, 1080);
        DiceClientUtils.less = true;
        GuiDice.INPUT_MULTIPLIER.setFocused(false);
        GuiDice.INPUT_WIN_PERCENT.setFocused(false);
    }

    @Test
    void sliderPercentAndMultiplierConvertBothWaysAndMirrorWhenNotLess() {
        // Slider units are hundredths of a percent: 25.5% is 2550.
        assertEquals(2550, DiceClientUtils.percent2slider(25.5F));
        assertEquals(25.5F, DiceClientUtils.slider2percent(2550));
        // At a 97% return, a 2.0 multiplier means a 97 / 2 = 48.5% chance, which is slider 4850.
        assertEquals(4850, DiceClientUtils.multiplier2slider(2.0F));
        assertEquals(2.0F, DiceClientUtils.percent2multiplier(48.5F), 1e-6);

        // With less false the winning side lies above the slider, so 25.5% maps to 10000 − 2550 =
        // 7450, and 48.5% maps to 5150.
        DiceClientUtils.less = false;
        assertEquals(7450, DiceClientUtils.percent2slider(25.5F));
        assertEquals(25.5F, DiceClientUtils.slider2percent(7450));
        assertEquals(5150, DiceClientUtils.multiplier2slider(2.0F));
    }

    @Test
    void onlyChancesAndMultipliersTheCasinoPaysAreValid() {
        // The 96% top chance matches the server's MAX_SLIDER of 9600. The multipliers then run
        // from 97 / 96 ≈ 1.0104 up to 97 / 0.01 = 9700.
        assertEquals(96F, DiceClientUtils.getMaxPercent());
        assertTrue(DiceClientUtils.percentIsValid(0.01F) && DiceClientUtils.percentIsValid(96F));
        assertFalse(DiceClientUtils.percentIsValid(0.009F) || DiceClientUtils.percentIsValid(96.01F));
        assertEquals(1.0104F, DiceClientUtils.getMinMultiplier());
        assertTrue(DiceClientUtils.multiplierIsValid(1.0104F) && DiceClientUtils.multiplierIsValid(9700F));
        assertFalse(DiceClientUtils.multiplierIsValid(1.0103F) || DiceClientUtils.multiplierIsValid(9701F));
    }

    @Test
    void theFocusedInputMovesTheSliderAndRefillsTheOther() {
        GuiDice.INPUT_MULTIPLIER.setFocused(true);
        GuiDice.INPUT_MULTIPLIER.setText("2");
        // Only the focused input is read; it moves the slider and rewrites the other input.
        GuiDice.updateInputs();
        assertEquals(4850, GuiDice.slider.value);
        assertEquals("48.5000", GuiDice.INPUT_WIN_PERCENT.getText());

        GuiDice.INPUT_MULTIPLIER.setText("abc");
        // Unparsable text sets the slider to 0 and clears the other input.
        GuiDice.updateInputs();
        assertEquals(0, GuiDice.slider.value);
        assertEquals("", GuiDice.INPUT_WIN_PERCENT.getText());

        GuiDice.INPUT_MULTIPLIER.setFocused(false);
        GuiDice.INPUT_WIN_PERCENT.setFocused(true);
        // A comma decimal separator is accepted: "25,0" gives slider 2500, and the multiplier
        // becomes 97 / 25 = 3.88.
        GuiDice.INPUT_WIN_PERCENT.setText("25,0");
        GuiDice.updateInputs();
        assertEquals(2500, GuiDice.slider.value);
        assertEquals("3.8800", GuiDice.INPUT_MULTIPLIER.getText());
    }
}
