/*
 * Holds the chat layout's twenty views as final fields and six ObservableBoolean flags as
 * protected variables for a data-binding subclass. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding, then stores each view exactly as passed, in
 * parameter order. Nothing here sets the flags, so any code that reads one before a subclass
 * assigns it gets null.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.solnorio.android.tabbar.TitleToolbar;

/** The chat layout's views and flags. */
public abstract class ChatFragmentBindingBase extends ViewDataBinding {

    public final LinearLayoutCompat bottomInput;
    public final AppCompatEditText etMsg;
    public final ImageView ivAudio;
    public final ImageView ivDelQuote;
    public final AppCompatImageView ivImgVision;
    public final ImageView quoteIcon;
    public final RelativeLayout ivSendContainer;
    public final LinearLayoutCompat searchContainer;
    /**
     * This is a SwipeMenuRecyclerView rather than a plain RecyclerView, so its rows can carry
     * swipe menus.
     */
    public final SwipeMenuRecyclerView recyclerView;
    public final LinearLayoutCompat bottomContainer;
    public final LinearLayout searchBar;
    public final EditText searchInput;
    public final TitleToolbar toolbarMain;
    public final TextView tvBottomDelete;
    public final TextView tvBottomQuote;
    public final TextView tvBottomShare;
    public final TextView tvCancel;
    public final TextView tvQuote;
    public final TextView quoteText;
    public final TextView cancelText;
    /**
     * Each flag is an ObservableBoolean, so a change to it can be pushed to the views once the
     * binding observes it. None is final, and all six stay null until they are assigned.
     */
    protected ObservableBoolean cancelVisible;
    protected ObservableBoolean searchVisible;
    protected ObservableBoolean quoteVisible;
    protected ObservableBoolean audioEnabled;
    protected ObservableBoolean sendEnabled;
    protected ObservableBoolean visionEnabled;

    /**
     * The parameters follow the field order. Swapping two of the same type, such as the TextViews,
     * still compiles but stores the wrong view in the field.
     */
    protected ChatFragmentBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat bottomInput,
            AppCompatEditText etMsg,
            ImageView ivAudio,
            ImageView ivDelQuote,
            AppCompatImageView ivImgVision,
            ImageView quoteIcon,
            RelativeLayout ivSendContainer,
            LinearLayoutCompat searchContainer,
            SwipeMenuRecyclerView recyclerView,
            LinearLayoutCompat bottomContainer,
            LinearLayout searchBar,
            EditText searchInput,
            TitleToolbar toolbarMain,
            TextView tvBottomDelete,
            TextView tvBottomQuote,
            TextView tvBottomShare,
            TextView tvCancel,
            TextView tvQuote,
            TextView quoteText,
            TextView cancelText) {
        // The super call must come first; localFieldCount tells ViewDataBinding how many
        // observable fields to track.
        super(bindingComponent, root, localFieldCount);
        this.bottomInput = bottomInput;
        this.etMsg = etMsg;
        this.ivAudio = ivAudio;
        this.ivDelQuote = ivDelQuote;
        this.ivImgVision = ivImgVision;
        this.quoteIcon = quoteIcon;
        this.ivSendContainer = ivSendContainer;
        this.searchContainer = searchContainer;
        this.recyclerView = recyclerView;
        this.bottomContainer = bottomContainer;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.toolbarMain = toolbarMain;
        this.tvBottomDelete = tvBottomDelete;
        this.tvBottomQuote = tvBottomQuote;
        this.tvBottomShare = tvBottomShare;
        this.tvCancel = tvCancel;
        this.tvQuote = tvQuote;
        this.quoteText = quoteText;
        this.cancelText = cancelText;
    }
}
