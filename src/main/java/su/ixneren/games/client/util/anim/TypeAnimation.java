package su.ixneren.games.client.util.anim;

/**
 * Easing of a stage: maps the elapsed part of a stage (0..1) to the part of the way done.
 */
public enum TypeAnimation {
    EASE_IN_OUT_SINE {
        @Override
        public double process(double percent) {
            return -(Math.cos(Math.PI * percent) - 1) / 2;
        }
    };

    public abstract double process(double percent);
}
