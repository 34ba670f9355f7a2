/*
 * Reuses ChatFragmentBinding for the home screen. Slots are mapped from the drawer root, then slot
 * 0 is pointed at the drawer's first child, so the chat binding gets its content view rather than
 * the drawer.
 */
package app.resources;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

/** Binds act_home: the chat layout of ChatFragmentBinding inside a drawer (its first child). */
public class ActHomeBinding extends ChatFragmentBinding {

    public final DrawerLayout drawerLayout;
    public final AppCompatImageView actionButton;

    public ActHomeBinding(DataBindingComponent component, View root) {
        super(component, root, chatContent(mapBindings(component, root, 23, sIncludes, sViewsWithIds), root));
        drawerLayout = (DrawerLayout) root;
        // The same view object as the inherited ivImgVision.
        actionButton = ivImgVision;
    }

    private static Object[] chatContent(Object[] bindings, View root) {
        // Runs before super reads the array; requires the root to be a ViewGroup with at least one
        // child.
        bindings[0] = ((ViewGroup) root).getChildAt(0);
        return bindings;
    }
}
