/*
 * Wraps a Box with a scale and padding, measures its pixel footprint and draws it onto a Canvas2.
 * The constructor fixes the scale, and the two static overrides change it for every instance built
 * while they are set. draw saves the canvas transform and color and restores them after drawing
 * the shape.
 */
package app.resources;

import ru.noties.jlatexmath.awt.Color;
import ru.noties.jlatexmath.awt.Component;
import ru.noties.jlatexmath.awt.Insets;

public class ShapeDecorator {
  public static final Color BLACK = new Color(0x00, 0x00, 0x00);

  /**
   * -1 means unset; any other value replaces the size argument.
   */
  public static float sizeOverride = -1;
  /**
   * 0 means unset; otherwise the size is multiplied by its absolute value.
   */
  public static float scaleOverride = 0;

  public final float scale;
  public Insets padding = new Insets(0, 0, 0, 0);

  public Color background = null;
  public boolean outlined = false;

  public Box shape;

  public ShapeDecorator(Box shape, float s, boolean trueValues) {
    this.shape = shape;
    float size = s;
    if (sizeOverride != -1) {
      size = sizeOverride;
    }

    if (scaleOverride != 0) {
      // Example: s = 20 with scaleOverride = -1.5 gives a scale of 30.
      scale = size * Math.abs(scaleOverride);
    } else {
      scale = size;
    }

    // Without true values, every side is padded by 18% of the size.
    if (!trueValues) {
      padding.left += (int) (0.18f * size);
      padding.right += (int) (0.18f * size);
      padding.top += (int) (0.18f * size);
      padding.bottom += (int) (0.18f * size);
    }
  }

  public int measureWidth() {
    // The 0.99 pushes the scaled width up before truncation: width 2, scale 20 and padding 3 per
    // side give (int) 46.99 = 46.
    return (int) (((shape.getWidth() * scale) + 0.99) + padding.left + padding.right);
  }

  public int measureHeight() {
    return (int) ((((shape.getHeight() + shape.getDepth()) * scale) + 0.99) + padding.top + padding.bottom);
  }

  public void draw(Component component, RenderTarget origin, int x, int y) {
    Canvas2 canvas2 = (Canvas2) origin;
    canvas2.prepare();
    CanvasState oldTransform = canvas2.getTransform();

    // Save the current state so it can be restored after drawing.
    Color oldColor = canvas2.getColor();
    canvas2.setHint(null, HintKey.BOTTOM_LEFT);
    canvas2.setHint(null, HintKey.TOP_LEFT);
    canvas2.setHint(null, HintKey.TOP_RIGHT);
    canvas2.scale(scale, scale);
    if (background != null) {
      canvas2.setColor(background);
    } else if (component != null) {
      canvas2.setColor(component.getForeground());
    } else {
      canvas2.setColor(BLACK);
    }
    // Pixel offsets are divided by scale because the canvas was scaled above.
    shape.draw(canvas2,
        (x + padding.left) / scale,
        (y + padding.top) / scale + shape.getHeight());
    canvas2.setRenderingHints(null);

    canvas2.setTransform(oldTransform);
    canvas2.setColor(oldColor);
  }

  public void setBackground(Color background) {
    this.background = background;
  }

  public void setPadding(Insets padding) {
    this.applyPadding(padding, false);
  }

  public void applyPadding(Insets padding, boolean trueValues) {
    // Stores the caller's Insets and then adds to it in place, so the caller's object changes too;
    // the extra here is based on scale, not on the constructor's size.
    this.padding = padding;

    // Without true values, every side is padded by 18% of the scale.
    if (!trueValues) {
      this.padding.left += (int) (0.18f * scale);
      this.padding.right += (int) (0.18f * scale);
      this.padding.top += (int) (0.18f * scale);
      this.padding.bottom += (int) (0.18f * scale);
    }
  }
}
