/*
 * True only for Samsung devices below API 33 whose camera's lens facing value is 0, the
 * front-facing constant.
 */
package app.resources;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public class SamsungCameraQuirk implements DeviceQuirk {
  public static boolean isSamsungLegacyFrontCamera(CameraCharacteristicReader cameraCharacteristics) {
    return Build.BRAND.equalsIgnoreCase("SAMSUNG") && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue() == 0;
  }
}
