/*
 * Concrete binding that passes its arguments straight to ListWithSearchBinding's constructor.
 */
package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActListWithSearchBinding extends ListWithSearchBinding {

    public ActListWithSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
