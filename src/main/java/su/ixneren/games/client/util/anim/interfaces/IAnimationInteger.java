package su.ixneren.games.client.util.anim.interfaces;

import java.util.concurrent.TimeUnit;

import su.ixneren.games.client.util.anim.AnimationInteger;

/**
 * Interface for integer animation timer
 *
 * @see IStage
 * @see IAnimationFloat
 * @see su.ixneren.games.client.util.anim.AnimationFloat
 */
public interface IAnimationInteger extends IAnimationTimer<Integer> {

    static IAnimationInteger of(TimeUnit timeUnit) {
        // Empty integer timer with the given unit. It stays broken until a stage is added.
        return AnimationInteger.of().setTimeUnit(timeUnit).withInt();
    }
}
