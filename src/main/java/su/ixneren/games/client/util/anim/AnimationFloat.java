/*
 * Animates a Float by linear interpolation between the timer's from and to values.
 */
package su.ixneren.games.client.util.anim;

import lombok.NoArgsConstructor;
import su.ixneren.games.client.util.anim.interfaces.IAnimationFloat;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;

/**
 * Float Animation, uses for float animation
 *
 * @see su.ixneren.games.client.util.anim.AnimationColor
 * @see AnimationInteger
 * @see su.ixneren.games.client.util.anim.interfaces.IAnimationTimer
 */
@NoArgsConstructor(staticName = "of")
public class AnimationFloat extends AnimationTimer<Float> implements IAnimationFloat {

    @Override
    protected Float get(float percent) {
        // From 10 to 20 at percent 0.25 gives 10 + 10 * 0.25 = 12.5. Both from and to are unboxed,
        // so a null in either throws NullPointerException.
        return from + ((to - from) * percent);
    }

    @Override
    protected Float brokenValue() {
        return 0f;
    }

    @Override
    protected IAnimationTimer<Float> createEmpty() {
        return of();
    }
}
