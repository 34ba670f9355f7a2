package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds dialog_word_info: no variables; its views are found by id. */
public class DialogWordInfoBinding extends BoundLayout {

    public DialogWordInfoBinding(DataBindingComponent component, View root) {
        // There are no observed fields, so nothing here triggers a rebind.
        super(component, root, 0, 1, null);
    }
}
