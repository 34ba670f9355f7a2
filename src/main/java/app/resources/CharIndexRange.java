package app.resources;

public class CharIndexRange {
  public char key;
  public int start;
  public int end;

  public CharIndexRange(char key, int start, int end) {
    this.key = key;
    this.start = start;
    this.end = end;
  }

  /**
   * A single-position range: start and end both equal valueAt.
   */
  public CharIndexRange(char key, int valueAt) {
    this(key, valueAt, valueAt);
  }
}
