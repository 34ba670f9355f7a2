/*
 * Binds a quoted-message layout. Ids fill slots 1 to 3, and the message text and close button are
 * exposed directly. The title bar in slot 3 is shown only when showTitle is TRUE.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds act_chat_msg: one quoted message, with its title bar shown or hidden. */
public class ActChatMsgBinding extends BoundLayout {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_msg, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }

    public final TextView msgText;
    public final View closeButton;
    protected Boolean showTitle;

    public ActChatMsgBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 4, sViewsWithIds);
        msgText = (TextView) bindings[1];
        closeButton = (View) bindings[2];
    }

    public void setShowTitle(Boolean showTitle) {
        this.showTitle = showTitle;
        // Invalidates so the next bind applies the new visibility.
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Both null and FALSE hide the bar, so it stays hidden until TRUE is set.
        BindingAdapters.setVisible((View) bindings[3], Boolean.TRUE.equals(showTitle));
    }
}
