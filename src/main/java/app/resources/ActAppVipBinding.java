package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds act_app_vip: no variables; its views are found by id. */
public class ActAppVipBinding extends BoundLayout {

    public ActAppVipBinding(DataBindingComponent component, View root) {
        // One slot and no id table, so bindings holds only slot 0.
        super(component, root, 0, 1, null);
    }
}
