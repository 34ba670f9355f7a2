/*
 * Binds one list item's views to a LoadingItem view model and a ClickHandler, using the long
 * bitmask dirtyFlags to decide which views to refresh. Setters and observable callbacks only set
 * bits under the object's lock and request a rebind. executeBindings later snapshots and clears
 * the mask, reads the view model's observables, registers them in slots 0 to 3, derives text and
 * visibility values and pushes them to the views. Bit 0x80, set by invalidateAll from the
 * constructor, forces a first full pass that also attaches the four click listeners.
 * _internalCallbackOnClick forwards clicks with source ids 1 to 4 to the handler along with the
 * current view model.
 */
package app.resources;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.BR;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated data binding for a list item layout.
 */
public class ContactItemBinding extends DataBindingBase implements ClickListener.OnClickHandler{
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final IncludedLayouts INCLUDES = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id; the static
     * block fills slots 10, 11 and 12.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.view_space, 10);
        VIEW_IDS.put(R.id.tv_load_msg, 11);
        VIEW_IDS.put(R.id.spin_kit, 12);
    }
    public final RadioButton radioButton;
    public final SpinKitView spinKit;
    public final LinearLayoutCompat footerLayout;
    public final View.OnClickListener clickListener3;
    public final View.OnClickListener clickListener1;
    public final View.OnClickListener clickListener4;
    public final View.OnClickListener clickListener2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80.
     */
    public long dirtyFlags = -1;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots, matching indexes 0 to 12 read by the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    public ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four local field ids 0 to 3 that onFieldChange handles.
        super(bindingComponent, root, 4
                , (CircleImageView) bindings[4]
                , (ShapeableImageView) bindings[7]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.Space) bindings[10]
        );
        this.avatarImage.setTag(null);
        this.statusImage.setTag(null);
        this.radioButton = (android.widget.RadioButton) bindings[3];
        this.radioButton.setTag(null);
        this.spinKit = (com.github.ybq.android.spinkit.SpinKitView) bindings[6];
        this.spinKit.setTag(null);
        this.footerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[9];
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        this.errorText.setTag(null);
        this.nicknameText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener3 = new ClickListener(this, 3);
        clickListener1 = new ClickListener(this, 1);
        clickListener4 = new ClickListener(this, 4);
        clickListener2 = new ClickListener(this, 2);
        // Runs last, so every view field and listener is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The masks 0xc0, 0xc1, 0xc4, 0xc8, 0xca and 0xcf all contain
            // 0x80, so this single bit refreshes every view group.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including derived bits, counts as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than the three known variables.
        boolean variableSet = true;
        if (BR.onClickPresenter == variableId) {
            setHandler((ClickHandler) variable);
        } else if (BR.onLongClickPresenter == variableId) {
            setPresenter((ItemLongClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((LoadingItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ClickHandler handler) {
        // The handler is read only when a click arrives, not during executeBindings.
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }

    public void setPresenter(ItemLongClickHandler presenter) {
        // Only stores the long-click presenter; no dirty bit is set and no rebind is requested.
        this.presenter = presenter;
    }

    public void setViewModel(LoadingItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 appears in every view-model mask (0xc0 to 0xcf), so a new view model refreshes
            // all dependent views on the next pass.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 selected, 1 expanded, 2 enabled, 3
        // state. Returns true only when a bit was set.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onExpandedChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onIntChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onSelectedChanged(ObservableBoolean object, int fieldId) {
        // Only fieldId 0 counts as a change; any other id sets nothing and returns false. The
        // three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpandedChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIntChanged(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // dirty bits: 0x1/0x2/0x4/0x8 observable fields, 0x10 handler, 0x40 viewModel, 0x80 full rebind;
    // higher bits select the branches of the derived visibility values
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving while binding set fresh bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoadingItem viewModel = this.viewModel;
        // 0xc8 covers the state observable (0x8), a new view model (0x40) and a full rebind
        // (0x80).
        long footerDirty = dirtyFlags & 0xc8L;
        // The constant is only fetched when the footer needs it; otherwise 0 is used.
        int pendingStatus = footerDirty != 0L ? AppConstants.STATUS_PENDING : 0;
        // 0xca adds the expanded bit 0x2 to the footer mask, because the status image and spinner
        // also depend on expanded.
        long statusDirty = dirtyFlags & 0xcaL;
        int acceptedStatus = statusDirty != 0L ? AppConstants.STATUS_ACCEPTED : 0;
        boolean selected;
        boolean showTime;
        ChatMessage message;
        boolean isAccepted;
        boolean hasMessage;
        String nickname;
        String error;
        boolean nicknameEmpty;
        boolean errorEmpty;
        int status;
        boolean enabled;
        boolean footerVisible;
        ObservableInt statusObservable;
        // 0xcf covers the observable bits 0x1 to 0x8 plus 0x40 and 0x80. If none are set, every
        // derived value takes its default in the else branch.
        if ((dirtyFlags & 0xcfL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                ObservableBoolean selectedObservable;
                if (viewModel != null) {
                    selectedObservable = viewModel.selected;
                } else {
                    selectedObservable = null;
                }
                // Slot 0 is the id that onFieldChange routes to onSelectedChanged. A null view
                // model registers null and binds selected as false.
                updateRegistration(0, selectedObservable);
                if (selectedObservable != null) {
                    selected = selectedObservable.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            // showTime is a plain field, so it is read only on a new view model or a full rebind.
            showTime = (dirtyFlags & 0xc0L) != 0L && viewModel != null ? viewModel.showTime : false;
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableBoolean enabledObservable;
                if (viewModel != null) {
                    enabledObservable = viewModel.enabled;
                } else {
                    enabledObservable = null;
                }
                updateRegistration(2, enabledObservable);
                if (enabledObservable != null) {
                    enabled = enabledObservable.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            if (statusDirty != 0L) {
                if (viewModel != null) {
                    statusObservable = viewModel.state;
                    message = viewModel.message;
                } else {
                    statusObservable = null;
                    message = null;
                }
                updateRegistration(3, statusObservable);
                if (statusObservable != null) {
                    status = statusObservable.get();
                } else {
                    status = 0;
                }
                String msg = message != null ? message.msg : null;
                // Example: with state equal to STATUS_PENDING and bit 0x8 set, the footer becomes
                // visible.
                footerVisible = footerDirty != 0L && status == pendingStatus;
                isAccepted = status == acceptedStatus;
                boolean msgEmpty = TextUtils.isEmpty(msg);
                // Bits 0x1000 and 0x2000 record whether the state was not accepted or was
                // accepted. Only 0x1000 later loads STATUS_REJECTED.
                if ((dirtyFlags & 0xcaL) != 0L) {
                    if (isAccepted) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xcaL) != 0L) {
                    // 0x8000 for accepted, 0x4000 otherwise. With 0x1000 and 0x800, 0x8000 forms
                    // the 0x9800 test below.
                    dirtyFlags |= isAccepted ? 0x8000L : 0x4000L;
                }
                hasMessage = !msgEmpty;
                if ((dirtyFlags & 0xcaL) != 0L) {
                    // 0x800 marks a non-empty message text; 0x400 marks an empty or missing one.
                    if (hasMessage) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Nickname and error text depend only on the view model, so an observable change
                // alone leaves them null and false.
                if ((dirtyFlags & 0xc0L) != 0L) {
                    if (message != null) {
                        nickname = message.nickname;
                        error = message.error;
                    } else {
                        error = null;
                        nickname = null;
                    }
                    nicknameEmpty = TextUtils.isEmpty(nickname);
                    errorEmpty = TextUtils.isEmpty(error);
                } else {
                    error = null;
                    nickname = null;
                    nicknameEmpty = false;
                    errorEmpty = false;
                }
            } else {
                error = null;
                message = null;
                nickname = null;
                statusObservable = null;
                nicknameEmpty = false;
                hasMessage = false;
                footerVisible = false;
                isAccepted = false;
                errorEmpty = false;
                status = 0;
            }
        } else {
            error = null;
            message = null;
            nickname = null;
            statusObservable = null;
            nicknameEmpty = false;
            hasMessage = false;
            enabled = false;
            footerVisible = false;
            showTime = false;
            isAccepted = false;
            errorEmpty = false;
            status = 0;
            selected = false;
        }
        // Set only when the state was computed as not accepted.
        long rejectedDirty = dirtyFlags & 0x1000L;
        int rejectedStatus;
        if (rejectedDirty != 0L) {
            rejectedStatus = AppConstants.STATUS_REJECTED;
        } else {
            rejectedStatus = 0;
        }
        boolean collapsed;
        boolean spinnerVisible;
        boolean statusImageVisible;
        // 0x9800 is entered when the state is accepted, the state is not accepted, or a message is
        // present.
        if ((dirtyFlags & 0x9800L) != 0L) {
            // Expanded is read when the state is accepted or a message exists. collapsed is its
            // negation, but only when a message exists.
            if ((dirtyFlags & 0x8800L) != 0L) {
                ObservableBoolean expandedObservable;
                if (viewModel != null) {
                    expandedObservable = viewModel.expanded;
                } else {
                    expandedObservable = null;
                }
                updateRegistration(1, expandedObservable);
                if (expandedObservable != null) {
                    spinnerVisible = expandedObservable.get();
                } else {
                    spinnerVisible = false;
                }
                if ((dirtyFlags & 0x800L) != 0L) {
                    collapsed = !spinnerVisible;
                } else {
                    collapsed = false;
                }
            } else {
                spinnerVisible = false;
                collapsed = false;
            }
            // Re-reads the state observable for the rejected comparison. It falls back to the
            // earlier status value if the observable is null.
            if (rejectedDirty != 0L) {
                if (viewModel != null) {
                    statusObservable = viewModel.state;
                }
                updateRegistration(3, statusObservable);
                statusImageVisible = (statusObservable != null ? statusObservable.get() : status) == rejectedStatus;
            } else {
                statusImageVisible = false;
            }
        } else {
            statusImageVisible = false;
            spinnerVisible = false;
            collapsed = false;
        }
        long messageDirty = dirtyFlags & 0xcaL;
        // Without a message nothing is collapsed, and the spinner stays only when the state is
        // accepted. Example: accepted and expanded gives spinner true and collapsed false.
        if (messageDirty != 0L) {
            if (!hasMessage) {
                collapsed = false;
            }
            if (!isAccepted) {
                spinnerVisible = false;
            }
            if (messageDirty != 0L) {
                // 0x200 marks collapsed and 0x100 not collapsed. These bits select the status
                // image branch below.
                if (collapsed) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            spinnerVisible = false;
            collapsed = false;
        }
        // Example: message present, expanded false, state rejected gives collapsed true, so 0x200
        // is set. isAccepted is false, so the earlier rejected comparison (true) stands.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (isAccepted) {
                statusImageVisible = true;
            }
        } else {
            statusImageVisible = false;
        }
        long statusImageDirty = dirtyFlags & 0xcaL;
        // The status image can only be visible when the item is collapsed.
        if (statusImageDirty == 0L || !collapsed) {
            statusImageVisible = false;
        }
        // Listeners and the font size are set only on a full rebind, because they never change
        // afterwards.
        if ((dirtyFlags & 0x80L) != 0) {
            this.avatarImage.setOnClickListener(clickListener2);
            this.statusImage.setOnClickListener(clickListener3);
            this.actionLayout.setOnClickListener(clickListener1);
            this.errorText.setOnClickListener(clickListener4);
            BindingAdapters.setMessageFontSize(this.errorText, 0);
        }
        // Image, texts, gone flags and time depend only on the view model, so they refresh on 0x40
        // or 0x80.
        if ((dirtyFlags & 0xc0L) != 0) {
            BindingAdapters.loadChatImage(this.statusImage, viewModel);
            TextViewBindingAdapter.setText(this.errorText, error);
            BindingAdapters.setGone(this.errorText, errorEmpty);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
            BindingAdapters.setGone(this.nicknameText, nicknameEmpty);
            BindingAdapters.setChatTime(this.timeText, message);
            BindingAdapters.setVisible(this.timeText, showTime);
        }
        // Status image and spinner follow 0xca: state, expanded, a new view model or a full
        // rebind.
        if (statusImageDirty != 0L) {
            BindingAdapters.setVisible(this.statusImage, statusImageVisible);
            BindingAdapters.setVisible(this.spinKit, spinnerVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Each remaining block matches its observable bit (0x1 selected, 0x8 state, 0x4
            // enabled) plus 0x40 and 0x80.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, selected);
        }
        if ((0xc8L & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.footerLayout, footerVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setVisible(this.actionLayout, enabled);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // only the four bound click sources dispatch to the handler
        if (sourceId < 1 || sourceId > 4) {
            // Any other source id is ignored without touching the handler.
            return;
        }
        // localize variables for thread safety
        LoadingItem viewModel = this.viewModel;
        ClickHandler handler = this.handler;

        // A null handler drops the click. All four sources call the same onItemClick, so the
        // handler tells them apart by view.
        if (handler != null) {
            handler.onItemClick(view, viewModel);
        }
    }
}
