/*
 * Contract for one stage that the animation timer reads: target value, duration, easing, sounds
 * and the rules for what follows its end.
 */
package su.ixneren.games.client.util.anim.interfaces;

import su.ixneren.games.client.util.anim.TypeAnimation;

/**
 * Interface for animations stage
 *
 * @see su.ixneren.games.client.util.anim.TypeAnimation
 */
public interface IStage<T> {

    T getValue();

    long getDuration();

    TypeAnimation getType();

    String getSoundOnStart();

    String getSoundOnStop();

    boolean isLoop();

    int getStageOnEnd();

    boolean isAutoNext();

    IStage<T> onStart();

    IStage<T> onStop();

}
