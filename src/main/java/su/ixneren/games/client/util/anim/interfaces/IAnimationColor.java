package su.ixneren.games.client.util.anim.interfaces;

import java.awt.Color;
import java.util.concurrent.TimeUnit;

import su.ixneren.games.client.util.anim.AnimationColor;

/**
 * Interface for color animation timer
 *
 * @see IStage
 * @see IAnimationFloat
 * @see su.ixneren.games.client.util.anim.AnimationFloat
 */
public interface IAnimationColor extends IAnimationTimer<Color> {

    static IAnimationColor of(TimeUnit timeUnit) {
        // Empty color timer with the given unit. It stays broken until a stage is added.
        return AnimationColor.of().setTimeUnit(timeUnit).withColor();
    }
}
