/*
 * Moves keyset bytes between a KeyHandle and a KeyReader or KeyWriter: parsing builds a handle
 * from everything read, and writing sends the handle's data out.
 */
package app.resources;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ProtoKeysetHelper {

  public static KeyHandle parseKeyset(KeyReader inputStream)
      throws GeneralSecurityException, IOException {
    return KeyHandle.fromData(inputStream.read());
  }

  public static void writeKeyset(
      KeyHandle keysetHandle, KeyWriter outputStream) throws IOException {
    outputStream.write(keysetHandle.getData());
  }
}
