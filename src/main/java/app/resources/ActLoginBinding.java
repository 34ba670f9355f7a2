package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds act_login: no variables; its views are found by id. */
public class ActLoginBinding extends BoundLayout {

    public ActLoginBinding(DataBindingComponent component, View root) {
        // One slot and no id table; nothing is bound.
        super(component, root, 0, 1, null);
    }
}
