/*
 * Concrete binding that passes its arguments straight to ApiSettingsBinding's constructor.
 */
package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActApiSettingsBinding extends ApiSettingsBinding {

    public ActApiSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
