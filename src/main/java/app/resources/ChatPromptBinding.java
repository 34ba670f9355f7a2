/*
 * Two-way binding for a prompt editing screen with three variables: highlighted (id 23),
 * promptInfo (id 32) and enabledState (id 18). Each setter stores the value, registers it if it is
 * observable, sets its dirty bit, notifies and requests a rebind. executeBindings takes a snapshot
 * of the bits and updates only the views those bits cover. The text watchers installed on a full
 * refresh write prefix and suffix edits back into promptInfo. Dirty bits are 0x1 highlighted, 0x2
 * enabled, 0x4 promptInfo and 0x8 full refresh. 0x10 and 0x20 are added only to the local copy
 * inside executeBindings.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.chat.R;

public class ChatPromptBinding extends PromptTrainerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_main, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_prompt_add, 8);
        sViewsWithIds.put(R.id.rv_prompts, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.bottom_input, 11);
        sViewsWithIds.put(R.id.et_msg, 12);
        sViewsWithIds.put(R.id.iv_send_container, 13);
        sViewsWithIds.put(R.id.tv_quote, 14);
        sViewsWithIds.put(R.id.iv_del_quote, 15);
    }
    // views
    @NonNull
    public final LinearLayoutCompat rootLayout;
    // Inverse Binding Event Handlers

    public InverseBindingListener msgPrefixListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(prefixEdit);
            // promptInfo is read once into a local, so a concurrent setPromptInfo cannot swap it
            // between this check and the write.
            ChatPrompt promptInfo = ChatPromptBinding.this.promptInfo;
            if (promptInfo != null) {
                promptInfo.msgPrefix = text;
            }
        }
    };
    /**
     * Same as the prefix listener, but copies suffixEdit into msgSuffix.
     */
    public InverseBindingListener msgSuffixListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(suffixEdit);
            ChatPrompt promptInfo = ChatPromptBinding.this.promptInfo;
            if (promptInfo != null) {
                promptInfo.msgSuffix = text;
            }
        }
    };
    // Field Id
    static final int HIGHLIGHTED = 0;
    static final int ENABLED = 1;
    // End of Field Id

    // Dirty Flag
    public long mDirtyFlags = -1L;
    // End of Dirty Flag

    public ChatPromptBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 16 slots: the root plus fifteen views.
        this(component, view,
             ViewDataBinding.mapBindings(component, view, 16, sIncludes, sViewsWithIds));
    }

    // Obtain the bound views and instantiate the variables.
    public ChatPromptBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Two observable slots, for highlighted and enabled. Views follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 2
              ,(androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            ,(android.widget.EditText) bindings[12]
            ,(com.google.android.material.textfield.TextInputEditText) bindings[2]
            ,(com.google.android.material.textfield.TextInputEditText) bindings[3]
            ,(android.widget.ImageView) bindings[15]
            ,(android.widget.ImageView) bindings[8]
            ,(android.widget.ImageView) bindings[4]
            ,(android.widget.RelativeLayout) bindings[13]
            ,(androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[10]
            ,(androidx.recyclerview.widget.RecyclerView) bindings[9]
            ,(com.solnorio.android.tabbar.TitleToolbar) bindings[6]
            ,(android.widget.TextView) bindings[1]
            ,(android.widget.TextView) bindings[7]
            ,(android.widget.TextView) bindings[14]
            );
        // Tags are cleared on the views that executeBindings writes to.
        this.prefixEdit.setTag(null);
        this.suffixEdit.setTag(null);
        this.promptIcon.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.inputBar.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is the only state in which executeBindings
                // installs the text watchers, which happens on the first pass after construction.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setHighlighted((androidx.databinding.ObservableBoolean) variable);
        }
        else if (32 == variableId) {
            setPromptInfo((ChatPrompt) variable);
        }
        else if (18 == variableId) {
            setEnabledState((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlighted(@Nullable androidx.databinding.ObservableBoolean highlighted) {
        // Moves the change listener in slot HIGHLIGHTED from the old observable to the new one, so
        // a later set() reaches onHighlightChanged.
        updateRegistration(HIGHLIGHTED, highlighted);
        this.highlighted = highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that variable 23 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setPromptInfo(@Nullable ChatPrompt promptInfo) {
        // promptInfo is not observable and is not registered. Edits to its fields reach the views
        // only on a pass with bit 0x4 or 0x8.
        this.promptInfo = promptInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setEnabledState(@Nullable androidx.databinding.ObservableBoolean enabled) {
        // Registers the new observable in slot ENABLED, replacing any earlier one.
        updateRegistration(ENABLED, enabled);
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case HIGHLIGHTED :
                return onHighlightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case ENABLED :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onHighlightChanged(androidx.databinding.ObservableBoolean highlighted, int fieldId) {
        // fieldId 0 means the boolean's value changed. Any other id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Reading and resetting together under the lock means changes made during this pass set
        // fresh bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean highlighted = this.highlighted;
        ChatPrompt promptInfo = this.promptInfo;
        androidx.databinding.ObservableBoolean enabled = this.enabled;
        String promptInfoMsgPrefix = null;
        int highlightedInt1CColorTextHintPromptIconAndroidColorCBrandMain = 0;
        boolean highlightedGet = false;
        String promptInfoMsgSuffix = null;
        String promptInfoName = null;
        boolean enabledGet = false;

        // 0x9 covers the highlighted bit and the full refresh. Example: if only setPromptInfo ran,
        // the dirty value is 0x4, so the tint is skipped and only the texts update.
        if ((dirtyFlags & 0x9L) != 0) {

                    // read highlighted.get()
                    highlightedGet = false;
                // A null highlighted counts as false.
                if (highlighted != null) {
                    // read highlighted.get()
                    highlightedGet = highlighted.get();
                }
            if((dirtyFlags & 0x9L) != 0) {
                // Marks the branch taken (0x20 for true, 0x10 for false) on the local copy only.
                if(highlightedGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Both branches evaluate the same expression: true gives c_text_hint and false
                // gives c_brand_main.
                if (highlightedGet) {

                        // read highlighted.get() ? @color/c_text_hint : @color/c_brand_main
                        highlightedInt1CColorTextHintPromptIconAndroidColorCBrandMain = getColorFromResource(promptIcon, highlightedGet ? R.color.c_text_hint : R.color.c_brand_main);
                }
                else {

                        // read highlighted.get() ? @color/c_text_hint : @color/c_brand_main
                        highlightedInt1CColorTextHintPromptIconAndroidColorCBrandMain = getColorFromResource(promptIcon, highlightedGet ? R.color.c_text_hint : R.color.c_brand_main);
                }
        }
        // 0xc covers the promptInfo bit and the full refresh.
        if ((dirtyFlags & 0xcL) != 0) {



                // If promptInfo is null, all three strings stay null, and the views are set with
                // null text.
                if (promptInfo != null) {
                    // read promptInfo.msgPrefix
                    promptInfoMsgPrefix = promptInfo.msgPrefix;
                    // read promptInfo.msgSuffix
                    promptInfoMsgSuffix = promptInfo.msgSuffix;
                    // read promptInfo.getName()
                    promptInfoName = promptInfo.getName();
                }
        }
        // 0xa covers the enabled bit and the full refresh. A null enabled counts as false.
        if ((dirtyFlags & 0xaL) != 0) {
                // read enabled.get()
                enabledGet = false;
            if (enabled != null) {
                // read enabled.get()
                enabledGet = enabled.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs after the watchers exist on later passes, so these writes can fire the inverse
            // listeners, which store the same text back.
            TextViewBindingAdapter.setText(this.prefixEdit, promptInfoMsgPrefix);
            TextViewBindingAdapter.setText(this.suffixEdit, promptInfoMsgSuffix);
            TextViewBindingAdapter.setText(this.tvName, promptInfoName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.prefixEdit, null, null, null, msgPrefixListener);
            TextViewBindingAdapter.setTextWatcher(this.suffixEdit, null, null, null, msgSuffixListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Applies the resolved color int to promptIcon.
            BindingAdapters.setTint(this.promptIcon, highlightedInt1CColorTextHintPromptIconAndroidColorCBrandMain);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Visibility follows enabledGet. A null enabled passes false.
            BindingAdapters.setVisible(this.inputBar, enabledGet);
        }
    }
}
