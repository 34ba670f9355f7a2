/*
 * Holds three ints as a resource holder. first and second can be reassigned after construction,
 * while third is fixed.
 */
package app.resources;

@Deprecated
public final class IntTriple  implements ResourceHolder {

  public int first;

  public int second;

  public final int third;

  public IntTriple(final int first, final int second, final int third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
