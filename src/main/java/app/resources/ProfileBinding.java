/*
 * Binds a profile layout to a UserInfo, writing its avatar URL into the portrait view and its
 * nickname into a text view. setUser and invalidateAll set bits in dirtyFlags under a lock (1 for
 * a new user, 2 for everything) and request a rebind; executeBindings snapshots and clears the
 * mask and rewrites both views when either bit is set. No observable fields are registered, so
 * edits inside an existing UserInfo show only after setUser or invalidateAll.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.chat.R;
import com.solnorio.android.tabbar.TitleToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends ProfileBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 3 to 6; slots 0 to 2 are cast directly in the three-argument
        // constructor, and the count 7 passed to mapBindings covers slot 6.
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.user_portrait, 4);
        sViewsWithIds.put(R.id.user_nickname, 5);
        sViewsWithIds.put(R.id.logout, 6);
    }

    public final LinearLayout rootLayout;
    public final TextView nicknameView;
    public long dirtyFlags = -1;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings
                (bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The local field count is 0 because nothing here is observed for field changes.
        super(bindingComponent, root, 0,
                (CircleImageView) mapBindings[1],
                (TextView) mapBindings[6],
                (TitleToolbar) mapBindings[3],
                (LinearLayout) mapBindings[5],
                (LinearLayout) mapBindings[4]);
        this.portraitView.setTag(null);
        this.rootLayout = (LinearLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (TextView) mapBindings[2];
        this.nicknameView.setTag(null);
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
            // Assigns rather than ORs: bit 2 alone satisfies the 0x3 mask in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setUser((UserInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(UserInfo user) {
        this.mUser = user;
        synchronized (this) {
            // Bit 1 is enough for executeBindings to re-read the avatar URL and nickname from the
            // new user.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false since no observable was registered, so no field change can need a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String userAvatarUrl = null;
        String userNickname = null;
        app.resources.UserInfo user = mUser;

        // A null user leaves both strings null; they are still passed to the views below, clearing
        // the portrait and the nickname.
        if ((dirtyFlags & 0x3L) != 0 && user != null) {
            userAvatarUrl = user.getAvatarUrl();
            userNickname = user.getNickname();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageUrl(portraitView, userAvatarUrl);
            TextViewBindingAdapter.setText(nicknameView, userNickname);
        }
    }
}
