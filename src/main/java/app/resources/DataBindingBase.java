/*
 * Abstract data-binding class for the image reply row. Its constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores every view reference passed
 * in. The three protected variables are left for subclasses to set and bind to those views.
 */
package app.resources;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.imageview.ShapeableImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/** The image reply row's views and variables. */
public abstract class DataBindingBase extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final ShapeableImageView statusImage;
    public final LinearLayoutCompat actionLayout;
    /**
     * This is the ConstraintLayout passed in by the caller, kept apart from the root given to
     * ViewDataBinding.
     */
    public final ConstraintLayout rootView;
    public final SpinKitView spinKitLoading;
    public final TextView titleText;
    public final TextView errorText;
    public final TextView nicknameText;
    public final TextView timeText;
    public final Space viewSpace;
    /**
     * The handler and presenter are raw types, so their item type is unchecked; viewModel is the
     * row's LoadingItem.
     */
    protected ClickHandler handler;
    protected ItemLongClickHandler presenter;
    protected LoadingItem viewModel;

    protected DataBindingBase(Object bindingComponent, View root, int localFieldCount,
            CircleImageView avatarImage,
            ShapeableImageView statusImage,
            LinearLayoutCompat actionLayout,
            ConstraintLayout rootView,
            SpinKitView spinKitLoading,
            TextView titleText,
            TextView errorText,
            TextView nicknameText,
            TextView timeText,
            Space viewSpace) {
        // The super call must come first; ViewDataBinding records the root and sizes its local
        // observer slots from localFieldCount before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.actionLayout = actionLayout;
        this.rootView = rootView;
        this.spinKitLoading = spinKitLoading;
        this.titleText = titleText;
        this.errorText = errorText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.viewSpace = viewSpace;
    }
}
