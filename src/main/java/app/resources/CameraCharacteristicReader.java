/*
 * Wraps a CameraCharacteristics and returns the value stored under a given key through a typed get
 * that passes straight through.
 */
package app.resources;

import android.hardware.camera2.CameraCharacteristics;

/** Reads values of a camera's characteristics. */
public class CameraCharacteristicReader {
    public final CameraCharacteristics characteristics;

    public CameraCharacteristicReader(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
