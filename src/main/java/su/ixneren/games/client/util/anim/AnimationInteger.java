/*
 * Animates an Integer between the timer's from and to values.
 */
package su.ixneren.games.client.util.anim;

import lombok.NoArgsConstructor;
import su.ixneren.games.client.util.anim.interfaces.IAnimationInteger;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

@NoArgsConstructor(staticName = "of")
public class AnimationInteger extends AnimationTimer<Integer> implements IAnimationInteger {

    @Override
    protected Integer get(float percent) {
        // Only the delta is truncated toward zero: 10 to 13 at 0.5 gives 11, while 13 to 10 gives
        // 13 + (int) -1.5 = 12.
        return from + (int) ((to - from) * percent);
    }

    @Override
    protected Integer brokenValue() {
        return 0;
    }

    @Override
    protected IAnimationTimer<Integer> createEmpty() {
        return of();
    }
}
