package app.resources;

import java.util.List;

/** Cues over a list of event times. */
public interface Subtitle {
    /** The index of the first event time after {@code timeUs}, or -1 if there is none. */
    int getNextEventTimeIndex(long timeUs);

    /**
     * The number of event times; getEventTime takes indexes below it.
     */
    int getEventTimeCount();

    long getEventTime(int index);

    List<Cue> getCues(long timeUs);
}
