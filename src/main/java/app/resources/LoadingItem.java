/*
 * A chat row with observable flags for the bound layout; it always inflates the image receive
 * layout and starts in the loading state.
 */
package app.resources;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.chat.R;

/** An image reply row: loading while the request runs, then the image or the error. */
public class LoadingItem extends ChatItem {

    public final ObservableBoolean selected = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableBoolean isLoading = new ObservableBoolean();
    public final ObservableInt state = new ObservableInt(AppConstants.STATE_LOADING);

    public LoadingItem(ChatMessage message) {
        super(message);
    }

    public boolean isEmpty() {
        // Empty when there is no message or when its text is empty by StringUtil's test.
        return message == null || StringUtil.isEmpty(message.msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_msg_image_receive;
    }
}
