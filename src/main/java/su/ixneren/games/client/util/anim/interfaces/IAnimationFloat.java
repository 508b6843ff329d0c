package su.ixneren.games.client.util.anim.interfaces;

import java.util.concurrent.TimeUnit;

import su.ixneren.games.client.util.anim.AnimationFloat;

/**
 * Interface for float animation timer
 *
 * @see IStage
 * @see IAnimationColor
 * @see su.ixneren.games.client.util.anim.AnimationFloat
 */
public interface IAnimationFloat extends IAnimationTimer<Float> {

    static IAnimationFloat of(TimeUnit timeUnit) {
        // Empty float timer with the given unit. It is broken until its first add.
        return AnimationFloat.of().setTimeUnit(timeUnit).withFloat();
    }
}
