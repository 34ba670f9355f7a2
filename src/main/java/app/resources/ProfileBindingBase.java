/*
 * Declares the profile screen's views and its bindable user, which a concrete binding fills in.
 * The constructor stores the views it receives and passes the component, root and local field
 * count to ViewDataBinding.
 */
package app.resources;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final de.hdodenhof.circleimageview.CircleImageView portraitView;
    public final android.widget.TextView logoutView;
    public final com.solnorio.android.tabbar.TitleToolbar toolbar;
    public final android.widget.LinearLayout nicknameContainer;
    public final android.widget.LinearLayout portraitContainer;

    public ProfileBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            de.hdodenhof.circleimageview.CircleImageView portraitView,
            android.widget.TextView logoutView,
            com.solnorio.android.tabbar.TitleToolbar toolbar,
            android.widget.LinearLayout nicknameContainer,
            android.widget.LinearLayout portraitContainer) {

        super(_bindingComponent, _root, _localFieldCount);
        this.portraitView = portraitView;
        this.logoutView = logoutView;
        this.toolbar = toolbar;
        this.nicknameContainer = nicknameContainer;
        this.portraitContainer = portraitContainer;
    }

    @Bindable
    public app.resources.UserInfo mUser;

    public abstract void setUser(UserInfo user);

}
