/*
 * Holds one cubic Bézier segment as two control points and an end vertex, each a mutable PointF
 * that the setters update in place.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public class CubicSegment {
  public final PointF controlPoint1;
  public final PointF controlPoint2;
  public final PointF vertex;

  public CubicSegment() {
    controlPoint1 = new PointF();
    controlPoint2 = new PointF();
    vertex = new PointF();
  }

  /**
   * Stores the given points by reference, so later set calls on this segment also change the
   * caller's PointF objects, and the reverse.
   */
  public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
    this.controlPoint1 = controlPoint1;
    this.controlPoint2 = controlPoint2;
    this.vertex = vertex;
  }

  public PointF getControlPoint1() {
    return controlPoint1;
  }

  public PointF getControlPoint2() {
    return controlPoint2;
  }

  public PointF getVertex() {
    return vertex;
  }

  /**
   * Formats with two decimals in the default locale, so a vertex at 1, 2.5 prints as v=1.00,2.50
   * where that locale uses a dot as decimal separator.
   */
  @SuppressLint("DefaultLocale")
  @Override
  public String toString() {
    return String.format(
            "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
            getVertex().x,
            getVertex().y,
            getControlPoint1().x,
            getControlPoint1().y,
            getControlPoint2().x,
            getControlPoint2().y);
  }

  public void setControlPoint1(float x, float y) {
    controlPoint1.set(x, y);
  }

  public void setControlPoint2(float x, float y) {
    controlPoint2.set(x, y);
  }

  public void setVertex(float x, float y) {
    vertex.set(x, y);
  }
}
