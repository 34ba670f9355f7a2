/*
 * Binds one chat message row: a MessageItem view model, a click presenter and a long-click handler
 * are pushed into the views of a layout. Setters and the observable-field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the view-model fields whose bits are set, and writes them to the views. The
 * click and long-click listeners created in the constructor call back into this binding with a
 * source id, and it forwards each call to the presenter or handler set at that moment.
 */
package app.resources;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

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
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoadingMsgBinding extends LoadingMsgBindingBase implements ClickListener.OnClickHandler, ViewLongClickListener.LongClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps extra view ids to their slots in the bindings array (10 to 13), so mapBindings can
     * place those views by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_space, 10);
        sViewsWithIds.put(R.id.tv_load_msg, 11);
        sViewsWithIds.put(R.id.spin_kit, 12);
        sViewsWithIds.put(R.id.iv_quote, 13);
    }
    /**
     * The two views held here rather than in the base constructor; executeBindings sets their
     * checked state and visibility.
     */
    public final RadioButton selectBox;
    public final LinearLayoutCompat loadingLayout;
    // listeners
    public final View.OnClickListener actionClickListener;
    /**
     * One listener per clickable area, each carrying the source id that _internalCallbackOnClick
     * or handleLongClick receives.
     */
    public final View.OnClickListener avatarClickListener;
    public final View.OnClickListener contentClickListener;
    public final View.OnLongClickListener contentLongClickListener;

    public LoadingMsgBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates a 14-slot bindings array, indices 0 to 13, which the next constructor reads by
        // fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LoadingMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching ids 0 to 4 used with
        // updateRegistration and onFieldChange; each cast must agree with the layout's view type
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 5
            , (CircularProgressIndicator) bindings[9]
            , (CircleImageView) bindings[5]
            , (RelativeLayout) bindings[13]
            , (LinearLayoutCompat) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (SwipeLayout) bindings[0]
            , (SpinKitView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (Space) bindings[10]
            );
        this.selectBox = (RadioButton) bindings[4];
        // Tags are cleared on each view once it sits in the bindings array; setRootTag then links
        // the root view to this binding.
        this.selectBox.setTag(null);
        this.loadingLayout = (LinearLayoutCompat) bindings[8];
        this.loadingLayout.setTag(null);
        this.progressIndicator.setTag(null);
        this.avatarImage.setTag(null);
        this.actionLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new ClickListener(this, 3);
        // Source ids: 3 is the action layout, 4 the avatar, 1 a content click and 2 a content
        // long-click.
        avatarClickListener = new ClickListener(this, 4);
        contentClickListener = new ClickListener(this, 1);
        contentLongClickListener = new ViewLongClickListener(this, 2);
        // Schedules a first full bind, so listeners, font size and every view-model value get
        // applied.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 selected, 0x2 expanded, 0x4 streamState, 0x8 progress, 0x10 role, 0x20
     * presenter, 0x40 long-click handler, 0x80 view model, 0x100 everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops other pending bits, which does no harm because every update
                // mask in executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by BR id and returns false for an id this layout does not declare; a value of
        // the wrong type throws ClassCastException on the cast.
        boolean variableSet = true;
        if (BR.onClickPresenter == variableId) {
            setPresenter((ClickHandler) variable);
        }
        else if (BR.onLongClickPresenter == variableId) {
            setLongActionHandler((ItemLongClickHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ClickHandler presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // Bit 0x20 triggers no view update, because _internalCallbackOnClick reads mPresenter at click
            // time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in no update mask either; handleLongClick reads mLongActionHandler when the long
     * click happens.
     */
    public void setLongActionHandler(ItemLongClickHandler longActionHandler) {
        this.mLongActionHandler = longActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onLongClickPresenter);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every view-model mask, so a new item re-reads all five observables and
     * re-registers each slot on the new item's fields.
     */
    public void setViewModel(MessageItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStreamState((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelRole((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSelected(ObservableBoolean selected, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean or ObservableInt reports on
        // set; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelExpanded(ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStreamState(ObservableInt streamState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgress(ObservableInt progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRole(ObservableInt role, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItem viewModel = mViewModel;
        // Role-dependent output (loading layout, message visibility, name and time) refreshes when
        // the role, the view model or everything is dirty (0x10, 0x80 or 0x100).
        long roleDirtyFlags = dirtyFlags & 0x190L;
        // Read only inside role-dirty branches, so wherever it is used it equals
        // MSG_ROLE_SECONDARY.
        int roleSecondary = roleDirtyFlags != 0L ? AppConstants.MSG_ROLE_SECONDARY : 0;
        ChatMessage viewModelMessage = null;
        int viewModelRole = 0;
        boolean viewModelMessageMsgIsNotEmpty = false;
        boolean viewModelShowTime = false;
        String viewModelMessageDisplayText = null;
        boolean viewModelExpanded = false;
        int viewModelProgress = 0;
        int viewModelStreamState = 0;
        boolean viewModelSelected = false;
        boolean viewModelRoleIsSecondary = false;
        boolean viewModelMessageNicknameIsEmpty = false;

        // 0x19f covers the five observables, the view model and the full bind; when only 0x20 or
        // 0x40 is set, nothing is read.
        if ((dirtyFlags & 0x19fL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableBoolean selected = null;
                if (viewModel != null) {
                    selected = viewModel.selected;
                }
                // Called even when selected is null, so a null view model leaves slot 0
                // unregistered and the checkbox unchecked.
                updateRegistration(0, selected);
                if (selected != null) {
                    viewModelSelected = selected.get();
                }
            }
            // showTime is a plain field rather than an observable, so it refreshes only when the
            // view model is replaced or everything is rebound.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                viewModelShowTime = viewModel.showTime;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableBoolean expanded = null;
                if (viewModel != null) {
                    expanded = viewModel.expanded;
                }
                updateRegistration(1, expanded);
                if (expanded != null) {
                    viewModelExpanded = expanded.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableInt streamState = null;
                if (viewModel != null) {
                    streamState = viewModel.streamState;
                }
                updateRegistration(2, streamState);
                if (streamState != null) {
                    viewModelStreamState = streamState.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableInt progress = null;
                if (viewModel != null) {
                    progress = viewModel.progress;
                }
                updateRegistration(3, progress);
                if (progress != null) {
                    viewModelProgress = progress.get();
                }
            }
            if (roleDirtyFlags != 0L) {
                ObservableInt role = null;
                if (viewModel != null) {
                    role = viewModel.role;
                    // The message is fetched here, inside the role branch, and the name-and-time
                    // branch below reuses it; any 0x180 bit also lies within the role mask 0x190.
                    viewModelMessage = viewModel.message;
                }
                updateRegistration(4, role);
                if (role != null) {
                    viewModelRole = role.get();
                }
                String viewModelMessageMsg = viewModelMessage != null ? viewModelMessage.msg : null;
                viewModelRoleIsSecondary = viewModelRole == roleSecondary;
                viewModelMessageMsgIsNotEmpty = !TextUtils.isEmpty(viewModelMessageMsg);
                if (roleDirtyFlags != 0L) {
                    // 0x400 and 0x200 exist only in this local copy; 0x200 marks a null or empty
                    // msg and feeds the visibility rule below.
                    if (viewModelMessageMsgIsNotEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x180L) != 0L) {
                    String viewModelMessageNickname = null;
                    if (viewModelMessage != null) {
                        viewModelMessageNickname = viewModelMessage.nickname;
                        viewModelMessageDisplayText = viewModelMessage.getDisplayText();
                    }
                    viewModelMessageNicknameIsEmpty = TextUtils.isEmpty(viewModelMessageNickname);
                }
            }
        }

        // the message text shows when the message is not empty, or when it is empty and the role is primary
        boolean messageTextVisible = (dirtyFlags & 0x200L) != 0L && viewModelRole == AppConstants.MSG_ROLE_PRIMARY;
        // Worked cases with role bits set: msg "hi" is visible for any role, msg "" with the
        // primary role is visible, and msg "" with any other role is hidden. Without role bits the
        // value goes unused, because the setVisible calls below are skipped.
        long roleFlags = dirtyFlags & 0x190L;
        if (roleFlags != 0L) {
            if (viewModelMessageMsgIsNotEmpty) {
                messageTextVisible = true;
            }
        } else {
            messageTextVisible = false;
        }

        // Progress also refreshes on 0x8 alone, without touching any other view.
        if ((dirtyFlags & 0x188L) != 0L) {
            this.progressIndicator.setProgress(viewModelProgress);
        }
        // Listeners never change, so they are attached only on a full bind (0x100), and
        // setMessageFontSize runs only then too.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.actionLayout.setOnClickListener(actionClickListener);
            this.contentLayout.setOnClickListener(contentClickListener);
            this.contentLayout.setOnLongClickListener(contentLongClickListener);
            BindingAdapters.setMessageFontSize(this.messageText, 0);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.selectBox, viewModelSelected);
        }
        if (roleFlags != 0L) {
            // The loading layout shows only for the secondary role.
            BindingAdapters.setVisible(this.loadingLayout, viewModelRoleIsSecondary);
            BindingAdapters.setVisible(this.messageText, messageTextVisible);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            BindingAdapters.setVisible(this.actionLayout, viewModelExpanded);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            // streamMessage gets the whole view model along with the state; with a null view model
            // the state passed is 0.
            BindingAdapters.streamMessage(this.messageText, viewModel, viewModelStreamState);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // The name view shows getDisplayText() but is hidden whenever nickname is empty,
            // whatever the display text is.
            TextViewBindingAdapter.setText(this.nameText, viewModelMessageDisplayText);
            BindingAdapters.setGone(this.nameText, viewModelMessageNicknameIsEmpty);
            BindingAdapters.setChatTime(this.timeText, viewModelMessage);
            BindingAdapters.setVisible(this.timeText, viewModelShowTime);
        }
    }

    @Override
    public final boolean handleLongClick(int sourceId, View view) {
        ItemLongClickHandler longActionHandler = mLongActionHandler;
        MessageItem viewModel = mViewModel;
        if (longActionHandler != null) {
            return longActionHandler.onItemLongClick(view, viewModel);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
            case 3:
            case 4: {
                ClickHandler presenter = mPresenter;
                MessageItem viewModel = mViewModel;
                if (presenter != null) {
                    presenter.onItemClick(view, viewModel);
                }
                break;
            }
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
