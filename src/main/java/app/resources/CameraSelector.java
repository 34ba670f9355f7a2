package app.resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Selects cameras by running every CameraFilter in insertion order; with no filters, every input
 * camera passes through.
 */
public final class CameraSelector {

    // Lens facing values: 0 is front, 1 is back.
    public static final CameraSelector DEFAULT_BACK_CAMERA =
            new Builder().requireLensFacing(1).build();

    public static final CameraSelector DEFAULT_FRONT_CAMERA =
            new Builder().requireLensFacing(0).build();

    /**
     * LinkedHashSet fixes the order the filters run in, and keeps a filter added twice (by equals)
     * only once.
     */
    public LinkedHashSet<CameraFilter> mCameraFilterSet;

    public CameraSelector(LinkedHashSet<CameraFilter> cameraFilterSet) {
        mCameraFilterSet = cameraFilterSet;
    }

    /**
     * Applies the selector to a {@link LinkedHashSet} of {@link CameraInfo}.
     *
     * @param cameraInfos A set of {@link CameraInfo}.
     *
     * @return A new {@link LinkedHashSet} of {@link CameraInfo} after filtering from input.
     */
    public LinkedHashSet<CameraInfo> filter(LinkedHashSet<CameraInfo> cameraInfos) {
        // Identifiers are collected in the input set's iteration order.
        List<CameraIdentifier> filteredIdentifiers = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            filteredIdentifiers.add(cameraInfo.getCameraIdentifier());
        }

        // apply filtering ending with a list containing only the identifiers of cameras that met the
        // stringent requirements of each individual CameraFilter.
        List<CameraIdentifier> outputIdentifiers = applyFilters(filteredIdentifiers);

        // use the filtered list of identifiers to retain only CameraInfos that are in
        // outputIdentifiers, all other CameraInfos will be filtered
        LinkedHashSet<CameraInfo> outputCameraInfos = new LinkedHashSet<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            // List.contains is a linear scan, so this pass costs cameras times survivors. The
            // output keeps the input order, not the order the filters returned.
            if (outputIdentifiers.contains(cameraInfo.getCameraIdentifier())) {
                outputCameraInfos.add(cameraInfo);
            }
        }

        return outputCameraInfos;
    }

    /**
     * Helper to apply all {@link CameraFilter} that have been set on this {@link CameraSelector}.
     *
     * <p>Filters are applied in the order they are added.  The input {@link List} of {@link
     * CameraIdentifier} are filtered by a given {@link CameraFilter}, and the result of that
     * filtering is passed on to the next {@link CameraFilter}.
     *
     * <p>The end result contains only identifiers present in the original list.  This is
     * accomplished through the use of retainAll() on the result list.
     *
     * @param cameraIdentifiers A {@link List} of {@link CameraIdentifier} for the input cameras.
     * @return A {@link List} of at most the size of the input parameter, containing
     * {@link CameraIdentifier} that met all the requirements specified by any {@link CameraFilter}
     * that is present.
     */
    public List<CameraIdentifier> applyFilters(List<CameraIdentifier> cameraIdentifiers) {
        // Each filter gets an unmodifiable view, so it cannot change the list it was handed and
        // must return its own result.
        List<CameraIdentifier> result = new ArrayList<>(cameraIdentifiers);
        for (CameraFilter filter : mCameraFilterSet) {
            result = filter.filter(Collections.unmodifiableList(result));
        }
        // Drops any identifier a filter returned that was not in the input. Example: input [A, B]
        // and a filter returning [B, C] gives [B].
        result.retainAll(cameraIdentifiers);

        return result;
    }

    /** Returns the current set of {@link CameraFilter}. */
    public LinkedHashSet<CameraFilter> getCameraFilterSet() {
        return mCameraFilterSet;
    }

    /** Returns the required lens facing, or {@code null} if it doesn't have one. */
    public Integer getLensFacing() {
        Integer lensFacing = null;
        // The same facing required twice is accepted. Two different facings, such as 0 and 1,
        // throw IllegalStateException instead of picking one.
        for (CameraFilter cameraFilter : mCameraFilterSet) {
            if (cameraFilter instanceof LensFacingCameraFilter) {
                Integer newLensFacing = ((LensFacingCameraFilter) cameraFilter).getLensFacing();
                if (lensFacing == null) {
                    lensFacing = newLensFacing;
                } else if (!lensFacing.equals(newLensFacing)) {
                    throw new IllegalStateException("Multiple conflicting lens facing requirements "
                            + "exist.");
                }
            }
        }
        return lensFacing;
    }

    /**
     * Returns the first {@link CameraInfo} of the given set that meets the requirements of this
     * selector.
     *
     * <p> An {@link IllegalArgumentException} will be thrown if none of the given
     * {@link CameraInfo} meets the requirements of the selector.
     *
     * @param cameraInfos A {@link LinkedHashSet} of {@link CameraInfo}.
     * @return The first matching {@link CameraInfo} in the provided {@link LinkedHashSet}.
     */
    public CameraInfo select(LinkedHashSet<CameraInfo> cameraInfos) {
        // The result is the first match in the input's iteration order. Empty input and no match
        // both throw IllegalArgumentException.
        LinkedHashSet<CameraInfo> filteredCameraInfoSet = filter(cameraInfos);
        if (!filteredCameraInfoSet.isEmpty()) {
            return filteredCameraInfoSet.iterator().next();
        } else {
            throw new IllegalArgumentException("No available camera can be found");
        }
    }

    /**
     * Builder for a {@link CameraSelector}.
     */
    public static final class Builder {
        public final LinkedHashSet<CameraFilter> mCameraFilterSet;

        /** Creates a new builder */
        public Builder() {
            mCameraFilterSet = new LinkedHashSet<>();
        }

        /**
         * Creates a new {@link Builder} from a {@link CameraSelector}.
         */
        public static Builder from(CameraSelector cameraSelector) {
            // The builder copies the selector's filter set, so filters added through it leave the
            // source selector unchanged.
            return new Builder(cameraSelector.getCameraFilterSet());
        }

        public Builder(LinkedHashSet<CameraFilter> cameraFilterSet) {
            mCameraFilterSet = new LinkedHashSet<>(cameraFilterSet);
        }

        /**
         * Adds a {@link CameraFilter}.
         */
        public Builder addCameraFilter(CameraFilter cameraFilter) {
            mCameraFilterSet.add(cameraFilter);
            return this;
        }

        /**
         * Adds a filter requiring the camera to have a certain lens facing.
         */
        public Builder requireLensFacing(int lensFacing) {
            // Each call adds another filter. Requiring two different facings builds without error,
            // but getLensFacing on the result throws.
            mCameraFilterSet.add(new LensFacingCameraFilter(lensFacing));
            return this;
        }
        /**
         * Builds a {@link CameraSelector} from the existing builder. */
        public CameraSelector build() {
            return new CameraSelector(mCameraFilterSet);
        }

    }
}
