/*
 * Base of a data binding for a reply row: the subclass passes the row's views in, and this class
 * stores each one as a final field beside three binding variables.
 */
package app.resources;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.aitsuki.swipe.SwipeLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import de.hdodenhof.circleimageview.CircleImageView;

/** The reply row's views and variables. */
public abstract class LoadingMsgBindingBase extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from its matching argument, so a field
     * is null only when the subclass passes null.
     */
    public final CircularProgressIndicator progressIndicator;
    public final CircleImageView avatarImage;
    public final RelativeLayout ivQuote;
    public final LinearLayoutCompat actionLayout;
    public final ConstraintLayout contentLayout;
    public final SwipeLayout rootLayout;
    public final SpinKitView spinKit;
    public final TextView tvLoadMsg;
    public final TextView messageText;
    public final TextView nameText;
    public final TextView timeText;
    public final Space viewSpace;
    /**
     * These three variables are never assigned in this class and stay null until a subclass sets
     * them.
     */
    protected ClickHandler mPresenter;
    protected ItemLongClickHandler mLongActionHandler;
    /**
     * The bound row is a MessageItem, so the layout reads its observable state and text from that
     * type.
     */
    protected MessageItem mViewModel;

    protected LoadingMsgBindingBase(Object bindingComponent, View root, int localFieldCount,
            CircularProgressIndicator progressIndicator,
            CircleImageView avatarImage,
            RelativeLayout ivQuote,
            LinearLayoutCompat actionLayout,
            ConstraintLayout contentLayout,
            SwipeLayout rootLayout,
            SpinKitView spinKit,
            TextView tvLoadMsg,
            TextView messageText,
            TextView nameText,
            TextView timeText,
            Space viewSpace) {
        // The base binding receives the root and the field count before any view is stored; the
        // views arrive already found, so nothing is looked up here.
        super(bindingComponent, root, localFieldCount);
        this.progressIndicator = progressIndicator;
        this.avatarImage = avatarImage;
        this.ivQuote = ivQuote;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.spinKit = spinKit;
        this.tvLoadMsg = tvLoadMsg;
        this.messageText = messageText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.viewSpace = viewSpace;
    }
}
