package app.resources;

public enum RenderMode {
  /** Decide on a mode automatically based on current conditions. */
  AUTOMATIC,
  /** Always render using hardware. */
  HARDWARE,
  /** Always render using software. */
  SOFTWARE,
  ;

  /** Returns true if and only if the current mode indicates we should render using software rendering. */
  public boolean prefersSoftware(int apiLevel, boolean isLowRamDevice, int numberOfCores) {
    switch (this) {
      case HARDWARE:
        return false;
      case SOFTWARE:
        return true;
      case AUTOMATIC:
      // Any mode not listed falls through to the automatic rules.
      default:
        // Software below API 28 when the flag is set.
        if (apiLevel < 28 && isLowRamDevice) {
          return true;
        }
        // Software above 4.
        if (numberOfCores > 4) {
          return true;
        }
        // Software on API 25 or below.
        if (apiLevel <= 25) {
          return true;
        }
        // Hardware needs API 26 or above, at most four cores, and not low-RAM below API 28, e.g.
        // API 30 with 4 cores.
        return false;
    }
  }
}
