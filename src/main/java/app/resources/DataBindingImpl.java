package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The adapter library's variable-holder layout (data_binding_variable_id): no views, only the variable ids. */
public class DataBindingImpl extends BoundLayout {

    public DataBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0, 1, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These four ids report success without storing anything. Any other id returns false.
        return variableId == 29 || variableId == 30 || variableId == 31 || variableId == 37;
    }
}
