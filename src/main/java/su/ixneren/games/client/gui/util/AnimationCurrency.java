/*
 * Animates a number linearly from from to to over 500 ms of System.nanoTime time, starting the
 * clock on the first get() or an explicit start().
 */
package su.ixneren.games.client.gui.util;

import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@ToString
@Accessors(chain = true)
public class AnimationCurrency {
    @Getter
    @Setter
    protected double from = 0D;
    @Getter
    @Setter
    protected double to = 0D;

    /**
     * -1 means not started yet.
     */
    protected long start = -1L;

    public static AnimationCurrency of() {
        return new AnimationCurrency();
    }

    public double get() {
        if (!isStarted()) start();
        return get(mathPercent());
    }

    public AnimationCurrency start() {
        start = System.nanoTime();
        return this;
    }

    public double get(double factor) {
        // Returns to exactly at the end, avoiding floating-point drift.
        if (factor == 1.0D) {
            return to;
        } else {
            return from + ((to - from) * factor);
        }
    }

    public boolean isStarted() {
        return start != -1L;
    }

    protected double mathPercent() {
        if (isStarted()) {
            long timeDiff = System.nanoTime() - this.start;
            long dur = TimeUnit.MILLISECONDS.toNanos(500);
            // For example, 250 ms elapsed gives 0.5, halfway between from and to.
            double percent = (double) timeDiff / dur;
            if (percent >= 1.0D) percent = 1.0D;
            return percent;
        } else {
            // Without a start the value is already final.
            return 1.0D;
        }
    }
}
