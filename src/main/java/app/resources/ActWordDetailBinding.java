package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds act_word_detail: no variables; its views are found by id. */
public class ActWordDetailBinding extends BoundLayout {

    public ActWordDetailBinding(DataBindingComponent component, View root) {
        // One slot and no id table; nothing is bound.
        super(component, root, 0, 1, null);
    }
}
