/*
 * Tracks a chain of saved transforms over one Android Canvas: save or clone creates a child that
 * records the canvas save count, and restore unwinds the canvas to that count and hands back the
 * parent. Scale and translation are copies carried from parent to child; the root made by
 * forCanvas has no parent and no save count.
 */
package app.resources;

import android.graphics.Canvas;

public class CanvasState implements Cloneable {
  public final Canvas canvas;
  public final CanvasState parent;
  /**
   * Minus one means no pending canvas save; restore resets it so the canvas is unwound at most
   * once.
   */
  public int saveCount = -1;
  public double scaleX = 1.0d;
  public double scaleY = 1.0d;
  public float translateX;
  public float translateY;

  public CanvasState(CanvasState parent, Canvas canvas) {
    this.parent = parent;
    this.canvas = canvas;
  }

  public static CanvasState forCanvas(Canvas canvas) {
    return new CanvasState(null, canvas);
  }

  @Override
  public CanvasState clone() {
    CanvasState copy = new CanvasState(this, this.canvas);
    copy.setScale(this.scaleX, this.scaleY);
    copy.setTranslation(this.translateX, this.translateY);
    copy.saveCount = this.canvas.save();
    return copy;
  }

  public Canvas getCanvas() {
    return this.canvas;
  }

  public double getScaleX() {
    return this.scaleX;
  }

  public double getScaleY() {
    return this.scaleY;
  }

  public void scale(double sx, double sy) {
    setScale(sx, sy);
    this.canvas.scale((float) sx, (float) sy);
  }

  public void setScale(double xScaleFactor, double yScaleFactor) {
    this.scaleX = xScaleFactor;
    this.scaleY = yScaleFactor;
  }

  public void setTranslation(float dx, float dy) {
    this.translateX = dx;
    this.translateY = dy;
  }

  public void translate(float dx, float dy) {
    this.canvas.translate(dx, dy);
    setTranslation(dx, dy);
  }

  public CanvasState restore() {
    if (this.saveCount != -1) {
      this.canvas.restoreToCount(this.saveCount);
      this.saveCount = -1;
    }
    if (this.parent != null) {
      return this.parent;
    }
    // The root has no parent to return, so restoring it is refused.
    throw new IllegalStateException("Cannot restore root transform instance");
  }

  public CanvasState save() {
    // Same as clone: the child copies this scale and translation, then records the canvas save
    // level.
    CanvasState copy = new CanvasState(this, this.canvas);
    copy.setScale(this.scaleX, this.scaleY);
    copy.setTranslation(this.translateX, this.translateY);
    copy.saveCount = this.canvas.save();
    return copy;
  }
}
