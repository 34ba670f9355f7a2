/*
 * Shows one definition row: bind takes the DefineInfo of an ExampleEntry item and writes its en
 * and cn texts into the two text views.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds rv_iv_word_define_info: one definition and its translation. */
public class RvIvWordDefineInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_define_en, 1);
        sViewsWithIds.put(R.id.tv_define_cn, 2);
    }

    public RvIvWordDefineInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 3, sViewsWithIds);
    }

    @Override
    protected void bind() {
        // Any other item type, or null, clears both texts instead of throwing.
        DefineInfo d = viewModel instanceof ExampleEntry ? ((ExampleEntry) viewModel).defineInfo : null;
        ((TextView) bindings[1]).setText(d != null ? d.en : null);
        ((TextView) bindings[2]).setText(d != null ? d.cn : null);
    }
}
