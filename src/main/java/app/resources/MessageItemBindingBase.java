/*
 * Base of a data binding for a sent message row: the subclass passes the row's views in, and this
 * class stores each one as a final field beside three binding variables.
 */
package app.resources;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.aitsuki.swipe.SwipeLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import de.hdodenhof.circleimageview.CircleImageView;

/** The sent message row's views and variables. */
public abstract class MessageItemBindingBase extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor from the argument of the same name; a null
     * argument leaves that field null.
     */
    public final CircularProgressIndicator progressIndicator;
    public final CircleImageView avatarImage;
    /**
     * Unlike the reply row's base binding, this one also holds an image, a reply button and a
     * quote layout with its text.
     */
    public final ShapeableImageView chatImage;
    public final RelativeLayout ivQuote;
    public final AppCompatImageView replyButton;
    public final LinearLayoutCompat msgLayout;
    public final LinearLayoutCompat quoteLayout;
    public final ConstraintLayout messageLayout;
    public final SwipeLayout swipeLayout;
    public final TextView messageText;
    public final TextView quoteText;
    public final TextView nicknameText;
    public final TextView timeText;
    public final Space viewSpace;
    /**
     * Binding variables that this class never assigns; they stay null until a subclass sets them.
     */
    protected ClickHandler clickHandler;
    protected ItemLongClickHandler longClickHandler;
    /**
     * The row's data is a MessageItem, the same type the reply row's base binds.
     */
    protected MessageItem item;

    protected MessageItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            CircularProgressIndicator progressIndicator,
            CircleImageView avatarImage,
            ShapeableImageView chatImage,
            RelativeLayout ivQuote,
            AppCompatImageView replyButton,
            LinearLayoutCompat msgLayout,
            LinearLayoutCompat quoteLayout,
            ConstraintLayout messageLayout,
            SwipeLayout swipeLayout,
            TextView messageText,
            TextView quoteText,
            TextView nicknameText,
            TextView timeText,
            Space viewSpace) {
        // The base binding receives the root and the local field count first, since Java requires
        // the super call before the fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.progressIndicator = progressIndicator;
        this.avatarImage = avatarImage;
        this.chatImage = chatImage;
        this.ivQuote = ivQuote;
        this.replyButton = replyButton;
        this.msgLayout = msgLayout;
        this.quoteLayout = quoteLayout;
        this.messageLayout = messageLayout;
        this.swipeLayout = swipeLayout;
        this.messageText = messageText;
        this.quoteText = quoteText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.viewSpace = viewSpace;
    }
}
