package app.resources;

/** A clock of media time that runs at a {@link PlaybackRate}. */
public interface ElapsedClock {
    /**
     * The rate sets how fast getElapsed advances against real time.
     */
    void setRate(PlaybackRate rate);

    PlaybackRate getRate();

    /** The media time in microseconds. */
    long getElapsed();
}
