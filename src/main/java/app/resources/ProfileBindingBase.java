package app.resources;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the profile layout's view references and the bound user. The subclass supplies the views
 * from its mapBindings slots and implements setUser.
 */
public abstract class ProfileBindingBase extends ViewDataBinding {
    public final de.hdodenhof.circleimageview.CircleImageView portraitView;
    public final android.widget.TextView nicknameView;
    public final com.solnorio.android.tabbar.TitleToolbar toolbar;
    public final android.widget.LinearLayout infoContainer;
    public final android.widget.LinearLayout logoutContainer;

    public ProfileBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            de.hdodenhof.circleimageview.CircleImageView portraitView,
            android.widget.TextView nicknameView,
            com.solnorio.android.tabbar.TitleToolbar toolbar,
            android.widget.LinearLayout infoContainer,
            android.widget.LinearLayout logoutContainer) {

        super(_bindingComponent, _root, _localFieldCount);
        this.portraitView = portraitView;
        this.nicknameView = nicknameView;
        this.toolbar = toolbar;
        this.infoContainer = infoContainer;
        this.logoutContainer = logoutContainer;
    }

    @Bindable
    public app.resources.UserInfo mUser;

    public abstract void setUser(app.resources.UserInfo User);

}
