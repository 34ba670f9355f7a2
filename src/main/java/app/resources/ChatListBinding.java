/*
 * Binds a layout with a toolbar and a RecyclerView, and accepts two ObservableBoolean variables.
 * setVariable sends each variable id to a setter. onFieldChange turns a change in a registered
 * observable into a dirty bit: 0x1 for the list flag and 0x2 for the title flag, with 0x4 meaning
 * a full refresh. executeBindings only clears those bits, so no view is written.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.chat.R;

public class ChatListBinding extends ChatListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    // Field Id
    static final int LIST_ENABLED = 0;
    /**
     * These are observable slot indexes used by onFieldChange, not variable ids.
     */
    static final int TITLE_ENABLED = 1;
    // End of Field Id

    // Dirty Flag
    public long mDirtyFlags = -1L;
    // End of Dirty Flag

    public ChatListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view,
             ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    // Obtain the bound views and instantiate the variables.
    public ChatListBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // 2 reserves the two observable slots LIST_ENABLED and TITLE_ENABLED.
        super(bindingComponent, root, 2
              ,(androidx.recyclerview.widget.RecyclerView) bindings[2]
            ,(com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits above the two field bits and marks a full refresh.
                mDirtyFlags = 0x4L;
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
        // 18 selects listEnabled and 23 selects titleEnabled. Any other id returns false. A value
        // of another type throws ClassCastException at the cast.
        if (18 == variableId) {
            setListEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else if (23 == variableId) {
            setTitleEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters only store the field. No registration, dirty bit or rebind request happens here.
     */
    public void setListEnabled(@Nullable androidx.databinding.ObservableBoolean listEnabled) {
        this.listEnabled = listEnabled;
    }
    public void setTitleEnabled(@Nullable androidx.databinding.ObservableBoolean titleEnabled) {
        this.titleEnabled = titleEnabled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given when the observable was registered.
        switch (localFieldId) {
            case LIST_ENABLED :
                return onListChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case TITLE_ENABLED :
                return onTitleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onListChanged(androidx.databinding.ObservableBoolean listEnabled, int fieldId) {
        // ObservableBoolean reports a change to its value with fieldId 0. Returning true asks the
        // binding to rebind.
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
    public final boolean onTitleChanged(androidx.databinding.ObservableBoolean titleEnabled, int fieldId) {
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
        synchronized(this) {
            // Resets all bits, so hasPendingBindings returns false until the next change.
            mDirtyFlags = 0;
        }
    }
}
