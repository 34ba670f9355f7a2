/*
 * Tags a Spannable with the Layout that renders it, held weakly so the span does not keep the
 * Layout alive. attach leaves at most one such span on the text. find reads it back and yields
 * null when there is no span or the Layout was collected.
 */
package app.resources;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;

import java.lang.ref.WeakReference;

public class LayoutSpan {
    public final WeakReference<Layout> layoutRef;

    public LayoutSpan(Layout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    public Layout getLayout() {
        return layoutRef.get();
    }

    public static void attach(Spannable spannable, Layout layout) {
        LayoutSpan[] spans = spannable.getSpans(0, spannable.length(), LayoutSpan.class);
        if (spans != null) {
            for (LayoutSpan span : spans) {
                spannable.removeSpan(span);
            }
        }
        // Inclusive-inclusive flags make the span grow with text inserted at either end, so it
        // keeps covering the whole text.
        spannable.setSpan(new LayoutSpan(layout), 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    
    public static Layout find(Spanned spanned) {
        LayoutSpan[] spans = spanned.getSpans(0, spanned.length(), LayoutSpan.class);
        return spans != null && spans.length > 0 ? spans[0].getLayout() : null;
    }

}
