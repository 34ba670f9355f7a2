package app.resources;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.chat.R;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A text message row. A user message shows in the send layout, a reply in the markdown receive
 * layout. While state is STATE_LOADING a reply is streaming: each chunk is queued in streamQueue
 * and streamState is raised (above 0), so the bound text view appends the queue; at the end state
 * becomes STATE_DONE and streamState 0, and the whole message shows as markdown.
 */
public class MessageItem extends ChatItem {

    public final ObservableBoolean selected = new ObservableBoolean();
    /** The list's select mode, shared by all rows. */
    public final ObservableBoolean editable;
    public final ObservableBoolean expanded = new ObservableBoolean();
    public final ObservableInt progress = new ObservableInt();
    public final ObservableInt position = new ObservableInt();
    /**
     * Defaults to done; a streaming reply must set STATE_LOADING itself.
     */
    public final ObservableInt state = new ObservableInt(AppConstants.STATE_DONE);
    public final ObservableInt streamState = new ObservableInt();
    public final ObservableInt role = new ObservableInt(AppConstants.MSG_ROLE_PRIMARY);
    public final ObservableField<String> searchQuery = new ObservableField<>();
    /**
     * A concurrent queue lets chunks be offered and polled from different threads without locking.
     */
    public final Queue<String> streamQueue = new ConcurrentLinkedQueue<>();
    public boolean showAvatar = true;
    public ClickHandler<ChatItem> listener;

    public MessageItem(ChatMessage message, ObservableBoolean editable, ClickHandler<ChatItem> listener) {
        super(message);
        // A null editable gets a private flag, so that row never follows the list's select mode.
        this.editable = editable != null ? editable : new ObservableBoolean();
        this.listener = listener;
    }

    public boolean isStreaming() {
        // A state other than loading or done makes both isStreaming and isDone false.
        return state.get() == AppConstants.STATE_LOADING;
    }

    public boolean isDone() {
        return state.get() == AppConstants.STATE_DONE;
    }

    public boolean isEmpty() {
        return message == null || StringUtil.isEmpty(message.msg);
    }

    @Override
    public int getLayoutId() {
        // Replies take the markdown layout whatever their type. isImage only picks between the two
        // send layouts, and a null message gets the text send layout.
        if (message != null && message.isAi()) {
            return R.layout.item_msg_text_receive_md;
        }
        return message != null && message.isImage() ? R.layout.item_msg_vision_send : R.layout.item_msg_text_send;
    }
}
