package su.ixneren.games.client.util.anim;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;
import lombok.ToString;
import su.ixneren.games.client.util.anim.interfaces.IAnimationTimer;
import su.ixneren.games.client.util.anim.interfaces.IStage;

/**
 * Main Class, uses for Animate value
 */
@ToString
@NoArgsConstructor(access = AccessLevel.PROTECTED)
public abstract class AnimationTimer<T> implements IAnimationTimer<T> {

    /**
     * stages - steps from which we will build animation
     * timeUnit - time unit in which duration times will be counted
     * autoStart - param, autostart if animation is not started and has at least two stages
     * cycle - param, if true, animation will stars on end of stages, by self
     * from - replace value, uses when switching stages
     * to - -->>
     * currentStage - current animation stage, uses for reading stage to stage
     * start -> time in nanos, when start current stage
     */
    protected List<IStage<T>> stages = new ArrayList<>();
    protected TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    protected boolean autoStart, cycle;
    protected T from, to;
    protected IStage<T> currentStage = null;
    protected int currentStageIndex = -1;
    protected long start = -1;
    protected float percentFactor;

    /**
     * Build Methods {@link su.ixneren.games.client.util.anim.interfaces.IAnimationTimer} implements
     */
    @Override
    public AnimationTimer<T> add(IStage<T> stage) {
        if(stage != null) {
            stages.add(stage);
            // The first stage added becomes current. Setting from and to to its value makes get()
            // return it before any start; a null value falls back to brokenValue.
            if(currentStageIndex == -1) { //не установлена
                currentStageIndex = 0;
                currentStage = stages.get(currentStageIndex);
                from = to = (currentStage.getValue() == null ? brokenValue() : currentStage.getValue());
            }
        }
        return this;
    }

    @Override
    public List<IStage<T>> getStages() { return stages; }

    @Override
    public int getCurrentStageIndex() { return currentStageIndex; }

    @Override
    public AnimationTimer<T> setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    @Override
    public AnimationTimer<T> setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    @Override
    public AnimationTimer<T> setCycle(boolean cycle) {
        this.cycle = cycle;
        return this;
    }

    /**
     * methods that using for adaptation builder of stages
     */
    @Override
    public boolean isStarted() { return start != -1; }

    /**
     * A timer is broken until its first stage is added.
     */
    @Override
    public boolean isBroken() { return currentStageIndex == -1 || currentStage == null; }

    protected boolean checkStageBound(int indexStage) { return indexStage >= 0 && indexStage < stages.size(); }

    /**
     * An out-of-range index clears the current stage, which makes the timer broken.
     */
    protected AnimationTimer<T> setStage(int indexStage) {
        if(checkStageBound(indexStage)) {
            currentStageIndex = indexStage;
            currentStage = stages.get(indexStage);
        } else {
            currentStageIndex = -1;
            currentStage = null;
        }
        return this;
    }

    /**
     * Elapsed time over stage duration, capped at 1 and then eased. E.g. 100 ms into a 200 ms
     * stage gives 0.5 before easing. A zero duration makes the ratio infinite, and the cap turns
     * it into 1.
     */
    protected float mathPercent() {
        if(isStarted()) {
            long timeDifference = System.nanoTime() - start;
            long duration = timeUnit.toNanos(currentStage.getDuration());
            double percent = timeDifference / (double) duration;
            percent = percent >= 1d ? 1d : percent;
            return (float) currentStage.getType().process(percent);
        }
        // When not started, the full end value applies.
        return 1f;
    }

    /**
     * Control methods, used for control animation
     */
    @Override
    public AnimationTimer<T> start(int indexStage) {
        // Starting the stage that is already current does nothing.
        if(checkStageBound(indexStage) && currentStageIndex != indexStage) {
            if(currentStage != null)
                currentStage.onStop();
            // from is read from the live value before switching, so the new transition begins
            // where the old one stood instead of jumping.
            from = getHard();
            to = setStage(indexStage).currentStage.onStart().getValue();
            start = System.nanoTime();
        }
        return this;
    }

    @Override
    public AnimationTimer<T> stop() {
        // Animates back to stage 0 rather than halting. Does nothing if stage 0 is already
        // current.
        start(0);
        return this;
    }

    /**
     * Swaps the endpoints and restarts the clock, giving a back-and-forth loop.
     */
    public AnimationTimer<T> reverse() {
        T end = from;
        from = to;
        to = end;
        start = System.nanoTime();
        return this;
    }

    @Override
    public AnimationTimer<T> next() {
        if(!isBroken()) {
            // At the last stage, the timer wraps to 0 only when cycle is set; otherwise it stays.
            int next = currentStageIndex + 1;
            if(checkStageBound(next))
                start(next);
            else if(cycle)
                start(0);
        }
        return this;
    }

    /**
     * Current value without triggering any end-of-stage transition.
     */
    protected T getHard() {
        return isBroken() ? brokenValue() : isStarted() ? get(mathPercent()) : to;
    }

    /**
     * Return current value
     */
    @Override
    public T get() {
        if(isBroken()) return brokenValue();
        if(!isStarted()) {
            // autoStart needs at least two stages and moves on to stage 1.
            if(autoStart && stages.size() >= 2)
                next();
            return from;
        }
        float percent = mathPercent();
        // Computed before any transition, so this call still returns the ending stage's final
        // value.
        T back = get(percent);
        // Checked in order: autoNext, then a valid stageOnEnd, then loop. Exact 1f relies on the
        // cap in mathPercent and the easing returning 1 for 1.
        if(percent == 1f) {
            if(currentStage.isAutoNext()) next();
            else if(checkStageBound(currentStage.getStageOnEnd()))
                start(currentStage.getStageOnEnd());
            else if(currentStage.isLoop()) reverse();
        }
        return back;
    }

    /**
     * Get percent factor, uses for built value, and check to broken
     */
    protected abstract T get(float percent);

    protected abstract T brokenValue();

    /**
     * Utils methods
     */
    protected abstract IAnimationTimer<T> createEmpty();

    @Override
    public IAnimationTimer<T> copy() {
        // Stage objects are shared, not duplicated. Playback state is not carried over, so the
        // copy starts unstarted at stage 0.
        IAnimationTimer<T> copy = createEmpty();
        getStages().forEach(copy::add);
        return copy.setTimeUnit(timeUnit).setAutoStart(autoStart).setCycle(cycle);
    }
}
