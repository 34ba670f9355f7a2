package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds app_guide_item_view: no variables; its views are found by id. */
public class AppGuideItemViewBinding extends BoundLayout {

    /**
     * No id map and a single binding slot.
     */
    public AppGuideItemViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 1, null);
    }
}
