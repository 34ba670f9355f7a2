/*
 * Binds an edit-profile layout to a UserInfo and an observable male flag: the user supplies the
 * nickname text and the portrait image, and the flag chooses which of the two gender icons is
 * shown. Setters and the flag's change callback set bits in dirtyFlags under a lock and request a
 * rebind; executeBindings snapshots and clears the mask and updates only the views whose inputs
 * changed. Bit 0x1 is the flag, 0x2 the user and 0x4 the full invalidation set by invalidateAll.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnorio.android.tabbar.TitleToolbar;

public class EditProfileBinding extends EditProfileBindingBase {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 come from these ids; slots 0 to 4 are cast directly in the three-argument
        // constructor.
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.toolbar_main, 5);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.replace_portrait, 6);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.gender_man, 7);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.gender_woman, 8);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_save, 9);
    }

    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView manIcon;
    public final android.widget.ImageView womanIcon;

    /**
     * Starts at -1 so everything reads as pending until invalidateAll in the constructor sets 0x4.
     */
    public long dirtyFlags = -1L;

    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The 1 is the local observable slot count: only the male flag, in slot 0, is watched for
        // changes.
        super(bindingComponent, root, 1,
                (EditText) mapBindings[2],
                (LinearLayout) mapBindings[7],
                (LinearLayout) mapBindings[8],
                (ImageView) mapBindings[1],
                (LinearLayout) mapBindings[6],
                (TitleToolbar) mapBindings[5],
                (TextView) mapBindings[9]);
        this.nameInput.setTag(null);
        this.portraitView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.manIcon = (android.widget.ImageView) mapBindings[3];
        this.manIcon.setTag(null);
        this.womanIcon = (android.widget.ImageView) mapBindings[4];
        this.womanIcon.setTag(null);
        setRootTag(root);
        // Called after every view field is assigned so the first pass can write all of them.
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
            // 0x4 is part of both masks tested in executeBindings, so this alone refreshes the
            // text, portrait and both icons.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setMale((ObservableBoolean) variable);
        } else if (35 == variableId) {
            setUser((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMale(ObservableBoolean male) {
        // Slot 0 registration makes later set() calls on the flag arrive as onFieldChange(0),
        // which marks bit 0x1 again.
        updateRegistration(0, male);
        this.mMale = male;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setUser(UserInfo user) {

        // The user object is not registered for field changes, so only a new setUser call or
        // invalidateAll marks bit 0x2.
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();


    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMaleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onMaleChanged(ObservableBoolean male, int fieldId) {
        // Only field id 0, the whole-value change ObservableBoolean reports, counts; other ids
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        String avatarUrl = null;
        String nickname = null;

        boolean mutableMale = false;
        boolean mutableNotMale = false;

        // Snapshots and clears the mask together, so bits set by another thread during the pass
        // wait for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }

        ObservableBoolean male = mMale;
        UserInfo user = mUser;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null flag counts as not male, so the woman icon gets true and the man icon false.
            mutableMale = (male != null) ? male.get() : false;
            mutableNotMale = !mutableMale;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null user both strings stay null and are still passed on below, clearing the
            // name text and the portrait.
            if (user != null) {
                avatarUrl = user.getAvatarUrl();
                nickname = user.getNickname();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, nickname);
            BindingAdapters.loadImageUrl(this.portraitView, avatarUrl);

        }

        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setVisible(this.manIcon, mutableMale);
            BindingAdapters.setVisible(this.womanIcon, mutableNotMale);
        }
    }
}
