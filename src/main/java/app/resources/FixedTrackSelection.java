package app.resources;

import java.util.List;

/**
 * Selects exactly one track and never changes that choice.
 */
@Deprecated
public final class FixedTrackSelection extends BaseTrackSelection {

    public final int selectionReason;
    public final Object selectionData;

    /**
     * Creates a selection with reason 0 and no selection data.
     *
     * @param group The {@link TrackGroup}.
     * @param track The index of the selected track within the {@link TrackGroup}.
     * @param type  The type of selection.
     */
    public FixedTrackSelection(TrackGroup group, int track, int type) {
        this(group, track, type, 0, /* selectionData= */ null);
    }

    /**
     * @param group          The {@link TrackGroup}.
     * @param track          The index of the selected track within the {@link TrackGroup}.
     * @param type           The type of selection.
     * @param selectionReason See {@link #getSelectionReason()}.
     * @param selectionData   See {@link #getSelectionData()}.
     */
    public FixedTrackSelection(
            TrackGroup group,
            int track,
            int type,
            int selectionReason,
            Object selectionData) {
        // A one-element array, so index 0 always means the given track.
        super(group, new int[]{track}, type);
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
    }

    @Override
    public int getSelectionReason() {
        return selectionReason;
    }

    @Override
    public Object getSelectionData() {
        return selectionData;
    }

    /**
     * Intentionally empty: a fixed selection ignores playback and buffer state.
     */
    @Override
    public void updateSelection(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List<? extends MediaChunk> queue,
            MediaChunkIterator[] mediaChunkIterators) {
    }

    @Override
    public int getSelectedIndex() {
        // Always 0, the only entry in the track array.
        return 0;
    }
}
