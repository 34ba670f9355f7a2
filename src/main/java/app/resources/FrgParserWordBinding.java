package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds frg_parser_word: no variables; its views are found by id. */
public class FrgParserWordBinding extends BoundLayout {

    public FrgParserWordBinding(DataBindingComponent component, View root) {
        // No view-id table is given for this layout.
        super(component, root, 0, 1, null);
    }
}
