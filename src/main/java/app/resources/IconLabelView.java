package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A view that holds an icon, a label and a count.
 */
public class IconLabelView extends View {

    public Drawable icon;

    public CharSequence label;

    public int badgeCount;

    /**
     * Package-private, so only code in this package constructs it.
     */
    IconLabelView(Context context) {
        super(context);
    }

}
