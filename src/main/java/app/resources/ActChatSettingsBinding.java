package app.resources;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds act_chat_settings: no variables; its views are found by id. */
public class ActChatSettingsBinding extends BoundLayout {

    public ActChatSettingsBinding(DataBindingComponent component, View root) {
        // One slot and no id table; nothing is bound.
        super(component, root, 0, 1, null);
    }
}
