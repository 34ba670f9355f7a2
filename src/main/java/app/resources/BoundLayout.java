package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding of a layout whose class was missing: its views are the slots that
 * mapBindings found, one dirty flag re-runs bind(), and any change of a registered observable
 * marks it dirty.
 */
public abstract class BoundLayout extends ViewDataBinding {

    protected final Object[] bindings;
    /**
     * -1 has every bit set, so the binding counts as pending from construction; invalidateAll then
     * narrows it to one flag.
     */
    private long mDirtyFlags = -1L;

    protected BoundLayout(DataBindingComponent component, View root, int localFieldCount, int numBindings,
                          SparseIntArray viewsWithIds) {
        super(component, root, localFieldCount);
        // The views are mapped before the root is tagged and the first rebind is requested.
        bindings = mapBindings(component, root, numBindings, null, viewsWithIds);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the layout shows only what bind() sets.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with field id 0, the whole object, marks the layout dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before bind(), so a change arriving during bind marks it dirty
        // again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        bind();
    }

    /** Shows the variables on the views. */
    protected void bind() {
    }
}
