package app.resources;

/** Maps media times to stream positions. */
public interface SeekMap {

    /** One or two points around a seek time; {@code second} equals {@code first} when there is one. */
    final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            // Both points are checked, so the one-point form rejects a null point too.
            this.first = Assertions.checkNotNull(first);
            this.second = Assertions.checkNotNull(second);
        }
    }
}
