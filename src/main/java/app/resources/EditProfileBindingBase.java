/*
 * Declares the edit-profile views and the two bindable inputs that a concrete binding fills in.
 * The constructor stores the views handed to it and forwards the component, root and local field
 * count to ViewDataBinding, which tracks observable registrations per slot.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;

public abstract class EditProfileBindingBase extends ViewDataBinding {
    public final EditText nameInput;
    public final LinearLayout manContainer;

    public final LinearLayout womanContainer;
    public final ImageView portraitView;
    public final LinearLayout portraitContainer;
    public final TitleToolbar toolbar;
    public final TextView saveButton;

    public EditProfileBindingBase(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            EditText nameInput,
            LinearLayout manContainer,
            LinearLayout womanContainer,
            ImageView portraitView,
            LinearLayout portraitContainer,
            TitleToolbar toolbar,
            TextView saveButton) {

        super(_bindingComponent, _root, _localFieldCount);

        this.portraitView = portraitView;
        this.nameInput = nameInput;
        this.womanContainer = womanContainer;

        this.manContainer = manContainer;
        this.portraitContainer = portraitContainer;
        this.toolbar = toolbar;

        this.saveButton = saveButton;
    }

    @Bindable
    public UserInfo mUser;

    /**
     * Implementations store the model in mUser and schedule a rebind so the bound views pick it
     * up.
     */
    public abstract void setUser(UserInfo model);

    /**
     * Holds the observed gender flag; implementations register it so changes to its value trigger
     * a rebind without calling setMale again.
     */
    @Bindable
    public ObservableBoolean mMale;

    public abstract void setMale(ObservableBoolean male);

}
