/*
 * A view binding for a layout with an email EditText and a confirm TextView and no variables. It
 * only maps the views and keeps a single dirty bit that executeBindings clears.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.chat.R;

public class EmailBinding extends EmailBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only id-mapped views. Slot 0 is left for the root layout.
        sViewsWithIds.put(R.id.et_email, 1);
        sViewsWithIds.put(R.id.tv_sure, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // Dirty Flag
    public long mDirtyFlags = -1L;
    // End of Dirty Flag

    public EmailBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 3 slots: the root and the two views.
        this(component, view,
             ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    // Obtain the bound views and instantiate the variables.
    public EmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots. The EditText and TextView are passed in base-constructor order.
        super(bindingComponent, root, 0
              ,(android.widget.EditText) bindings[1]
            ,(android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit. It stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id, although nothing is stored.
        return true;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // No expressions exist, so the pass only resets the dirty bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
