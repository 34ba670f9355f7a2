package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_device_info: an activated device row; its deactivate button reports an item click. */
public class ForwardUrlBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_de_active_code, 1);
    }

    public ForwardUrlBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 2, sViewsWithIds);
        clicks(false, (View) bindings[1]);
    }
}
