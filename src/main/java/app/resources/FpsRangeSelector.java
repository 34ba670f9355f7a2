package app.resources;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

/**
 * Picks an auto-exposure range whose upper bound is 30 fps, preferring the lowest lower bound.
 */
public class FpsRangeSelector implements DeviceQuirk {
    public final Range<Integer> fpsRange;

    public FpsRangeSelector(CameraCharacteristicReader cameraCharacteristicReader) {
        fpsRange = selectFpsRange(cameraCharacteristicReader.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    public final Range<Integer> selectFpsRange(Range<Integer>[] supportedFpsRanges) {
        Range<Integer> selected = null;

        if (supportedFpsRanges != null && supportedFpsRanges.length != 0) {
            for (Range<Integer> supportedFpsRange : supportedFpsRanges) {
                Range<Integer> normalizedRange = normalizeRange(supportedFpsRange);
                // With ranges 15-30 and 24-30 the result is 15-30; ranges ending above 30 are
                // never chosen.
                if (normalizedRange.getUpper() == 30 && (selected == null
                        || normalizedRange.getLower() < selected.getLower())) {
                    selected = normalizedRange;
                }
            }
        }

        return selected;
    }

    /**
     * Values of 1000 or more are divided by 1000 so ranges reported in thousandths compare with
     * plain fps, e.g. 30000 gives 30.
     */
    public final Range<Integer> normalizeRange(Range<Integer> fpsRange) {
        int upper = fpsRange.getUpper();
        int lower = fpsRange.getLower();

        if (fpsRange.getUpper() >= 1000) {
            upper = fpsRange.getUpper() / 1000;
        }
        if (fpsRange.getLower() >= 1000) {
            lower = fpsRange.getLower() / 1000;
        }

        return new Range<>(lower, upper);
    }
    /**
     * If non-null, returns the selected FPS range.
     *
     * This may be null for several reasons, such as:
     * <ul>
     *     <li>the device did not report a list of available FPS ranges.</li>
     *     <li>the device reported a list of available FPS ranges, but none of them met the
     *     requirements.</li>
     * </ul>
     */
    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    /** Retrieve whether a device is considered legacy. */
    public static boolean isLegacyHardware(CameraCharacteristicReader cameraCharacteristicReader) {
        // A missing hardware level counts as not legacy.
        Integer hwLevel = cameraCharacteristicReader.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hwLevel != null && hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
