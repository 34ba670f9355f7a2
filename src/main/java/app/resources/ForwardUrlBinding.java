package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_device_info: an activated device row (its device and code); its deactivate button reports an item click. */
public class ForwardUrlBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The button goes in bindings slot 1 and the text in slot 2, with the root at 0, hence 3
        // slots below.
        sViewsWithIds.put(R.id.btn_de_active_code, 1);
        sViewsWithIds.put(R.id.tv_device_info, 2);
    }

    public ForwardUrlBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 3, sViewsWithIds);
        // Only the deactivate button reports a click.
        clicks(false, (View) bindings[1]);
    }

    /** The device and the code it was activated with. */
    @Override
    protected void bind() {
        // Without a view model the text keeps whatever it showed before.
        ForwardUrlState item = (ForwardUrlState) viewModel;
        if (item != null) {
            ((TextView) bindings[2]).setText(item.record.deviceInfo + "\n" + item.record.activeCode);
        }
    }
}
