/*
 * Provider that returns whatever Value was last assigned, or null before any assignment.
 */
package app.resources;

public final class ValueHolder implements ValueProvider {
  public Value value;

  @Override
  public Value getValue() {
    return this.value;
  }
}
