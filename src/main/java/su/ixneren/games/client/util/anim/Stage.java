/*
 * Holds one animation stage: a fixed target value and duration, plus mutable settings set through
 * fluent setters that the timer reads when the stage starts and ends. The timer converts the
 * duration with its own time unit and eases progress through type. When the stage finishes, the
 * timer prefers autoNext, then a valid stageOnEnd index, then loop, which swaps from and to.
 */
package su.ixneren.games.client.util.anim;

import lombok.AccessLevel;
import lombok.experimental.FieldDefaults;
import lombok.experimental.NonFinal;
import su.ixneren.games.client.util.SoundUtils;
import su.ixneren.games.client.util.anim.interfaces.IStage;

/**
 * A class that contains all the information about the animation stage
 *
 * @see IStage
 */
@FieldDefaults(level = AccessLevel.PUBLIC, makeFinal = true)
public class Stage<T> implements IStage<T> {

    T value;
    long duration;

    @NonFinal TypeAnimation type = TypeAnimation.EASE_IN_OUT_SINE;
    @NonFinal String soundOnStart, soundOnStop;
    @NonFinal boolean loop;
    /**
     * -1 means no target; the timer only jumps when this index is inside its stage list.
     */
    @NonFinal int stageOnEnd = -1;
    @NonFinal boolean autoNext;

    public static <T> Stage<T> of(T value) {
        // The default duration of 200 counts in the timer's unit, which is milliseconds unless
        // changed.
        return of(value, 200);
    }

    @Override
    public IStage<T> onStart() { SoundUtils.playSound(this.soundOnStart); return this; }

    @Override
    public IStage<T> onStop() { SoundUtils.playSound(this.soundOnStop); return null; }

    @Override
    public T getValue() { return this.value; }

    @Override
    public long getDuration() { return this.duration; }

    @Override
    public TypeAnimation getType() { return this.type; }

    @Override
    public String getSoundOnStart() { return this.soundOnStart; }

    @Override
    public String getSoundOnStop() { return this.soundOnStop; }

    @Override
    public boolean isLoop() { return this.loop; }

    @Override
    public int getStageOnEnd() { return this.stageOnEnd; }

    @Override
    public boolean isAutoNext() { return this.autoNext; }

    /**
     * методы сборки
     **/

    public Stage<T> setType(TypeAnimation type) {
        this.type = type;
        return this;
    }

    public Stage<T> setSoundOnStart(String soundOnStart) {
        this.soundOnStart = soundOnStart;
        return this;
    }

    public Stage<T> setSoundOnStop(String soundOnStop) {
        this.soundOnStop = soundOnStop;
        return this;
    }

    public Stage<T> setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Stage<T> setStageOnEnd(int stageOnEnd) {
        this.stageOnEnd = stageOnEnd;
        return this;
    }

    public Stage<T> setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
        return this;
    }

    private Stage(T value, long duration) {
        this.value = value;
        this.duration = duration;
    }

    public static <T> Stage<T> of(T value, long duration) { return new Stage<T>(value, duration); }
}
