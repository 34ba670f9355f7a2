/*
 * Holds the four views of the password-change layout, two EditTexts, a TitleToolbar and a
 * TextView, as final fields for a data-binding subclass.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.solnorio.android.tabbar.TitleToolbar;

/** The password-change layout's views. */
public abstract class ChangePswBaseBinding extends ViewDataBinding {

    public final EditText etNewPsw;
    public final EditText etUsedPsw;
    public final TitleToolbar toolbarMain;
    public final TextView tvSure;

    protected ChangePswBaseBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etNewPsw,
            EditText etUsedPsw,
            TitleToolbar toolbarMain,
            TextView tvSure) {
        // ViewDataBinding's constructor runs first; the views are stored afterwards and, being
        // final, are never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.etNewPsw = etNewPsw;
        this.etUsedPsw = etUsedPsw;
        this.toolbarMain = toolbarMain;
        this.tvSure = tvSure;
    }
}
