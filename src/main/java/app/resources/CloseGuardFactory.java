/*
 * Builds a new Android CloseGuard each time create is called.
 */
package app.resources;

import android.util.CloseGuard;

public final class CloseGuardFactory {
  public static CloseGuard create() {
    return new CloseGuard();
  }
}
