/*
 * Concrete, public-constructor form of AboutBinding, whose constructor is protected.
 */
package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActAppAboutBinding extends AboutBinding {

    public ActAppAboutBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
