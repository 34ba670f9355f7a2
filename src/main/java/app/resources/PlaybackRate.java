package app.resources;

/** The speed at which media time passes relative to wall time. */
public final class PlaybackRate {
    public static final PlaybackRate DEFAULT = new PlaybackRate(1f);

    public final float speed;
    private final int scaledUsPerMs;

    public PlaybackRate(float speed) {
        // A speed of 0 or less is rejected here.
        Assertions.checkArgument(speed > 0);
        this.speed = speed;
        // Media microseconds per wall millisecond: speed 1.5 gives 1500, so scale(2) is 3000.
        scaledUsPerMs = Math.round(speed * 1000f);
    }

    /** The media microseconds that pass in {@code wallMs} milliseconds of wall time. */
    public long scale(long wallMs) {
        return wallMs * scaledUsPerMs;
    }
}
