/*
 * Routes tooltip text through the nested TooltipApi to the platform View.setTooltipText call.
 */
package app.resources;

import android.view.View;

/**
 * Sets a view's tooltip text.
 */
public class TooltipHelper {

  public static void setTooltip(View view, CharSequence text) {
    TooltipApi.setTooltip(view, text);
  }

  public static class TooltipApi {
    public static void setTooltip(View view, CharSequence text) {
      view.setTooltipText(text);
    }
  }
}
