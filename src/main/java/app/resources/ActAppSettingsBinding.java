/*
 * Concrete binding that passes its arguments straight to AppSettingsBinding's constructor.
 */
package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActAppSettingsBinding extends AppSettingsBinding {

    public ActAppSettingsBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
