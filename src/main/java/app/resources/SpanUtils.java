/*
 * Static checks of whether a given span object starts or ends at an offset; text that is not
 * Spanned always gives false.
 */
package app.resources;

import android.text.Spanned;

/**
 * Utility methods for working with {@link android.text.Spanned} pieces of text.
 */
public abstract class SpanUtils {

  public static boolean isSpanStartAt(int start, CharSequence charSequence,
                                      Object what) {
    // A span not attached to the text reports -1, so passing -1 matches it.
    return charSequence instanceof Spanned
        && ((Spanned) charSequence).getSpanStart(what) == start;
  }

  public static boolean isSpanEndAt(int end, CharSequence charSequence,
                                    Object what) {
    return charSequence instanceof Spanned && ((Spanned) charSequence).getSpanEnd(what) == end;
  }

}
