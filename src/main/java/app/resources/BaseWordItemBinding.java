/*
 * Holds the nine views of an example-sentence row as final fields, plus two bound variables, a
 * ClickHandler and a PhoneticEntry, for a data-binding subclass to use. The constructor passes the
 * binding component, root view and observed-field count to ViewDataBinding, then stores each view
 * exactly as given.
 */
package app.resources;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import com.ixbevan.star.wars.view.WordTextView;

/** The example sentence row's views and variables. */
public abstract class BaseWordItemBinding extends ViewDataBinding {

    public final LinearLayoutCompat ankiView;
    public final LinearLayoutCompat heartView;
    public final ImageView wordView;
    public final ImageView phoneticView;
    public final ImageView meaningView;
    public final LinearLayoutCompat translateView;
    public final TextView chineseText;
    public final WordTextView englishText;
    public final WordTextView titleText;
    /**
     * Protected and not final, so a subclass can set it after construction; it is null until then,
     * as is item.
     */
    protected ClickHandler presenter;
    protected PhoneticEntry item;

    protected BaseWordItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat ankiView,
            LinearLayoutCompat heartView,
            ImageView wordView,
            ImageView phoneticView,
            ImageView meaningView,
            LinearLayoutCompat translateView,
            TextView chineseText,
            WordTextView englishText,
            WordTextView titleText) {
        // The super call must come first in Java; localFieldCount tells ViewDataBinding how many
        // observable fields to track.
        super(bindingComponent, root, localFieldCount);
        this.ankiView = ankiView;
        this.heartView = heartView;
        this.wordView = wordView;
        this.phoneticView = phoneticView;
        this.meaningView = meaningView;
        this.translateView = translateView;
        this.chineseText = chineseText;
        this.englishText = englishText;
        this.titleText = titleText;
    }
}
