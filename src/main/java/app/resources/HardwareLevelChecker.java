/*
 * Reports whether camera characteristics give the legacy hardware level. A missing level counts as
 * not legacy, and checking for null first avoids unboxing it.
 */
package app.resources;

import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements DeviceQuirk {

    public static boolean isLegacyHardware(CameraCharacteristicReader characteristics) {
        Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return hardwareLevel != null
                && hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }
}
