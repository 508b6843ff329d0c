/*
 * Animates a java.awt.Color by interpolating each RGBA channel separately between the timer's from
 * and to colors.
 */
package su.ixneren.games.client.util.anim;

import java.awt.Color;

import lombok.NoArgsConstructor;
import lombok.ToString;
import su.ixneren.games.client.util.anim.interfaces.IAnimationColor;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

/**
 * Color Animation, uses for Color animation
 *
 * @see AnimationInteger
 * @see su.ixneren.games.client.util.anim.interfaces.IAnimationTimer
 */
@ToString(callSuper = true)
@NoArgsConstructor(staticName = "of")
public class AnimationColor extends AnimationTimer<Color> implements IAnimationColor {

    @Override
    protected Color get(float percent) {
        int r = from.getRed();
        int g = from.getGreen();
        int b = from.getBlue();
        int a = from.getAlpha();

        int rt = to.getRed();
        int gt = to.getGreen();
        int bt = to.getBlue();
        int at = to.getAlpha();

        // Each channel moves linearly and truncates toward zero: red from 0 to 255 at percent 0.5
        // gives 0 + 127.5, stored as 127. A percent outside 0..1 could yield a channel value that
        // the Color constructor rejects.
        return new Color(
                (int) (r + ((rt - r) * percent)),
                (int) (g + ((gt - g) * percent)),
                (int) (b + ((bt - b) * percent)),
                (int) (a + ((at - a) * percent))
        );
    }

    @Override
    protected Color brokenValue() {
        return Color.BLACK;
    }

    /**
     * copy() calls this to get a fresh color timer before re-adding the stages.
     */
    @Override
    protected IAnimationTimer<Color> createEmpty() {
        return of();
    }
}
