/*
 * Displays text in upper case using the locale the resources reported at construction; focus
 * changes are ignored and null text stays null.
 */
package app.resources;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class UppercaseTransformation implements TransformationMethod {
  /**
   * Read once at construction; casing follows its rules, so under Turkish a lowercase i becomes a
   * dotted capital I.
   */
  public Locale locale;
  @Override
  public void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
  }

  public UppercaseTransformation(Context context) {
    this.locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public CharSequence getTransformation(CharSequence charSource, View objectView) {
    if (charSource != null) {
      return charSource.toString().toUpperCase(this.locale);
    }
    return null;
  }
}
