/*
 * Data-binding base for the prompt trainer layout. It holds the views passed to its constructor
 * and the layout variables, and a generated subclass supplies the abstract setters. Several views
 * are stored under two field names that point to the same object, so either name reaches the same
 * view. setSending and setPrompt forward to setHighlighted and setPromptInfo, while
 * setClickHandler only stores its handler.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.solnorio.android.tabbar.TitleToolbar;

/** The prompt trainer layout's views (some under a second name its screen uses) and variables. */
public abstract class PromptTrainerBinding extends ViewDataBinding {

    public final LinearLayoutCompat bottomInput;
    public final EditText etMsg;
    public final TextInputEditText prefixEdit;
    public final TextInputEditText suffixEdit;
    public final ImageView ivDelQuote;
    public final ImageView ivPromptAdd;
    public final ImageView addButton;
    public final ImageView promptIcon;
    public final RelativeLayout ivSendContainer;
    public final RelativeLayout sendContainer;
    public final LinearLayoutCompat inputBar;
    public final RecyclerView recyclerView;
    public final RecyclerView recycler;
    public final RecyclerView rvPrompts;
    public final RecyclerView messageList;
    public final TitleToolbar toolbarMain;
    public final TitleToolbar header;
    public final TextView tvModel;
    public final TextView modelView;
    public final TextView tvName;
    public final TextView titleView;
    public final TextView tvQuote;
    protected ObservableBoolean highlighted;
    protected ObservableBoolean enabled;
    protected ChatPrompt promptInfo;
    protected ClickHandler<ChatItem> clickHandler;

    protected PromptTrainerBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat bottomInput,
            EditText etMsg,
            TextInputEditText prefixEdit,
            TextInputEditText suffixEdit,
            ImageView ivDelQuote,
            ImageView ivPromptAdd,
            ImageView promptIcon,
            RelativeLayout ivSendContainer,
            LinearLayoutCompat inputBar,
            RecyclerView recyclerView,
            RecyclerView rvPrompts,
            TitleToolbar toolbarMain,
            TextView tvModel,
            TextView tvName,
            TextView tvQuote) {
        // ViewDataBinding takes localFieldCount as the number of observable fields the binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.bottomInput = bottomInput;
        this.etMsg = etMsg;
        this.prefixEdit = prefixEdit;
        this.suffixEdit = suffixEdit;
        this.ivDelQuote = ivDelQuote;
        this.ivPromptAdd = ivPromptAdd;
        // Each second name gets the same argument as the first: addButton is ivPromptAdd,
        // sendContainer is ivSendContainer, recycler is recyclerView, messageList is rvPrompts,
        // header is toolbarMain, modelView is tvModel and titleView is tvName. Replacing a view
        // therefore means setting both names.
        this.addButton = ivPromptAdd;
        this.promptIcon = promptIcon;
        this.ivSendContainer = ivSendContainer;
        this.sendContainer = ivSendContainer;
        this.inputBar = inputBar;
        this.recyclerView = recyclerView;
        this.recycler = recyclerView;
        this.rvPrompts = rvPrompts;
        this.messageList = rvPrompts;
        this.toolbarMain = toolbarMain;
        this.header = toolbarMain;
        this.tvModel = tvModel;
        this.modelView = tvModel;
        this.tvName = tvName;
        this.titleView = tvName;
        this.tvQuote = tvQuote;
    }

    public abstract void setHighlighted(ObservableBoolean highlighted);

    public abstract void setPromptInfo(ChatPrompt promptInfo);

    public abstract void setEnabledState(ObservableBoolean enabled);

    /** Whether a message is being sent: the send icon's colour. */
    public void setSending(ObservableBoolean sending) {
        // setSending and setHighlighted both set the one highlighted variable, so the last call
        // wins.
        setHighlighted(sending);
    }

    public void setPrompt(ChatPrompt prompt) {
        // setPrompt and setPromptInfo both set the same promptInfo variable.
        setPromptInfo(prompt);
    }

    public void setClickHandler(ClickHandler<ChatItem> clickHandler) {
        // This only assigns the field; unlike the other setters, it is not abstract and is not
        // implemented by the subclass.
        this.clickHandler = clickHandler;
    }
}
