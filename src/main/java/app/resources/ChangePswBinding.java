/*
 * A view binding for a layout holding a toolbar, two password EditTexts and a confirm TextView,
 * with no binding variables. The constructor maps the views and marks the layout dirty, and
 * executeBindings only clears that mark.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.chat.R;

public class ChangePswBinding extends ChangePswBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.et_used_psw, 2);
        sViewsWithIds.put(R.id.et_new_psw, 3);
        sViewsWithIds.put(R.id.tv_sure, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // Dirty Flag
    public long mDirtyFlags = -1L;
    // End of Dirty Flag

    public ChangePswBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 5 is the slot count: the root plus the four id-mapped views.
        this(component, view,
             ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    // Obtain the bound views and instantiate the variables.
    public ChangePswBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // 0 observable field slots. Views are passed in the base constructor's parameter order,
        // which is not slot order.
        super(bindingComponent, root, 0
              ,(android.widget.EditText) bindings[3]
            ,(android.widget.EditText) bindings[2]
            ,(com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            ,(android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. hasPendingBindings reports true until executeBindings
                // resets it.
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
        // Reports success for any variable id, although nothing is stored.
        return true;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
}
