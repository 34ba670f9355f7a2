package app.resources;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} that consists of a fixed list of {@link Cue}s.
 */
@Deprecated
public final class CueTimeline implements Subtitle {

  /**
   * The cues in the timeline.
   */
  public final List<Cue> cues;

  /**
   * @param cues The cues in the timeline.
   */
  public CueTimeline(List<Cue> cues) {
    this.cues = cues;
  }

  /**
   * There is a single event at time 0. Negative times lead to index 0, and later times have no
   * next event.
   */
  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // -1 when there is no further event
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    Preconditions.checkArgument(index == 0);
    return 0;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    // Cues apply from time 0 onward, and the stored list itself is returned.
    return timeUs >= 0 ? cues : Collections.<Cue>emptyList();
  }

}
