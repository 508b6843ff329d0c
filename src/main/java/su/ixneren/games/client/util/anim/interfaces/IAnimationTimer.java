/*
 * Common contract for stage-based animated values: building with add and the setters, control with
 * start, next and stop, and reading through get or the typed helpers.
 */
package su.ixneren.games.client.util.anim.interfaces;

import java.awt.Color;
import java.util.List;
import java.util.concurrent.TimeUnit;

import su.ixneren.games.client.util.anim.AnimationFloat;
import su.ixneren.games.client.util.anim.AnimationInteger;
import su.ixneren.games.client.util.anim.AnimationTimer;

/**
 * Interface for class-timer, dynamically changing values
 *
 * @see IStage
 */
public interface IAnimationTimer<T> {

    List<IStage<T>> getStages();

    /**
     * Build Methods
     */
    IAnimationTimer<T> add(IStage<T> stage);

    int getCurrentStageIndex();

    boolean isStarted();

    boolean isBroken();

    IAnimationTimer<T> setTimeUnit(TimeUnit timeUnit);

    IAnimationTimer<T> setAutoStart(boolean autoStart);

    IAnimationTimer<T> setCycle(boolean cycle);

    /**
     * Control Methods
     */
    IAnimationTimer<T> start(int indexStage);

    IAnimationTimer<T> next();

    IAnimationTimer<T> stop();

    /**
     * Utils Methods
     */
    IAnimationTimer<T> copy();

    /**
     * Return current value
     *
     */
    T get();

    /* methods converted types */
    default float getFloat() {
        // Casts this to AnimationFloat, so any other implementation throws ClassCastException
        // unless it overrides the method, as AnimationBroken does. A null value would also fail on
        // unboxing.
        return ((AnimationFloat) this).get();
    }

    default Color getColor() {
        // Works for any AnimationTimer but throws ClassCastException when its value is not a
        // Color.
        return (Color) ((AnimationTimer) this).get();
    }

    default int getInt() {
        return ((AnimationInteger) this).get();
    }


    default boolean isColor() {
        // Tests the runtime class, so it reports what the object actually implements, not its
        // declared type.
        return IAnimationColor.class.isAssignableFrom(this.getClass());
    }

    default IAnimationColor withColor() {
        // Unchecked cast that throws ClassCastException for non-color timers; check isColor first.
        return (IAnimationColor) this;
    }

    default boolean isFloat() {
        return IAnimationFloat.class.isAssignableFrom(this.getClass());
    }

    default IAnimationFloat withFloat() {
        return (IAnimationFloat) this;
    }

    default boolean isInt() {
        return IAnimationInteger.class.isAssignableFrom(this.getClass());
    }

    default IAnimationInteger withInt() {
        return (IAnimationInteger) this;
    }
}
