package app.resources;

/**
 * Makes a TallyNode of pointCount strokes, 12 mu high, 0.07 of that thick and 0.125 of it apart.
 */
public class TallyFactory extends NodeFactory {
  public int pointCount;

  public TallyFactory(int pointCount) {
    this.pointCount = pointCount;
  }

  @Override
  public Box createNode(FlexItemStyle style) {
    // Twelve mu (unit 5).
    final float size = Units.resolve(5, style) * 12;
    if (pointCount == 5) {
      // A count of five is passed on as four, with the final flag set.
      final int strokes = pointCount - 1;
      return new TallyNode(strokes,
          size * 1,
          size * 0.07f,
          size * 0.125f,
          true);
    }
    // Reached only when pointCount is not 5, so the last flag is always false here.
    return new TallyNode(pointCount,
        size * 1,
        size * 0.07f,
        size * 0.125f,
        pointCount == 5);
  }

  /**
   * Both intrinsic sizes are 0; the box size comes from the node.
   */
  @Override
  public int getIntrinsicWidth() {
    return 0;
  }

  @Override
  public int getIntrinsicHeight() {
    return 0;
  }
}
