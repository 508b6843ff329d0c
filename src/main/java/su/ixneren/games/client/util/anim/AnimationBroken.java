/*
 * Null-object animation timer that reports itself broken. It has no stages and index -1, ignores
 * every build and control call by returning itself, and answers value reads with fixed constants
 * instead of interpolating.
 */
package su.ixneren.games.client.util.anim;

import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.NoArgsConstructor;
import lombok.ToString;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.games.client.util.anim.interfaces.IStage;

/**
 * Broken Animation, uses if animation build exception
 *
 * @see su.ixneren.games.client.util.anim.AnimationColor
 * @see su.ixneren.games.client.util.anim.AnimationFloat
 * @see su.ixneren.games.client.util.anim.AnimationInteger
 */
@ToString(callSuper = true)
@NoArgsConstructor(staticName = "of")
public class AnimationBroken implements IAnimationTimer {

    /**
     * Shared instance: no field in this class holds state, so one object can serve every caller,
     * and of() yields equivalent separate objects.
     */
    public static AnimationBroken INSTANCE = new AnimationBroken();

    @Override
    public List<IStage> getStages() {
        return Collections.emptyList();
    }

    @Override
    public IAnimationTimer add(IStage stage) {
        return this;
    }

    @Override
    public int getCurrentStageIndex() {
        return -1;
    }

    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public boolean isBroken() {
        return true;
    }

    @Override
    public IAnimationTimer setTimeUnit(TimeUnit timeUnit) {
        return this;
    }

    @Override
    public IAnimationTimer setAutoStart(boolean autoStart) {
        return this;
    }

    @Override
    public IAnimationTimer setCycle(boolean cycle) {
        return this;
    }

    @Override
    public IAnimationTimer start(int indexStage) {
        return this;
    }

    @Override
    public IAnimationTimer next() {
        return this;
    }

    @Override
    public IAnimationTimer stop() {
        return this;
    }

    /**
     * Returns itself rather than a new object, which is harmless because there is no state to
     * duplicate.
     */
    @Override
    public IAnimationTimer copy() {
        return this;
    }

    @Override
    public Object get() {
        return null;
    }

    /**
     * Overrides the interface default, which casts to AnimationFloat and would throw
     * ClassCastException here; the same holds for getColor and getInt below.
     */
    @Override
    public float getFloat() {
        return 1f;
    }

    @Override
    public Color getColor() {
        return Color.RED;
    }

    @Override
    public int getInt() {
        return 0;
    }
}
