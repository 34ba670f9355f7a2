/*
 * Binds one chat message item to a swipeable row layout through Android data binding, pushing
 * message text, images, quote, nickname, time, progress and selection state into the views.
 * Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later snapshots those bits and refreshes only the view groups whose mask
 * matches. Clicks and long clicks on row views go through numbered listener stubs back into
 * onClickInternal and onLongClickInternal, which forward to whatever handler is stored at that
 * moment.
 */
package app.resources;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aitsuki.swipe.SwipeLayout;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.BR;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageItemBinding extends MessageItemBindingBase implements ClickListener.Listener, ItemLongClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three ids are looked up by id rather than by binding tag, and mapBindings places
        // them in slots 12, 13 and 14 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_space, 12);
        sViewsWithIds.put(R.id.msg_layout, 13);
        sViewsWithIds.put(R.id.iv_quote, 14);
    }
    // views
    public final RadioButton selectBox;
    // listeners
    public final View.OnLongClickListener itemLongClickListener;
    public final View.OnClickListener avatarClickListener;
    public final View.OnClickListener imageClickListener;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener itemClickListener;
    public final View.OnClickListener quoteClickListener;
    public final View.OnClickListener quoteTextClickListener;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Fills a 15-slot array whose indexes 0 to 14 match the casts in the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local observable field count, matching registration slots 0 to 3 used by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 4
            , (CircularProgressIndicator) bindings[11]
            , (CircleImageView) bindings[5]
            , (ShapeableImageView) bindings[7]
            , (RelativeLayout) bindings[14]
            , (AppCompatImageView) bindings[8]
            , (LinearLayoutCompat) bindings[13]
            , (LinearLayoutCompat) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (SwipeLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (Space) bindings[12]
            );
        // Clears the tags that mapBindings used to locate each view, so those tags are free again
        // once binding is set up.
        this.progressIndicator.setTag(null);
        this.avatarImage.setTag(null);
        this.chatImage.setTag(null);
        this.quoteLayout.setTag(null);
        // selectBox is declared in this class rather than the base, so it is cast here instead of
        // being passed to super.
        this.selectBox = (RadioButton) bindings[4];
        this.selectBox.setTag(null);
        this.replyButton.setTag(null);
        this.messageLayout.setTag(null);
        this.swipeLayout.setTag(null);
        this.messageText.setTag(null);
        this.quoteText.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        imageClickListener = new ClickListener(this, 5);
        itemClickListener = new ClickListener(this, 1);
        quoteClickListener = new ClickListener(this, 6);
        quoteTextClickListener = new ClickListener(this, 7);
        replyClickListener = new ClickListener(this, 3);
        itemLongClickListener = new ItemLongClickListener(this, 2);
        avatarClickListener = new ClickListener(this, 4);
        // Runs only after every listener field is assigned, because the first bind attaches these
        // listeners to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every mask in executeBindings (0xc0, 0xc1, 0xc2, 0xc4,
            // 0xc8) contains 0x80, so this forces a full rebind; for example 0x80 & 0xc4 = 0x80,
            // which is nonzero.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and field callbacks use to write the flags.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 selected, 1 editable, 2
        // progress, 3 position. Any other slot returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onEditableChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 3 :
                return onPositionChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectedChanged(ObservableBoolean selected, int fieldId) {
        // Only fieldId 0 marks the flag and returns true. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEditableChanged(ObservableBoolean editable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressChanged(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPositionChanged(ObservableInt position, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps each BR variable id to its typed setter. An unknown id returns false so the caller
        // can tell the variable was not consumed.
        if (BR.onClickPresenter == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (BR.onLongClickPresenter == variableId) {
            setLongClickHandler((ItemLongClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setItem((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        // The stored handler is read again on every click, so replacing it takes effect without
        // reattaching listeners.
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    public void setLongClickHandler(ItemLongClickHandler longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onLongClickPresenter);
        super.requestRebind();
    }
    public void setItem(MessageItem item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x40 appears in every read mask, so a new item refreshes all view groups and
            // re-registers all four observables.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside one lock, so any change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int position = 0;
        boolean showTime = false;
        ChatMessage msg = null;
        boolean defPos = false;
        boolean itemChecked = false;
        boolean itemEditable = false;
        MessageItem item = this.item;
        int progress = 0;
        String nickname = null;
        String msgAvatar = null;
        int quotePosition = 0;
        boolean quoteEmpty = false;
        boolean nicknameEmpty = false;
        String quote = null;
        String msgImgUrl = null;
        String msgContent = null;

        defPos = (dirtyFlags & 0xc8L) != 0;
        if(defPos) {
            quotePosition = AppConstants.POSITION;
        }


        if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean itemSelected = null;

                if (item != null) {
                    // read item.selected
                    itemSelected = item.selected;
                }
                // Moves the slot 0 observer to the current selected field. When item or the field
                // is null, the old observer is dropped and itemChecked stays false.
                updateRegistration(0, itemSelected);

                if (itemSelected != null) {
                    itemChecked = itemSelected.get();
                }
        }
        // With a null item or message, every string stays null. TextUtils.isEmpty(null) is true,
        // so the quote and nickname texts are hidden.
        if ((dirtyFlags & 0xc0L) != 0) {

                if (item != null) {
                    // read item.showTime
                    showTime = item.showTime;
                    // read item.msg
                    msg = item.message;
                }


                // read item.msg.avatar
                msgAvatar = (msg != null) ? msg.avatar : null;
                // read item.msg.imgUrl
                msgImgUrl = (msg != null) ? msg.imgUrl : null;
                // read item.msg.msg
                msgContent = (msg != null) ? msg.msg : null;
                // read item.msg.refMsg
                quote = (msg != null) ? msg.refMsg : null;
                // read item.msg.nickname
                nickname = (msg != null) ? msg.nickname : null;
                // read TextUtils.isEmpty(item.msg.refMsg)
                quoteEmpty = TextUtils.isEmpty(quote);
                // read TextUtils.isEmpty(item.msg.nickname)
                nicknameEmpty = TextUtils.isEmpty(nickname);
        }
        // Same pattern as selection, in slot 1. With no field, itemEditable stays false and the
        // select box is hidden.
        if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean itemEditableField = null;

                if (item != null) {
                    // read item.editable
                    itemEditableField = item.editable;
                }
                updateRegistration(1, itemEditableField);

                if (itemEditableField != null) {
                    itemEditable = itemEditableField.get();
                }
        }
        // With no progress field, progress stays 0 and the indicator is set to 0.
        if ((dirtyFlags & 0xc4L) != 0) {
                ObservableInt itemProgress = null;

                if (item != null) {
                    // read item.progress
                    itemProgress = item.progress;
                }
                updateRegistration(2, itemProgress);

                if (itemProgress != null) {
                    progress = itemProgress.get();
                }
        }
        // Registers slot 3 and compares the position with the constant. For example, position 3
        // with AppConstants.POSITION 3 gives defPos true, which shows quoteLayout. Position 2
        // hides it.
        if ((dirtyFlags & 0xc8L) != 0) {
                ObservableInt itemPosition = null;

                if (item != null) {
                    // read item.position
                    itemPosition = item.position;
                }
                updateRegistration(3, itemPosition);

                if (itemPosition != null) {
                    position = itemPosition.get();
                }


                // read item.position == quotePosition
                defPos = (position) == (quotePosition);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressIndicator.setProgress(progress);
        }
        // Runs only on a full invalidation, so listeners and the message font size are applied
        // once rather than on every item change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.avatarImage.setOnClickListener(avatarClickListener);
            this.chatImage.setOnClickListener(imageClickListener);
            this.quoteLayout.setOnClickListener(quoteClickListener);
            this.replyButton.setOnClickListener(replyClickListener);
            this.messageLayout.setOnClickListener(itemClickListener);
            this.messageLayout.setOnLongClickListener(itemLongClickListener);
            BindingAdapters.setMessageFontSize(this.messageText, 0);
            this.quoteText.setOnClickListener(quoteTextClickListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            BindingAdapters.loadAvatar(this.avatarImage, msgAvatar);
            BindingAdapters.loadImageUrl(this.chatImage, msgImgUrl);
            TextViewBindingAdapter.setText(this.messageText, msgContent);
            // Receives the whole item rather than just the text, and is called after setText on
            // the same view.
            BindingAdapters.highlightMessage(this.messageText, item);
            TextViewBindingAdapter.setText(this.quoteText, quote);
            BindingAdapters.setGone(this.quoteText, quoteEmpty);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            BindingAdapters.setGone(this.nicknameText, nicknameEmpty);
            // Receives the whole message, which may be null. Visibility comes separately from
            // item.showTime.
            BindingAdapters.setChatTime(this.timeText, msg);
            BindingAdapters.setVisible(this.timeText, showTime);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Visibility of the quote area depends only on the position comparison, not on whether
            // quote text exists.
            BindingAdapters.setVisible(this.quoteLayout, defPos);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Applied on selection changes, on item replacement and on full invalidation.
            CompoundButtonBindingAdapter.setChecked(this.selectBox, itemChecked);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            BindingAdapters.setVisible(this.selectBox, itemEditable);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onLongClickInternal(int sourceId, View view) {
        // Reads item and handler at the moment of the press. With no handler it returns false, so
        // the long press is not consumed.
        MessageItem item = this.item;
        ItemLongClickHandler longClickHandler = this.longClickHandler;
        if (longClickHandler != null) {
            return longClickHandler.onItemLongClick(view, item);
        }
        return false;
    }
    @Override
    public final void onClickInternal(int sourceId, View view) {
        // All six click sources make the same call. The handler receives the clicked view, which
        // is what distinguishes them. An id outside these cases does nothing.
        switch(sourceId) {
            case 1: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
            case 7: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
            case 6: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
            case 5: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
            case 4: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
            case 3: {
                MessageItem item = this.item;
                ClickHandler clickHandler = this.clickHandler;
                if (clickHandler != null) {
                    clickHandler.onItemClick(view, item);
                }
                break;
            }
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.selected
        flag 1 (0x2L): item.editable
        flag 2 (0x4L): item.progress
        flag 3 (0x8L): item.position
        flag 4 (0x10L): clickHandler
        flag 5 (0x20L): longClickHandler
        flag 6 (0x40L): item
        flag 7 (0x80L): null
    flag mapping end*/
}
