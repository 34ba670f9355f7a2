/*
 * Runs a chat screen over a message list. The typed text gets the prompt's prefix and suffix,
 * appears as a user row followed by a loading reply row, and passes down a chain of overridable
 * request hooks; the last default hook ends the send with an empty reply. When a subclass reaches
 * startChatRequest, the request body is built within a token budget and posted with a blocking
 * OkHttp call inside a Flowable, and each streamed piece is appended to the reply row. On
 * completion both messages are stored and the sending flag is cleared. History is loaded at start,
 * and older pages are loaded when the list is dragged at its top, with a flag that prevents
 * overlapping page loads.
 */
package com.ixbevan.star.wars.ui.chat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.ai.VoiceConversationAct;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.services.TTSService;
import com.ixbevan.star.wars.ui.ChatImageAct;
import com.ixbevan.star.wars.ui.ChatVisionAct;
import com.ixbevan.star.wars.ui.APISettingsAct;
import com.ixbevan.star.wars.ui.AboutAct;
import com.ixbevan.star.wars.ui.AppSettingsAct;
import com.ixbevan.star.wars.ui.ChatImageMenuPopup;
import com.ixbevan.star.wars.ui.ChatMsgMenuPopup;
import com.ixbevan.star.wars.ui.other.FaqAct;
import com.ixbevan.star.wars.ui.prompt.PromptLibraryAct;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.tabbar.TitleToolbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources.ActHomeBinding;
import app.resources.ActivityNav;
import app.resources.ApiRequestFactoryStream;
import app.resources.AppConfig;
import app.resources.AppConstants;
import app.resources.ChatCompletionMessage;
import app.resources.ChatCompletionRequest;
import app.resources.ChatContentText;
import app.resources.ChatItem;
import app.resources.ChatMessage;
import app.resources.ChatMessageAdapter;
import app.resources.ChatPrompt;
import app.resources.ChatRequestBody;
import app.resources.ChatResponse;
import app.resources.ClickHandler;
import app.resources.ClipboardUtil;
import app.resources.DialogFactory;
import app.resources.ImageSaver;
import app.resources.ItemLongClickHandler;
import app.resources.JsonUtil;
import app.resources.KeyboardUtil;
import app.resources.LoadingItem;
import app.resources.MessageDao;
import app.resources.MessageItem;
import app.resources.NoticeItem;
import app.resources.PrefsUtil;
import app.resources.RoleMessage;
import app.resources.RxTransformers;
import app.resources.ShareChatDialog;
import app.resources.StreamObserver;
import app.resources.StringUtil;
import app.resources.Styles;
import app.resources.Task;
import app.resources.ThemeSettings;
import app.resources.ToastUtil;
import app.resources.TokenCounter;
import app.resources.UserMessageItem;
import app.resources.UserSession;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.HttpException;

/**
 * The chat screens' base (MAct, ChatImageAct, ChatVisionAct, PromptTrainerAct): the act_home layout with its
 * drawer, message list, input, quote and multi-select bars; the send chain (input → user item and reply item →
 * the request hook of the subclass → a streamed or whole answer from the chat API); the stored history, newest page
 * first and older pages on pull; the message actions.
 */
public class BaseChatAct extends BaseWeActivity implements View.OnClickListener, ClickHandler<ChatItem>,
        ItemLongClickHandler<ChatItem> {

    /**
     * The number of rows fetched per older page by loadMessages(int).
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Read from preferences in initData; an empty key means buildHeaders adds no Authorization
     * header.
     */
    public String apiUrl;
    public String apiKey;
    /**
     * Raised by sendChatMessage and lowered only by onReplyDone or onReplyError. It gates
     * isSendEnabled and the GPT-4 resend.
     */
    public final ObservableBoolean sending = new ObservableBoolean();
    /** Multi-select mode of the list. */
    public final ObservableBoolean selectMode = new ObservableBoolean();
    /**
     * Bound to the binding's vision-enabled variable. It is set while quotes are pending and
     * cleared when they are sent or dismissed.
     */
    public final ObservableBoolean quoteVisible = new ObservableBoolean();
    /** Asks the next request for GPT-4 once. */
    public final ObservableBoolean useGpt4 = new ObservableBoolean();
    public ChatMessageAdapter chatAdapter;
    /** The screen's prompt; each subclass sets the one it names, {@link #getPrompt()} reads whichever is set. */
    public ChatPrompt chatPrompt;
    public ChatPrompt prompt;
    public ChatPrompt chatModel;
    public ChatPrompt currentPrompt;
    public EditText inputEdit;
    public ActHomeBinding binding;
    public LoadingItem loadingItem;
    /** The reply row of the running send. */
    public MessageItem aiReply;
    /** The quoted messages, sent as context with the next message. */
    public final List<ChatItem> refMessages = new ArrayList<>();
    public String avatarPath;
    /**
     * The click handler given to every row created here.
     */
    public ClickHandler<ChatItem> messageListener = this;
    /** Puts a vision answer into the input as well. */
    public boolean autoInsert;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastTapTime;
    public int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /** The number of older pages loaded. */
    public int currentPosition;
    public int scrollIndex;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TitleToolbar header;
    /** The search of the list ({@code search_query} of SearchActivity): matching messages, highlighted. */
    public String searchQuery;
    /**
     * Set while an older page is loading so that repeated pulls cannot start overlapping queries;
     * cleared on both success and error.
     */
    private boolean pagingOlder;

    /**
     * Priority: chatPrompt, then currentPrompt, then chatModel, then prompt; the result is null
     * when none of them is set.
     */
    public ChatPrompt getPrompt() {
        return chatPrompt != null ? chatPrompt : currentPrompt != null ? currentPrompt : chatModel != null ? chatModel : prompt;
    }

    /** The theme of the chosen mode, as the other screens take it. */
    @Override
    public void preCreate() {
        // The dark and light modes get their fixed themes, and any other mode falls back to the
        // base AppTheme.
        int mode = ThemeSettings.getThemeMode();
        setTheme(mode == AppConfig.THEME_DARK ? Styles.AppTheme_Night : mode == AppConfig.THEME_LIGHT ? Styles.AppTheme_Day : Styles.AppTheme);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_home);
        inputEdit = binding.etMsg;
        recyclerView = binding.recyclerView;
        header = binding.toolbarMain;
        // The cancel view follows selectMode and the vision area follows quoteVisible, so setting
        // either flag shows or hides its view without further calls.
        binding.setCancelVisible(selectMode);
        binding.setVisionEnabled(quoteVisible);
        // All six views route their clicks to onClick, which dispatches on the view id.
        for (View v : new View[]{binding.ivSendContainer, binding.tvCancel, binding.ivDelQuote, binding.tvBottomShare,
                binding.tvBottomQuote, binding.tvBottomDelete}) {
            v.setOnClickListener(this);
        }
        setSupportActionBar(header.getToolbar());
        header.getToolbar().setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        header.getToolbar().setNavigationOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        // The drawer's menu is built in code and added to the drawer's second child. After closing
        // the drawer, its items go through onOptionsItemSelected just like toolbar items.
        NavigationView drawerMenu = new NavigationView(this);
        drawerMenu.inflateMenu(R.menu.menu_chat_drawer);
        drawerMenu.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();
            return onOptionsItemSelected(item);
        });
        ((ViewGroup) binding.drawerLayout.getChildAt(1)).addView(drawerMenu);
        // The path is not empty from here on, so setUserSender prefers it over the session's
        // avatar; whether the file exists is not checked.
        avatarPath = new File(getFilesDir(), "chat_avatar.jpg").getAbsolutePath();
        // The list and its adapter are set up before initView and onPrepare run, so both hooks can
        // already use chatAdapter.
        initRecycler();
        initView(savedInstanceState);
        onPrepare();
        if (!isImageMode()) binding.ivImgVision.setVisibility(View.GONE);
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void onPrepare() {
    }

    public void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors a short list at the bottom, with the newest row last.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        chatAdapter = new ChatMessageAdapter(true, false);
        chatAdapter.bindActivity(this);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // A drag that starts when the list cannot scroll any further up, that is at its
                // top, loads the next older page.
                if (state == RecyclerView.SCROLL_STATE_DRAGGING && !rv.canScrollVertically(-1)) onRefreshStart();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        // A query passed by the caller is applied to the first load and also shown in the search
        // bar.
        searchQuery = getIntentExtra(String.class, "search_query");
        EditText search = findViewById(R.id.search_input);
        // Only layouts that have a search field are wired. The IME action re-runs the load with
        // the trimmed text and consumes the event.
        if (search != null) {
            search.setText(searchQuery);
            search.setOnEditorActionListener((v, actionId, event) -> {
                searchQuery = v.getText().toString().trim();
                loadMessages();
                return true;
            });
        }
        showSearchBar(StringUtil.isNotEmpty(searchQuery));
        // The title after the subclass's views, which may set the screen's prompt.
        header.setTitle(getToolbarTitle());
        if (binding == null) {
            // A screen with its own layout (the prompt trainer): its input, and its toolbar as the action bar.
            inputEdit = findViewById(R.id.et_msg);
            setSupportActionBar(header.getToolbar());
        }
        // The history loads first; the update and sync hooks run after it and are empty here.
        loadMessages();
        checkUpdate();
        syncData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a change made on another screen is picked up when the user
        // returns; the hook is empty here.
        checkActiveStatus();
    }

    @Override
    public String getTitleText() {
        return getToolbarTitle();
    }

    public String getToolbarTitle() {
        ChatPrompt p = getPrompt();
        // Falls back to the app name when there is no prompt or the prompt's title is empty.
        return p != null && StringUtil.isNotEmpty(p.title) ? p.title : getString(R.string.app_name);
    }

    public void syncData() {
    }

    public void checkUpdate() {
    }

    public void checkActiveStatus() {
    }

    public boolean isActivated() {
        return true;
    }

    public boolean isLoggedIn() {
        return true;
    }

    public void showLoginPage() {
    }

    public void showActivationDialog() {
        // Unless showLoginPage is overridden this does nothing visible, because the default
        // showLoginPage is empty.
        showLoginPage();
    }

    public boolean hasStoragePermission() {
        // From API level 29 the write permission is not checked and counts as held; below that,
        // the runtime grant decides.
        return android.os.Build.VERSION.SDK_INT >= 29 || checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    // ---- the API settings asked for when URL and key are both empty

    public void showApiConfigDialog() {
        // Offers to open the API settings; cancelling only closes the dialog.
        DialogFactory.create(this)
                .title(R.string.app_msg_title_remind)
                .content(R.string.app_api_config_empty)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .onPositive((dialog, which) -> startActivity(new Intent(this, APISettingsAct.class)))
                .show();
    }

    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Only a non-empty key adds a Bearer header; otherwise the map stays empty.
        if (StringUtil.isNotEmpty(apiKey)) headers.put("Authorization", "Bearer " + apiKey);
        return headers;
    }

    // ---- clicks

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel here ends a search: the query is cleared, the bar is hidden and the unfiltered
        // history is reloaded.
        if (id == R.id.tv_cancel) {
            searchQuery = null;
            showSearchBar(false);
            loadMessages();
        } else if (id == R.id.iv_del_quote) {
            refMessages.clear();
            quoteVisible.set(false);
        } else if (id == R.id.tv_bottom_quote) {
            refMessages.clear();
            // Every selected row, in list order, becomes context for the next message, while the
            // quote bar shows only the last one's text.
            refMessages.addAll(selectedItems());
            TextView quote = findViewById(R.id.tv_quote);
            if (quote != null) quote.setText(refMessages.isEmpty() ? "" : refMessages.get(refMessages.size() - 1).message.msg);
            quoteVisible.set(!refMessages.isEmpty());
            endSelection();
        } else if (id == R.id.tv_bottom_delete) {
            // Deleting the selected rows needs the SDK flag; without it the activation dialog
            // opens and the selection is kept.
            if (!StarWarsApplication.getInstance().isSdkReady()) {
                showActivationDialog();
                return;
            }
            List<ChatItem> selected = selectedItems();
            // The rows are removed from the store first, then from the adapter one at a time.
            MessageDao.deleteMessages(selected);
            for (ChatItem item : selected) chatAdapter.remove(item);
            endSelection();
        } else if (id == R.id.tv_bottom_share) {
            StringBuilder text = new StringBuilder();
            // The texts are joined with blank lines in list order, and trim drops the final
            // separator.
            for (ChatItem item : selectedItems()) text.append(item.message.msg).append("\n\n");
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text.toString().trim()), getTitleText()));
            endSelection();
        }
    }

    private void showSearchBar(boolean show) {
        View bar = findViewById(R.id.search_container);
        if (bar != null) bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private List<ChatItem> selectedItems() {
        List<ChatItem> selected = new ArrayList<>();
        for (ChatItem item : chatAdapter.getItems()) {
            // Only MessageItem rows carry a selection mark; rows of any other type are skipped.
            if (item instanceof MessageItem && ((MessageItem) item).selected.get()) selected.add(item);
        }
        return selected;
    }

    private void endSelection() {
        for (ChatItem item : chatAdapter.getItems()) {
            if (item instanceof MessageItem) ((MessageItem) item).selected.set(false);
        }
        selectMode.set(false);
    }

    @Override
    public void onItemClick(View view, ChatItem item) {
        onMessageClick(view, item);
    }

    public void onMessageClick(View view, ChatItem item) {
        onMessageAction(view, item);
    }

    /** A row's action: in select mode its selection toggles; else the action of the clicked view or menu row. */
    public void onMessageAction(View view, ChatItem item) {
        int id = view.getId();
        // In select mode a tap only toggles the row's mark, whichever view was hit.
        if (selectMode.get()) {
            if (item instanceof MessageItem) ((MessageItem) item).selected.set(!((MessageItem) item).selected.get());
        } else if (id == R.id.tv_copy || id == R.id.tv_copy_url) {
            // tv_copy copies the message text and tv_copy_url copies the image URL; the toast
            // shows only when the copy reports success.
            if (ClipboardUtil.copy(this, id == R.id.tv_copy ? item.message.msg : item.message.getImageUrl())) {
                ToastUtil.show(this, R.string.copy_success);
            }
        } else if (id == R.id.tv_del) {
            MessageDao.deleteMessages(Collections.singletonList(item));
            chatAdapter.remove(item);
        } else if (id == R.id.tv_select_copy) {
            // A selectable TextView in a plain dialog lets the user copy part of a message.
            TextView text = new TextView(this);
            text.setText(item.message.msg);
            text.setTextIsSelectable(true);
            text.setPadding(48, 32, 48, 0);
            new AlertDialog.Builder(this).setView(text).setPositiveButton(R.string.btn_ok, null).show();
        } else if (id == R.id.tv_quote) {
            // Quoting a single message replaces any quotes chosen earlier.
            refMessages.clear();
            refMessages.add(item);
            TextView quote = findViewById(R.id.tv_quote);
            if (quote != null) quote.setText(item.message.msg);
            quoteVisible.set(true);
        } else if (id == R.id.tv_share) {
            ActivityNav.shareText(this, getTitleText(), item.message.msg);
        } else if (id == R.id.tv_tts) {
            TTSService.startSpeaking(this, item.message.msg);
        } else if (id == R.id.tv_multi_select && item instanceof MessageItem) {
            selectMode.set(true);
            ((MessageItem) item).selected.set(true);
        } else if (id == R.id.tv_gpt4) {
            // On a reply row, the row just above it is asked again; on a user row, its own text is
            // used. If that gives no row, or a send is already running, nothing happens.
            ChatItem asked = item.message.isAi() ? chatAdapter.getItem(chatAdapter.getItems().indexOf(item) - 1) : item;
            if (asked == null || sending.get()) return;
            useGpt4.set(true);
            // The text goes through the input field, so the prompt's prefix and suffix and any
            // pending quotes apply just as in a normal send.
            inputEdit.setText(asked.message.msg);
            sendMessage();
        } else if (id == R.id.tv_save_album || id == R.id.tv_share_image) {
            String url = item.message.getImageUrl();
            addDisposable(RxTransformers.executeAsync(new Task<Bitmap>() {
                @Override
                public Bitmap compute() throws Exception {
                    // Glide's blocking get runs inside the async task. Any load failure shows the
                    // save-failed toast, even when the user asked to share.
                    return Glide.with(BaseChatAct.this).asBitmap().load(url).submit().get();
                }

                @Override
                public void onResult(Bitmap image) {
                    if (id == R.id.tv_share_image) {
                        ShareChatDialog.shareBitmap(BaseChatAct.this, image);
                    } else {
                        // The image is saved as chat_ followed by the current milliseconds and
                        // .png, at quality 100; a null result from the saver counts as failure.
                        ToastUtil.show(BaseChatAct.this, ImageSaver.saveBitmap(image, BaseChatAct.this, "chat_"
                                + System.currentTimeMillis() + ".png", "", 100) != null
                                ? R.string.msg_menu_save_success : R.string.msg_menu_save_fail);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(BaseChatAct.this, R.string.msg_menu_save_fail);
                }
            }));
        } else if (item instanceof LoadingItem && item.message.isImage()) {
            // An image row has no long press: a tap opens its menu.
            showMessageMenu(view, item);
        }
    }

    /** A long click, outside select mode, opens the row's menu where the subclass allows it. */
    @Override
    public boolean onItemLongClick(View view, ChatItem item) {
        // Returning false leaves the long press unhandled: in select mode, or when the row is not
        // selectable (by default, a row not yet stored).
        if (selectMode.get() || !onMessageLongClick(view, item)) return false;
        showMessageMenu(view, item);
        return true;
    }

    public boolean onMessageLongClick(View view, ChatItem item) {
        return isMessageSelectable(view, item);
    }

    /**
     * The menu of the row's kind (image or text) beside the pressed view; its rows go to {@link #onMessageAction}.
     * A message not stored yet (still answering, or failed) offers only delete and copy.
     */
    public void showMessageMenu(View view, ChatItem item) {
        // An id of zero or less means the message is not stored yet. Because the default long
        // press requires a stored row, this case reaches the menu through the image-row tap or
        // through an override.
        boolean readOnly = item.message.id <= 0;
        BasePopupView menu = item.message.isImage()
                ? new ChatImageMenuPopup(this, false, readOnly, v -> onMessageAction(v, item))
                : new ChatMsgMenuPopup(this, false, readOnly, v -> onMessageAction(v, item));
        // The popup is anchored at the pressed view.
        new XPopup.Builder(this).atView(view).asCustom(menu).show();
    }

    public boolean isMessageSelectable(View view, ChatItem item) {
        // A row is selectable only when it has a message and that message has been stored with an
        // id above zero.
        return item.message != null && item.message.id > 0;
    }

    // ---- menu and drawer

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_search) {
            showSearchBar(true);
            return true;
        }
        if (id == R.id.menu_prompt_select) {
            // Request code 601 pairs with onActivityResult, which takes the chosen prompt.
            startActivityForResult(new Intent(this, PromptLibraryAct.class).putExtra("prompt_selected_key", true), 601);
            return true;
        }
        if (id == R.id.menu_clear) {
            // A copy of the list is passed because the adapter is cleared on the next line.
            MessageDao.deleteMessages(new ArrayList<>(chatAdapter.getItems()));
            chatAdapter.clear();
            onChatCleared();
            return true;
        }
        // The remaining ids map to screens; an id with no screen goes to the superclass.
        Class<?> screen = screenOf(id);
        if (screen != null) {
            startActivity(new Intent(this, screen));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The screen a menu or drawer item leads to. */
    public Class<?> screenOf(int itemId) {
        if (itemId == R.id.menu_voice) return VoiceConversationAct.class;
        if (itemId == R.id.menu_prompt_library) return PromptLibraryAct.class;
        if (itemId == R.id.menu_chat_image) return ChatImageAct.class;
        if (itemId == R.id.menu_chat_vision) return ChatVisionAct.class;
        if (itemId == R.id.menu_api_settings) return APISettingsAct.class;
        if (itemId == R.id.menu_settings) return AppSettingsAct.class;
        if (itemId == R.id.menu_faq) return FaqAct.class;
        return itemId == R.id.menu_about ? AboutAct.class : null;
    }

    public void onChatCleared() {
    }

    /**
     * A prompt chosen in the prompt library ({@code prompt_info_key}, asked for with 601) becomes the chat's prompt;
     * 600 is login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A ChatPrompt in any OK result is taken, whatever the request code; the title and the
        // history are then refreshed for that prompt.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("prompt_info_key") instanceof ChatPrompt) {
            chatPrompt = (ChatPrompt) data.getSerializableExtra("prompt_info_key");
            if (header != null) header.setTitle(getToolbarTitle());
            loadMessages();
        } else if (requestCode == 600 && resultCode == RESULT_OK) {
            // After a successful login (request 600) the history is reloaded.
            loadMessages();
        }
    }

    // ---- sending

    public boolean isImageMode() {
        // Returning false hides the image button in initViews; a subclass that returns true keeps
        // it visible.
        return false;
    }

    public boolean isSendEnabled() {
        return !sending.get();
    }

    public void sendText() {
        sendChatMessage();
    }

    public void sendMessage() {
        sendChatMessage();
    }

    /** Sends the input: the keyboard closes, the send runs with the quoted messages as context. */
    public void sendChatMessage() {
        // Empty or whitespace-only input sends nothing and changes no state.
        String text = inputEdit.getText() == null ? "" : inputEdit.getText().toString().trim();
        if (text.isEmpty()) return;
        KeyboardUtil.hide(this);
        // sending is raised before the hook and is lowered only by onReplyDone or onReplyError, so
        // every path of an onSendMessage override must end in one of the two.
        sending.set(true);
        inputEdit.setText("");
        List<ChatMessage> quoted = new ArrayList<>();
        // Only the quoted messages are passed on here; refMessages itself is cleared later, in
        // sendChat.
        for (ChatItem item : refMessages) quoted.add(item.message);
        onSendMessage(text, quoted);
    }

    /**
     * A hook between the input and the send; by default it sends at once.
     */
    public void onSendMessage(String text, List<ChatMessage> quoted) {
        sendChat(text, quoted);
    }

    /** Adds the user's row and the reply row, then asks the request hook with the quoted messages and the text. */
    public void sendChat(String text, List<ChatMessage> quoted) {
        ChatPrompt p = getPrompt();
        ChatMessage user = newMessage(1);
        user.msg = text;
        // The prefix and suffix are added only when missing: with the prefix "Translate: ", the
        // text "hi" becomes "Translate: hi", while "Translate: hi" stays as it is.
        if (p != null && StringUtil.isNotEmpty(p.msgPrefix) && !StringUtil.startsWith(user.msg, p.msgPrefix)) {
            user.msg = p.msgPrefix + user.msg;
        }
        if (p != null && StringUtil.isNotEmpty(p.msgSuffix) && !StringUtil.endsWith(user.msg, p.msgSuffix)) {
            user.msg = user.msg + p.msgSuffix;
        }
        // Only the last quote is recorded on the stored message, although every quote goes into
        // the request.
        if (!refMessages.isEmpty()) {
            user.refMsgId = refMessages.get(refMessages.size() - 1).message.id;
            user.refMsg = refMessages.get(refMessages.size() - 1).message.msg;
        }
        MessageItem userItem = new MessageItem(user, selectMode, messageListener);
        chatAdapter.addItem(userItem);
        // The new reply row becomes aiReply, which the later hooks and the request read.
        aiReply = new MessageItem(newMessage(2), selectMode, messageListener);
        aiReply.state.set(AppConstants.STATE_LOADING);
        chatAdapter.addItem(aiReply);
        scrollToBottom();
        List<ChatMessage> messages = new ArrayList<>();
        // Quoted assistant messages keep the assistant role and every other quote becomes a user
        // turn; the new text comes last.
        for (ChatMessage m : quoted) messages.add(new RoleMessage(m.isAssistant() ? "assistant" : "user", m.msg));
        messages.add(new RoleMessage("user", user.msg));
        // The quotes are cleared before the request, so they apply to this send only.
        refMessages.clear();
        quoteVisible.set(false);
        requestChatCompletion(userItem, messages);
    }

    /** A new message of the type (1 user, 2 reply) with the sender's name and avatar and, after a gap, its time. */
    public ChatMessage newMessage(int reqType) {
        ChatMessage m = new ChatMessage();
        m.msgTime = System.currentTimeMillis();
        m.reqType = reqType;
        m.msg = "";
        ChatPrompt p = getPrompt();
        if (reqType == 2) {
            // A reply is named after the prompt's title, or "ChatGPT" when there is none.
            m.nickname = p != null && StringUtil.isNotEmpty(p.title) ? p.title : "ChatGPT";
        } else {
            setUserSender(m);
        }
        ChatItem last = chatAdapter.getItem(chatAdapter.getItems().size() - 1);
        // The time is shown when there is no last row, or when more than TIME_GAP ms have passed
        // since the last row's time.
        m.showTime = last == null || m.msgTime - last.getTime() > AppConstants.TIME_GAP;
        return m;
    }

    /** The user's name (the local one first) and avatar (the local file first) on the user's message. */
    private void setUserSender(ChatMessage m) {
        String local = UserSession.getInstance().localNickname;
        m.nickname = StringUtil.isNotEmpty(local) ? local : UserSession.getInstance().getNickname();
        m.avatar = StringUtil.isNotEmpty(avatarPath) ? avatarPath : UserSession.getInstance().getAvatar();
    }

    // The request hook under the four signatures of the subclasses; each default passes on to the next.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void requestChatCompletion(MessageItem item, List<ChatMessage> messages) {
        // The raw casts pass one list object between the hook signatures without converting its
        // elements, so an override must accept whatever the previous step put in the list.
        sendMessage(item, (List) messages);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendMessage(MessageItem item, List<RoleMessage> messages) {
        sendRequest(item, (List) messages);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendRequest(MessageItem item, List<ChatCompletionMessage> messages) {
        requestReply(item, (List) messages);
    }

    /** The last default: with no request to make, the send ends with an empty reply. */
    public void requestReply(MessageItem item, List<ChatContentText> messages) {
        // aiReply's text is still empty at this point, so onReplyDone stores neither message.
        onReplyDone(item, aiReply);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendRequest(String url, Map<String, String> headers, MessageItem item, ChatRequestBody body,
                            boolean isConversation, List<RoleMessage> messages, List<RoleMessage> newMessages) {
        // Passes the RoleMessage form straight on to startChatRequest.
        startChatRequest(url, headers, item, body, isConversation, (List) messages, (List) newMessages);
    }

    /**
     * Posts the request: the prompt's messages, in a conversation the earlier turns that fit the model's token
     * limit, then the new ones. The answer (streamed when {@code body.stream}) grows in the reply row.
     */
    public void startChatRequest(String url, Map<String, String> headers, MessageItem item, ChatCompletionRequest body,
                                 boolean isConversation, List<ChatMessage> messages, List<ChatMessage> newMessages) {
        // The reply row is captured now, so a later send that replaces aiReply cannot redirect
        // this request's text.
        MessageItem reply = aiReply;
        // body.messages is replaced rather than appended to, so anything set on the body
        // beforehand is dropped.
        body.messages = new ArrayList<>(messages);
        if (isConversation) body.messages.addAll(earlierTurns(item, messages, newMessages));
        body.messages.addAll(newMessages);
        addDisposable(postChat(url, headers, body)
                .compose(RxTransformers.<String>ioToMain())
                .subscribeWith(new StreamObserver<String>() {
                    @Override
                    public void onSuccess(String text) {
                        // Each piece extends the message text and is queued for the row, and
                        // incrementing streamState tells bound views that a new piece has arrived.
                        reply.message.msg += text;
                        reply.streamQueue.add(text);
                        reply.streamState.set(reply.streamState.get() + 1);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure without a message gets the generic response-failed text.
                        onReplyError(item, reply, StringUtil.isNotEmpty(e.getMessage()) ? e.getMessage()
                                : getString(R.string.my_msg_response_fail));
                    }

                    @Override
                    public void onComplete() {
                        onReplyDone(item, reply);
                    }
                }));
    }

    private List<ChatMessage> earlierTurns(MessageItem item, List<ChatMessage> messages, List<ChatMessage> newMessages) {
        // The budget is the prompt's token limit minus the tokens of the passed messages and the
        // new ones; for example, a limit of 4000 with 300 and 100 leaves 3600 for history.
        int budget = TokenCounter.getTokenLimit(getPrompt());
        for (ChatMessage m : messages) budget -= tokens(m.content);
        for (ChatMessage m : newMessages) budget -= tokens(m.content);
        List<ChatMessage> turns = new ArrayList<>();
        // Walks back from the row just above the user's row, inserting each turn at the front so
        // the result stays oldest first.
        for (int i = chatAdapter.getItems().indexOf(item) - 1; i >= 0; i--) {
            ChatItem earlier = chatAdapter.getItem(i);
            // Only message rows that are done and hold text count; non-message rows, notices,
            // unfinished rows and empty rows are skipped without using any budget.
            if (!(earlier instanceof MessageItem) || !((MessageItem) earlier).isDone() || earlier.message.isNotice()
                    || StringUtil.isEmpty(earlier.message.msg)) continue;
            budget -= tokens(earlier.message.msg);
            // The walk stops at the first turn that overflows, so only a run of the most recent
            // turns is kept. With 3600 left, turns of 2000 and 1000 fit, and a third of 700 takes
            // the budget to -100 and ends the walk.
            if (budget < 0) break;
            turns.add(0, new RoleMessage(earlier.message.isAi() ? "assistant" : "user", earlier.message.msg));
        }
        return turns;
    }

    private static int tokens(String text) {
        return StringUtil.isEmpty(text) ? 0 : TokenCounter.countTokens(text);
    }

    /** The answer's text pieces: the deltas of an SSE stream, or the one message of a whole answer. */
    private Flowable<String> postChat(String url, Map<String, String> headers, ChatCompletionRequest body) {
        return Flowable.create(emitter -> {
            // The body is the request as JSON, and Accept asks for an event stream only when
            // streaming is on.
            Request request = new Request.Builder().url(url).headers(Headers.of(headers))
                    .header("Accept", body.stream ? "text/event-stream" : "application/json")
                    .post(RequestBody.create(MediaType.parse("application/json"), JsonUtil.toJson(body))).build();
            // A new client is built from the stream factory's builder, and try-with-resources
            // closes the response on every path, including a throw.
            try (Response response = ApiRequestFactoryStream.createClientBuilder().build().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    // The error body is read once and rebuilt, so the HttpException can still
                    // carry it after the response has closed.
                    ResponseBody error = ResponseBody.create(response.body().contentType(), response.body().string());
                    throw new HttpException(retrofit2.Response.error(error, response));
                }
                BufferedSource source = response.body().source();
                // A whole answer is read in full and parsed once.
                if (!body.stream) {
                    emitPart(emitter, source.readUtf8(), false);
                } else {
                    String line;
                    while (!emitter.isCancelled() && (line = source.readUtf8Line()) != null) {
                        // Lines without the data: prefix, such as blank separators, become an
                        // empty string and are skipped.
                        String data = line.startsWith("data:") ? line.substring(5).trim() : "";
                        // The loop ends on [DONE], on a chunk whose finish reason is stop, at the
                        // end of the stream, or when the subscriber cancels.
                        if (data.equals("[DONE]") || (!data.isEmpty() && emitPart(emitter, data, true))) break;
                    }
                }
            }
            // Completion is signalled after the response has closed. A throw above skips this line
            // and reaches the subscriber as an error through Flowable.create.
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /** Emits the text of one answer or stream chunk; true when it ends the answer. */
    private boolean emitPart(FlowableEmitter<String> emitter, String json, boolean stream) throws IOException {
        ChatResponse chunk = JsonUtil.fromJson(json, ChatResponse.class);
        // An error object in the body becomes an IOException carrying the user-facing text from
        // errorText.
        if (chunk != null && chunk.error != null) throw new IOException(errorText(chunk.error));
        // JSON that does not parse, or a chunk without choices, emits nothing and does not end the
        // answer.
        if (chunk == null || chunk.choices == null || chunk.choices.isEmpty()) return false;
        // A stream chunk carries a delta and a whole answer carries a message; only the first
        // choice is ever read.
        ChatMessage part = stream ? chunk.choices.get(0).delta : chunk.choices.get(0).message;
        if (part != null && StringUtil.isNotEmpty(part.content)) emitter.onNext(part.content);
        // Only the finish reason stop ends the answer here; any other reason lets the stream run
        // on to [DONE] or to its end.
        return "stop".equals(chunk.choices.get(0).finishReason);
    }

    /** The code's text for an error in an answer's body. */
    public String errorText(ChatResponse.ApiError error) {
        // The checks run in order: quota by type, invalid key by code, server error by type;
        // anything else gets the generic text with the error appended.
        if ("insufficient_quota".equals(error.type)) return getString(R.string.open_ai_api_insufficient_quota);
        if ("invalid_api_key".equals(error.code)) return getString(R.string.open_ai_api_invalid_api_key);
        if ("server_error".equals(error.type)) return getString(R.string.my_msg_server_error);
        return getString(R.string.my_msg_response_fail) + "\n" + error;
    }

    /** The reply is complete: shown whole (as markdown), and with the user's message stored. */
    public void onReplyDone(MessageItem item, MessageItem reply) {
        // With a null reply, the only effects are clearing sending, the finish hook and the
        // scroll.
        if (reply != null) {
            reply.state.set(AppConstants.STATE_DONE);
            reply.streamState.set(0);
            // An empty reply stores neither message, and the user row stays in the list unsaved.
            if (StringUtil.isNotEmpty(reply.message.msg)) {
                store(item.message);
                // The user message is stored first, so that its new id can become the reply's
                // reference.
                reply.message.refMsgId = item.message.id;
                store(reply.message);
            }
            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(reply));
        }
        sending.set(false);
        onSendFinished();
        scrollToBottom();
    }

    /** The request failed: the reply row shows the error, the user's row is marked failed. */
    public void onReplyError(MessageItem item, MessageItem reply, String error) {
        // Nothing is stored on failure, and the error text replaces whatever had already streamed
        // into the reply.
        item.state.set(AppConstants.STATE_ERROR);
        if (reply != null) {
            reply.message.error = error;
            reply.message.msg = error;
            reply.state.set(AppConstants.STATE_ERROR);
            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(reply));
        }
        sending.set(false);
        onSendFinished();
    }

    private void store(ChatMessage message) {
        ChatPrompt p = getPrompt();
        // The message is tagged with the current prompt's id when a prompt is set.
        if (p != null) message.promptId = p.id;
        long id = MessageDao.insertMessage(message);
        // A message that already has an id keeps it, and an insert that returns zero or less
        // leaves the id unchanged.
        if (id > 0 && message.id <= 0) message.id = id;
    }

    public void onSendFinished() {
    }

    /** Puts a reply's text into the input. */
    public void appendMessage(String text) {
        // The text is appended to the end of whatever is already typed.
        inputEdit.append(text);
    }

    // ---- the list and its history

    public void scrollToBottom() {
        // Posted so that the scroll runs after the adapter's latest change has been laid out.
        recyclerView.post(() -> scrollToIndex(chatAdapter.getItemCount() - 1));
    }

    public void scrollToIndex(int index) {
        // Out-of-range indexes, such as -1 for an empty list, are ignored.
        if (index >= 0 && index < chatAdapter.getItemCount()) recyclerView.scrollToPosition(index);
    }

    /**
     * Records the index and then loads the next older page.
     */
    public void onScrollTo(int index) {
        scrollIndex = index;
        loadMessages(currentPosition + 1);
    }

    /** Shows the newest page of the stored messages (of the search when one is set). */
    public void loadMessages() {
        // Resets the paging, so the next pull starts again at page one.
        currentPosition = 0;
        addDisposable(RxTransformers.executeAsync(new Task<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> compute() {
                return MessageDao.searchMessages(getPrompt(), searchQuery);
            }

            @Override
            public void onResult(List<ChatMessage> messages) {
                // Replaces every row, dropping earlier pages and any unsaved rows.
                chatAdapter.setItems(toItems(messages));
                finishRefresh();
                scrollToBottom();
            }

            @Override
            public void onError(Throwable e) {
                // A failed load keeps the rows already shown.
                finishRefresh();
            }
        }));
    }

    /** Puts the next older page above the list. */
    public void loadMessages(int page) {
        // A pull that arrives while a page is still loading is dropped.
        if (pagingOlder) return;
        pagingOlder = true;
        ChatItem first = chatAdapter.getItem(0);
        // The top row's id is the offset for the query; an empty list or an unsaved top row uses
        // Long.MAX_VALUE instead.
        long offset = first == null || first.message.id <= 0 ? Long.MAX_VALUE : first.message.id;
        addDisposable(RxTransformers.executeAsync(new Task<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> compute() {
                return MessageDao.loadOlderMessages(getPrompt(), searchQuery, offset, PAGE_SIZE);
            }

            @Override
            public void onResult(List<ChatMessage> messages) {
                if (messages.isEmpty()) {
                    onRefreshEmpty();
                } else {
                    // The page is reversed before it goes on top, so its order matches the rows
                    // already shown below it.
                    Collections.reverse(messages);
                    // currentPosition advances only when a page arrives; an empty result leaves it
                    // unchanged.
                    currentPosition = page;
                    chatAdapter.getItems().addAll(0, toItems(messages));
                    // A range insert at position 0 adds the page without rebinding the rows
                    // already shown.
                    chatAdapter.notifyItemRangeInserted(0, messages.size());
                }
                pagingOlder = false;
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                pagingOlder = false;
                finishRefresh();
            }
        }));
    }

    public void onRefreshStart() {
        loadMessages(currentPosition + 1);
    }

    public void onRefreshEmpty() {
    }

    public void finishRefresh() {
    }

    private List<ChatItem> toItems(List<ChatMessage> messages) {
        List<ChatItem> items = new ArrayList<>();
        for (ChatMessage m : messages) {
            // Stored user messages take the current name and avatar rather than the ones saved
            // with them.
            if (!m.isAi()) setUserSender(m);
            if (m.isNotice()) {
                items.add(new NoticeItem(m));
            } else if (m.isLoading()) {
                LoadingItem stored = new LoadingItem(m);
                // A stored loading-type row is shown as finished.
                stored.state.set(AppConstants.STATE_DONE);
                items.add(stored);
            } else {
                // Messages of type 5 get the vision row layout, and all others use the plain
                // message row.
                MessageItem item = m.reqType == 5 ? new UserMessageItem(m, selectMode, messageListener)
                        : new MessageItem(m, selectMode, messageListener);
                // Each row receives the current search query, which is null when no search is
                // active.
                item.searchQuery.set(searchQuery);
                items.add(item);
            }
        }
        return items;
    }
}
