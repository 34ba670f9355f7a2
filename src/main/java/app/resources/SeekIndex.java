package app.resources;

import java.io.IOException;
import java.util.Arrays;

@Deprecated
public final class SeekIndex {

  public final long duration;
  public final int timescale;

  public final int syncTagA;
  public final int syncTagB;
  public final TrackOutput output;
  public long[] offsets;
  public int[] timestamps;
  public int sampleCount;
  public int currentSample;
  public int seekIndex;
  public int size;

  // Value recorded with each new entry; advanced by incrementSyncCount().
  public int timestampCounter;

  /**
   * @param streamId The stream number encoded into the tags.
   * @param trackType The track type, 1 or 2.
   * @param duration The duration of the associated stream.
   * @param timescale The divisor used to turn indices into times.
   * @param trackOutput The associated output track.
   */
  public SeekIndex(int streamId, int trackType, long duration, int timescale,
                   TrackOutput trackOutput) {
    // Only track types 1 and 2 are accepted. Type 2 gets a second sync tag, while type 1 leaves
    // syncTagB at -1.
    Assertions.checkArgument(trackType == 1 || trackType == 2);
    this.duration = duration;
    this.timescale = timescale;
    this.output = trackOutput;

    syncTagA = makeTag(streamId, trackType == 2 ? 1667497984 : 1651965952);
    syncTagB = trackType == 2 ? makeTag(streamId, 1650720768) : -1;

    offsets = new long[512];
    timestamps = new int[512];
  }

  /**
   * Builds a tag from the two ASCII digits of the stream id in the low bytes and the given type.
   */
  public static int makeTag(int streamId, int chunkType) {
    // streamId must be 0 to 99 to give two digits. Example: streamId 3 gives tens 0 and ones 3, so
    // the low byte is '0' and the next is '3', 0x3330, before chunkType is ORed in.
    int tens = streamId / 10;
    int ones = streamId % 10;
    return (ones + '0') << 8 | (tens + '0') | chunkType;
  }

  /**
   * Increments the seek index of the current sample.
   */
  public void incrementSeekIndex() {
    seekIndex++;
  }

  public void addEntry(long offset) {
    // A full array grows by half, e.g. 512 to 768. offsets keeps the value passed in, and
    // timestamps keeps the current counter.
    if (size == timestamps.length) {
      offsets = Arrays.copyOf(offsets, 3 * size / 2);
      timestamps = Arrays.copyOf(timestamps, 3 * size / 2);
    }

    offsets[size] = offset;
    timestamps[size] = timestampCounter;
    size++;
  }

  /**
   * Trim the {@link SeekIndex} array to the exact size to be saved.
   */
  public void trimArrays() {
    // After trimming, the array length equals size, which getSeekPoints relies on when it checks
    // position + 1.
    offsets = Arrays.copyOf(offsets, size);
    timestamps = Arrays.copyOf(timestamps, size);
  }

  public final long toTimeUs(int time) {
    // Multiplies in long before dividing. Example: time 3, duration 1000000 and timescale 30 give
    // 100000.
    return time * duration / timescale;
  }

  public long getDurationUs() {
    return toTimeUs(seekIndex);
  }

  public long getUnitDurationUs() {
    return toTimeUs(1);
  }

  /**
   * @param position The index to compute a {@link SeekPoint} for.
   * @return A {@link SeekPoint} for the provided index {@code position}.
   */
  public final SeekPoint getSeekPoint(int position) {
    return new SeekPoint(getUnitDurationUs() * timestamps[position], offsets[position]);
  }

  /**
   * @param timeUs The timeUs to compute seek points for.
   * @return The computed seek points.
   */
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // The search needs timestamps in ascending order. An exact hit returns one point; otherwise it
    // returns the found entry, plus the next one if there is one.
    int timestamp = (int) (timeUs / getUnitDurationUs());
    int position = NumberUtils.binarySearchInt(timestamps, timestamp, true, true);
    if (timestamps[position] == timestamp) {
      return new SeekMap.SeekPoints(getSeekPoint(position));
    } else {
      SeekPoint endPoint = getSeekPoint(position);
      if (position + 1 < offsets.length) {
        return new SeekMap.SeekPoints(endPoint, getSeekPoint(position + 1));
      } else {
        return new SeekMap.SeekPoints(endPoint);
      }
    }
  }

  /**
   * Determines whether a given <tt>tag</tt> is a sync sample tag for the associated
   * track.
   *
   * @param tag The input sync sample tag.
   * @return True if the <tt>tag</tt> matches one of the sync tags.
   */
  public boolean isKeyframeTag(int tag) {
    return syncTagA == tag || syncTagB == tag;
  }

  /**
   * Increments the counter recorded with each new entry.
   */
  public void incrementSyncCount() {
    timestampCounter++;
  }

  /**
   * @return True if the current sample is a sync sample.
   */
  public boolean isCurrentSyncSample() {
    // timestamps must be in ascending order for this binary search to give a meaningful answer.
    return Arrays.binarySearch(timestamps, seekIndex) >= 0;
  }

  /**
   * @param input The input stream to read the sample data from.
   * @return Whether the read has finished.
   */
  public boolean readSample(final ExtractorInput input) throws IOException {
    // currentSample holds what is still to be read. The sample is sent only once it reaches 0, and
    // a zero-size sample advances seekIndex without being sent.
    currentSample -= output.readData(input, currentSample, false);
    boolean haveRead = currentSample == 0;
    if (haveRead) {
      if (sampleCount > 0) {
        output.sendSample(getDurationUs(), isCurrentSyncSample() ? 1 : 0,
                sampleCount, 0, null);
      }
      incrementSeekIndex();
    }
    return haveRead;
  }

  public void reset(final int sampleCount) {
    currentSample = sampleCount;
    this.sampleCount = sampleCount;
  }

  public void seekTo(long position) {
    // With no entries, seeking restarts at 0. Otherwise seekIndex becomes the counter stored with
    // the entry found in offsets.
    if (size == 0) {
      seekIndex = 0;
    } else {
      int index = NumberUtils.binarySearchLong(offsets, position, true, true);
      seekIndex = timestamps[index];
    }
  }
}
