/*
 * Holds the prompt list layout's RecyclerView and TitleToolbar as final fields, plus two
 * ObservableBoolean flags that stay null until set.
 */
package app.resources;

import android.view.View;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.solnorio.android.tabbar.TitleToolbar;

/** The prompt list layout's views and flags. */
public abstract class ChatListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TitleToolbar toolbarMain;
    protected ObservableBoolean listEnabled;
    protected ObservableBoolean titleEnabled;

    protected ChatListBaseBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            TitleToolbar toolbarMain) {
        // ViewDataBinding's constructor runs before the two views are stored.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbarMain = toolbarMain;
    }
}
