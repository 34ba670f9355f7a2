package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds frg_my: no variables; its views are found by id. */
public class FrgMyBinding extends BoundLayout {

    public FrgMyBinding(DataBindingComponent component, View root) {
        // No view-id table is given for this layout.
        super(component, root, 0, 1, null);
    }
}
