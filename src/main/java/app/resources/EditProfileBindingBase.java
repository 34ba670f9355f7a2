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

/**
 * Holds the edit-profile view references and the two bindable variables. The subclass passes the
 * views in and implements both setters.
 */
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
            EditText editText,
            LinearLayout linearLayout,
            LinearLayout linearLayout1,
            ImageView imageView,
            LinearLayout linearLayout2,
            TitleToolbar titleToolbar,
            TextView textView) {

        super(_bindingComponent, _root, _localFieldCount);

        // Assignment is by parameter position: editText→nameInput, linearLayout→manContainer,
        // linearLayout1→womanContainer, linearLayout2→portraitContainer. Callers must keep that
        // order.
        this.portraitView = imageView;
        this.nameInput = editText;
        this.womanContainer = linearLayout1;

        this.manContainer = linearLayout;
        this.portraitContainer = linearLayout2;
        this.toolbar = titleToolbar;

        this.saveButton = textView;
    }

    @Bindable
    public UserInfo mUser;

    public abstract void setUser(UserInfo model);

    @Bindable
    public ObservableBoolean mMale;

    public abstract void setMale(ObservableBoolean Male);

}
