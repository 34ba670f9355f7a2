/*
 * Abstract data-binding class holding the etEmail EditText and the tvSure TextView. Its
 * constructor passes the component, root and local field count to ViewDataBinding, then stores
 * both views.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** The password-reset (e-mail) layout's views. */
public abstract class EmailBaseBinding extends ViewDataBinding {

    public final EditText etEmail;
    public final TextView tvSure;

    protected EmailBaseBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etEmail,
            TextView tvSure) {
        super(bindingComponent, root, localFieldCount);
        this.etEmail = etEmail;
        this.tvSure = tvSure;
    }
}
