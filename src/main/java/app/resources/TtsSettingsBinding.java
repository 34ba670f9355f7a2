/*
 * Shows or hides the voice selection container of a speech settings layout according to whether
 * the Microsoft TTS radio button is checked. It binds no variables: the only input is the button's
 * checked state, reported through an inverse binding listener that sets bit 0x1 in dirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the mask, copies the checked state to
 * the container's visibility, and on a full invalidation, bit 0x2, attaches that listener to the
 * button.
 */
package app.resources;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.solnorio.android.tabbar.TitleToolbar;

public class TtsSettingsBinding extends TtsSettingsBindingBase {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 2 to 13; slots 0 and 1, the scroll view and the voice container, are cast
        // directly in the constructor.
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.toolbar_main, 2);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rg_app_tts, 3);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_google_tts, 4);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_microsoft_tts, 5);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rg_app_tts_voice_zh, 6);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_xiao_xiao, 7);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_yun_xi, 8);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rg_app_tts_voice_en, 9);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_en_jenny, 10);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_en_guy, 11);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_en_abbi, 12);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.rb_en_noah, 13);
    }

    // marks the checked state dirty when the user toggles the button
    public InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Locks on the outer binding, the same monitor executeBindings uses, so this bit is
            // not lost while a pass clears the mask.
            synchronized (TtsSettingsBinding.this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };

    /**
     * Starts at -1 so everything reads as pending until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    public final androidx.core.widget.NestedScrollView scrollView;

    public TtsSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TtsSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Local field count 0: the button state arrives through checkedChangeListener, not through
        // registered observables.
        super(bindingComponent, root, 0,
                (LinearLayoutCompat) mapBindings[1],
                (RadioButton) mapBindings[12],
                (RadioButton) mapBindings[11],
                (RadioButton) mapBindings[10],
                (RadioButton) mapBindings[13],
                (RadioButton) mapBindings[4],
                (RadioButton) mapBindings[5],
                (RadioButton) mapBindings[7],
                (RadioButton) mapBindings[8],
                (RadioGroup) mapBindings[3],
                (RadioGroup) mapBindings[9],
                (RadioGroup) mapBindings[6],
                (TitleToolbar) mapBindings[2]);

        this.scrollView = (androidx.core.widget.NestedScrollView) mapBindings[0];
        this.scrollView.setTag(null);
        this.voiceContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 both refreshes the container and, through the check at the end of
            // executeBindings, attaches the listener on the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts any id and stores nothing, because this layout declares no variables to receive.
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // Reads the view's live state instead of a stored value; example: user checks the
            // Microsoft button, onChange sets 0x1, and this pass reads true and shows the
            // container.
            viewVisible = microsoftTtsButton.isChecked();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(voiceContainer, viewVisible);
        }
        // Bit 0x2 comes only from invalidateAll, so the listener is attached on a full refresh and
        // not again on each toggle, which sets only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(microsoftTtsButton, null, checkedChangeListener);
        }
    }

}
