/*
 * Robolectric tests for the app's data-binding layouts, inflated through a theme wrapper. One test
 * inflates every layout the generated mapper knows. The others bind flags, prompts or message
 * items to a single screen or row and check the text, visibility and clicks that follow. Binding
 * updates wait on the main looper, so each change is followed by idle before anything is asserted.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.BR;
import com.ixbevan.star.wars.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * The AppTheme_Day wrapper lets appcompat widgets and theme attributes in the layouts resolve
     * during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Day));

    private static void idle() {
        // Runs every task queued on the main looper, including the pending rebinds that data
        // binding schedules.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatMessage message(int reqType, String nickname, String msg) {
        ChatMessage message = new ChatMessage();
        message.reqType = reqType;
        message.nickname = nickname;
        message.msg = msg;
        return message;
    }

    @Test
    public void everyMappedLayoutInflatesAndBindsItsViews() {
        // sKeys maps layout names to layout ids. Each name is used as the assertion message, so a
        // failure names the layout at fault.
        for (Map.Entry<String, Integer> e : DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.entrySet()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
            assertNotNull(e.getKey(), binding);
            // The binding attached at inflation must be the one found from the root, and bind on
            // an already bound root must return that same object rather than a new binding.
            assertSame(e.getKey(), binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertSame(e.getKey(), binding, DataBindingUtil.bind(binding.getRoot()));
        }
    }

    @Test
    public void activityContentIsBoundThroughSetContentView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme_Day);
        // setContentView installs the layout as the activity's content, so findViewById on the
        // activity reaches the bound views.
        AboutBinding binding = DataBindingUtil.setContentView(activity, R.layout.act_app_about);
        binding.setVersion("Ver 1.0");
        idle();
        assertEquals("Ver 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertSame(activity.findViewById(R.id.app_open_source), binding.openSourceItem);
    }

    @Test
    public void voiceScreenShowsTheStateItsFlagsGive() {
        ActVoiceBinding binding = DataBindingUtil.inflate(inflater, R.layout.act_voice, null, false);
        ObservableBoolean recording = new ObservableBoolean(true);
        ObservableBoolean answering = new ObservableBoolean();
        binding.setRecording(recording);
        binding.setAnswering(answering);
        binding.setSpeaking(new ObservableBoolean());
        idle();
        // With recording true, the status reads "Listening…".
        assertEquals("Listening…", binding.statusText.getText().toString());

        // Switching from recording to answering must change the text and show the container.
        recording.set(false);
        answering.set(true);
        idle();
        assertEquals("Answering…", binding.statusText.getText().toString());
        assertEquals(View.VISIBLE, binding.relativeContainer.getVisibility());
    }

    @Test
    public void promptTrainerEditsThePromptsPrefixBothWays() {
        PromptTrainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.act_prompt_trainer, null, false);
        ChatPrompt prompt = new ChatPrompt();
        prompt.title = "Translator";
        prompt.msgPrefix = "Translate: ";
        binding.setPrompt(prompt);
        idle();
        assertEquals("Translate: ", binding.prefixEdit.getText().toString());
        assertEquals("Translator", binding.titleView.getText().toString());

        // Two-way binding: editing the field writes straight back to prompt.msgPrefix, with no
        // idle needed.
        binding.prefixEdit.setText("Summarise: ");
        assertEquals("Summarise: ", prompt.msgPrefix);
    }

    @Test
    public void profileMarksTheChosenGender() {
        EditProfileBinding binding = DataBindingUtil.inflate(inflater, R.layout.act_user_info, null, false);
        binding.setMale(new ObservableBoolean(true));
        idle();
        assertEquals(View.VISIBLE, binding.manIcon.getVisibility());
        assertEquals(View.GONE, binding.womanIcon.getVisibility());
    }

    @Test
    public void failedImageRowShowsItsImage() {
        // A request-type-4 message in the error state must still show its status image.
        LoadingItem item = new LoadingItem(message(4, "ChatGPT", "Request failed"));
        item.state.set(AppConstants.STATE_ERROR);
        // The layout is taken from the item, so the test follows whichever row layout the item
        // picks for its message and state.
        ContactItemBinding binding = DataBindingUtil.inflate(inflater, item.getLayoutId(), null, false);
        binding.setViewModel(item);
        idle();
        assertEquals(View.VISIBLE, binding.statusImage.getVisibility());
    }

    @Test
    public void sentMessageRowShowsItsMessageAndFollowsItsObservables() {
        ChatMessage message = message(1, "me", "hello there");
        message.refMsg = "quoted text";
        message.showTime = true;
        message.msgTime = System.currentTimeMillis();
        ObservableBoolean selectMode = new ObservableBoolean(false);
        MessageItem item = new MessageItem(message, selectMode, null);
        List<Object> clicked = new ArrayList<>();

        MessageItemBinding binding = DataBindingUtil.inflate(inflater, item.getLayoutId(), null, false);
        // The variables are set by BR id, in the same way a generic list adapter would set them.
        binding.setVariable(BR.viewModel, item);
        binding.setVariable(BR.onClickPresenter, new ClickHandler<ChatItem>() {
            @Override
            public void onItemClick(View view, ChatItem clickedItem) {
                clicked.add(clickedItem);
            }
        });
        idle();

        assertEquals("hello there", ((TextView) binding.getRoot().findViewById(R.id.tv_message)).getText().toString());
        assertEquals("quoted text", ((TextView) binding.getRoot().findViewById(R.id.tv_msg_quote)).getText().toString());
        assertEquals("me", binding.nicknameText.getText().toString());
        assertEquals(View.VISIBLE, binding.timeText.getVisibility());
        // The select box stays hidden while selectMode is false, then appears checked once the
        // mode and the item's selected flag are both set.
        assertEquals(View.GONE, binding.selectBox.getVisibility());

        selectMode.set(true);
        item.selected.set(true);
        idle();
        assertEquals(View.VISIBLE, binding.selectBox.getVisibility());
        assertTrue(binding.selectBox.isChecked());

        // A click on the message layout must reach the presenter exactly once, carrying this same
        // item.
        binding.messageLayout.performClick();
        assertEquals(1, clicked.size());
        assertSame(item, clicked.get(0));
    }

    @Test
    public void streamedReplyAppendsQueuedChunksThenShowsTheWholeMessage() {
        // An empty reply in the loading state stands for a reply that is still being streamed.
        ChatMessage message = message(2, "ChatGPT", "");
        MessageItem item = new MessageItem(message, null, null);
        item.state.set(AppConstants.STATE_LOADING);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater, item.getLayoutId(), null, false);
        binding.setVariable(BR.viewModel, item);
        idle();
        // The cast relies on the item's layout for the loading state generating a
        // LoadingMsgBindingBase.
        TextView text = ((LoadingMsgBindingBase) binding).messageText;

        // Chunks are queued and streamState is bumped to a new value after each. Example: "Hel"
        // then "lo" must leave "Hello" on screen.
        item.streamQueue.add("Hel");
        item.streamState.set(1);
        idle();
        item.streamQueue.add("lo");
        item.streamState.set(2);
        idle();
        assertEquals("Hello", text.getText().toString());

        // Once the state is done and streamState is back to 0, the whole message replaces the
        // streamed text, with the markdown markers dropped: "Hello **world**" shows as "Hello
        // world".
        message.msg = "Hello **world**";
        item.state.set(AppConstants.STATE_DONE);
        item.streamState.set(0);
        idle();
        assertEquals("Hello world", text.getText().toString());
    }
}
