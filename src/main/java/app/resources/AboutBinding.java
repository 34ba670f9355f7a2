/*
 * Binds the about layout. Three ids fill binding slots 1 to 3, and the open-source and privacy
 * rows are exposed as views. setVersion, called directly or through setVariable with id 36, stores
 * the text and invalidates, so the next bind() writes it into the TextView in slot 3.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/** Binds act_app_about: the version and the two link rows. */
public abstract class AboutBinding extends BoundLayout {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_open_source, 1);
        sViewsWithIds.put(R.id.app_privacy_agreement, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
    }

    public final View openSourceItem;
    public final View privacyAgreementItem;
    protected String version;

    protected AboutBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 4, sViewsWithIds);
        openSourceItem = (View) bindings[1];
        privacyAgreementItem = (View) bindings[2];
    }

    public void setVersion(String version) {
        this.version = version;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the variable is not taken by this layout.
        if (variableId == 36) {
            setVersion((String) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        ((TextView) bindings[3]).setText(version);
    }
}
