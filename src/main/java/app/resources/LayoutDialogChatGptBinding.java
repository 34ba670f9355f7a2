/*
 * Holds typed references to a dialog layout's views, read by index from the base binding's array.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds layout_dialog_chat_gpt: the reply text, its copy and close buttons and a loading view. */
public class LayoutDialogChatGptBinding extends BoundLayout {

    /**
     * Maps each view id to its slot in bindings; the constructor reads the same slots 1 to 4, so
     * the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_closed, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_copy, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final ImageView ivClosed;
    public final TextView tvContent;
    public final TextView tvCopy;
    public final View loadingView;

    public LayoutDialogChatGptBinding(DataBindingComponent component, View root) {
        // The 5 passed on covers slots 0 to 4, one more than the highest index read below.
        super(component, root, 0, 5, sViewsWithIds);
        ivClosed = (ImageView) bindings[1];
        tvContent = (TextView) bindings[2];
        tvCopy = (TextView) bindings[3];
        loadingView = (View) bindings[4];
    }
}
