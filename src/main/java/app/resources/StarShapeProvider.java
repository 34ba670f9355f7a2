package app.resources;

public class StarShapeProvider extends ProgressDrawableProvider {
  public int pointCount;

  public StarShapeProvider(int pointCount) {
    this.pointCount = pointCount;
  }

  @Override
  public Box createDrawable(FlexItemStyle style) {
    // Twelve times the pixel size of 5 dp.
    final float size = Units.dpToPx(5, style) * 12;
    if (pointCount == 5) {
      // A count of five is passed on as four, with the final flag set.
      final int crossEdges = pointCount - 1;
      return new StarShape(crossEdges,
          size * 1,
          size * 0.07f,
          size * 0.125f,
          true);
    }
    // Reached only when pointCount is not 5, so the last flag is always false here.
    return new StarShape(pointCount,
        size * 1,
        size * 0.07f,
        size * 0.125f,
        pointCount == 5);
  }

  @Override
  public int getIntrinsicWidth() {
    return 0;
  }

  @Override
  public int getIntrinsicHeight() {
    return 0;
  }
}
