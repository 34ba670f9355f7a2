package app.resources;

import java.util.List;

/** A selection of one or more tracks of a {@link TrackGroup}, one of them selected at a time. */
public abstract class BaseTrackSelection {
    public final TrackGroup group;
    public final int[] tracks;
    public final int type;

    /** @param tracks indices into {@code group}, at least one. */
    public BaseTrackSelection(TrackGroup group, int[] tracks, int type) {
        // An empty track array is rejected before the group is checked, so a selection always
        // holds at least one track.
        Assertions.checkState(tracks.length > 0);
        this.group = Assertions.checkNotNull(group);
        // Each index must lie in 0 to group.length - 1; for a group of 3 tracks, 3 is rejected.
        for (int track : tracks) {
            Assertions.checkArgument(track >= 0 && track < group.length);
        }
        // The caller's array is kept as is, so later writes to it show here.
        this.tracks = tracks;
        this.type = type;
    }

    public abstract int getSelectedIndex();

    public abstract int getSelectionReason();

    public abstract Object getSelectionData();

    public abstract void updateSelection(long playbackPositionUs, long bufferedDurationUs,
            long availableDurationUs, List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators);
}
