package app.resources;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Pair;

/** Glyph checks on a {@link Paint}. */
public final class PaintGlyphUtils {

  // Per-thread pair of rects
  public static final ThreadLocal<Pair<Rect, Rect>> rectCache = new ThreadLocal<>();

  /** Returns whether the paint has a glyph for the given text. */
  public static boolean hasGlyph(Paint paint, String text) {

      // Always goes through paint.hasGlyph, so callers need API level 23 or higher.
      return Api23Impl.hasGlyph(paint, text);
  }

  public static class Api23Impl {
    public static boolean hasGlyph(Paint paint, String text) {
      return paint.hasGlyph(text);
    }
  }
}
