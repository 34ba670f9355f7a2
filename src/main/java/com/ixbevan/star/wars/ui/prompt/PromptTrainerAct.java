/*
 * Runs an editor for a multi-role chat prompt (an ordered list of role/text messages plus a model
 * and sampling parameters) next to a live chat that tests it. initViews picks the prompt from the
 * intent extra, or else from a JSON draft in preferences, and loadPrompt mirrors its message list
 * into memberAdapter. The message, delete, clear and parameter dialogs change that prompt in place
 * and set promptChanged; for an unsaved prompt (id 0), the message and parameter edits also
 * rewrite the preference draft. sendMessage sends every trainer message ahead of the chat's new
 * messages. Saving goes through PromptStore, but only once the prompt has a title.
 */
package com.ixbevan.star.wars.ui.prompt;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.ui.LoginAct;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;
import com.ixbevan.star.wars.ui.chat.RefMsgAct;
import com.ixbevan.star.wars.ui.user.ActiveDevicesAct;
import com.google.gson.reflect.TypeToken;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources.ActivityNav;
import app.resources.AppDialog;
import app.resources.ChatItem;
import app.resources.ChatPrompt;
import app.resources.ChatMessage;
import app.resources.ChatMessageAdapter;
import app.resources.ChatMsgColumn;
import app.resources.ChatRequestBody;
import app.resources.ClickGuard;
import app.resources.ClickThrottle;
import app.resources.ClipboardUtil;
import app.resources.ColorUtil;
import app.resources.DbHelper;
import app.resources.DialogAction;
import app.resources.DialogFactory;
import app.resources.ExportedMessage;
import app.resources.ExportedPrompt;
import app.resources.JsonUtil;
import app.resources.MessageAdapter;
import app.resources.MessageDao;
import app.resources.MessageItem;
import app.resources.ModelInfo;
import app.resources.NoticeItem;
import app.resources.PrefsUtil;
import app.resources.PromptExport;
import app.resources.PromptMessage;
import app.resources.PromptMessageItem;
import app.resources.PromptStore;
import app.resources.PromptTrainerBinding;
import app.resources.RoleMessage;
import app.resources.RxTransformers;
import app.resources.ShareChatDialog;
import app.resources.StringUtil;
import app.resources.Task;
import app.resources.ToastUtil;
import app.resources.Toaster;
import app.resources.UrlUtil;
import app.resources.UserSession;

public class PromptTrainerAct extends BaseChatAct {

    /**
     * Kept as a field so onActivityResult can write a picked model into the parameters dialog
     * while it is still showing; it is null until showParamsDialog first runs.
     */
    public AppDialog paramsDialog;

    /**
     * The prompt being edited. Dialogs change this object in place, and a paste from the clipboard
     * replaces it with a new one.
     */
    public ChatPrompt prompt;
    public PromptTrainerBinding binding;
    /**
     * After loadPrompt this is the same list object as prompt.messages, so adding or removing here
     * changes the prompt that gets saved or drafted. It is null until loadPrompt runs.
     */
    public List<PromptMessage> messages = null;
    /**
     * Display mirror of messages, rebuilt by initMessageAdapter. The add and delete paths update
     * both lists to keep them in step, and sendMessage reads its context from this adapter.
     */
    public MessageAdapter<PromptMessageItem> memberAdapter;

    /**
     * Set by each edit path and read by onBackPressed to offer saving; nothing in this class sets
     * it back to false.
     */
    public boolean promptChanged = false;

    /**
     * Resolves the prompt in this order: the intent extra, then the saved draft, then a blank
     * prompt. A draft has its id forced to 0, so it stays an unsaved prompt: later edits keep
     * rewriting the draft, and saving removes it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Used by onMessageAction to tell a single tap on a quote from a double tap.
        doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();

        prompt = getIntentExtra(ChatPrompt.class, "prompt_info_key");
        if (prompt == null) {
            // If no draft can be parsed, the editor starts from an empty ChatPrompt.
            prompt = JsonUtil.fromJson(PrefsUtil.getString("cur_training_prompt_info", ""), ChatPrompt.class);
            if (prompt == null) {
                prompt = new ChatPrompt();
            } else {
                prompt.id = 0;
            }
        } else if (!prompt.hasMessages() && !prompt.isMultiRole() && StringUtil.isNotEmpty(prompt.desc)) {
            Type type = new TypeToken<List<PromptMessage>>() {
            }.getType();
            prompt.messages = JsonUtil.fromJson(prompt.desc, type);
            if (prompt.messages == null) {
                prompt.messages = new ArrayList<>();
                PromptMessage systemMessage = new PromptMessage();
                systemMessage.role = "system";
                systemMessage.desc = prompt.desc;
                prompt.messages.add(systemMessage);
            }
            prompt.role = "multi_role";
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_prompt_trainer);
        binding.setSending(sending);
        binding.setClickHandler(messageListener);

        // recyclerView has to be assigned before initRecycler, which configures it.
        recyclerView = binding.recycler;
        initRecycler();
        header = binding.header;

        binding.titleView.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.modelView.setOnClickListener(this);
        binding.sendContainer.setOnClickListener(this);

        // Local avatar file that loadMessages puts on the user's own messages.
        avatarPath = new File(getFilesDir(), "chat_avatar.jpg").getAbsolutePath();
        // Runs last because loadPrompt calls binding.setPrompt and needs the binding created
        // above.
        loadPrompt();

    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.open_ai_prompt_trainer);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_name) {
            showTitleInput();
        } else if (id == R.id.iv_prompt_add) {
            showMessageDialog(new PromptMessage(), true);
        } else if (id == R.id.tv_model) {
            showParamsDialog();
        } else if (id == R.id.iv_send_container) {
            // Drops rapid repeat taps on send.
            if (ClickThrottle.isFastClick()) return;
            if (sending.get()) {
                ToastUtil.show(this, R.string.my_msg_is_sending, "CENTER");
                return;
            }
            // In SDK mode a message goes out only when the SDK is ready; otherwise the login flow
            // opens instead.
            if (ClickGuard.isSdkMode()) {
                if (StarWarsApplication.getInstance().isSdkReady()) {
                    sendChatMessage();
                } else {
                    showLoginPage();
                }
            } else {
                // The URL and key are re-read on every tap, so settings changed elsewhere apply at
                // once. A message is sent if either one is set, and the config dialog appears only
                // when both are empty. Example: URL empty and key set leads to sendChatMessage.
                apiUrl = PrefsUtil.getString("app_api_url", "");
                apiKey = PrefsUtil.getString("app_api_key", "");
                if (StringUtil.isNotEmpty(apiUrl)) {
                    sendChatMessage();
                } else if (StringUtil.isEmpty(apiKey)) {
                    showApiConfigDialog();
                } else {
                    sendChatMessage();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trainer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Goes through onBackPressed so the unsaved-changes dialog also applies to the toolbar
        // arrow.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_copy) {
            // Copies the prompt in the same export format that the paste action reads back.
            if (ClipboardUtil.copy(this, PromptExport.exportPrompt(prompt))) {
                ToastUtil.show(this, R.string.code_copy_success);
            } else {
                ToastUtil.show(this, R.string.copy_fail);
            }
            return true;
        } else if (id == R.id.menu_share) {
            ActivityNav.shareText(this, "", PromptExport.exportPrompt(prompt));
            return true;
        } else if (id == R.id.menu_paste) {
            // Paste expects exported prompt JSON and imports only its first prompt. Only title,
            // desc, prefix, suffix and messages are copied, with each content becoming desc; model
            // and sampling parameters keep the new ChatPrompt's values. loadPrompt then rebuilds
            // the message list from the imported prompt.
            String clipboard = ClipboardUtil.getClipboardText(this);
            if (TextUtils.isEmpty(clipboard)) {
                Toaster.showToast(R.string.clipboard_is_empty);
            } else {
                PromptExport exportPrompt = JsonUtil.fromJson(clipboard, PromptExport.class);
                if (exportPrompt == null || !exportPrompt.hasPrompts()) {
                    Toaster.showToast(R.string.prompt_list_is_empty);
                } else {
                    Toaster.showToast(R.string.open_ai_prompt_save_success);
                    ExportedPrompt importedPrompt = exportPrompt.prompts.get(0);
                    prompt = new ChatPrompt();
                    prompt.title = importedPrompt.title;
                    prompt.desc = importedPrompt.desc;
                    prompt.msgPrefix = importedPrompt.msgPrefix;
                    prompt.msgSuffix = importedPrompt.msgSuffix;
                    prompt.messages = new ArrayList<>();
                    if (importedPrompt.messages != null && importedPrompt.messages.size() > 0) {
                        for (ExportedMessage exportedMessage : importedPrompt.messages) {
                            PromptMessage msg = new PromptMessage();
                            msg.role = exportedMessage.role;
                            msg.desc = exportedMessage.content;
                            prompt.messages.add(msg);
                        }
                    }
                    loadPrompt();
                }
            }
            return true;
        } else if (id == R.id.menu_params) {
            showParamsDialog();
            return true;
        } else if (id == R.id.menu_save) {
            // Marks the prompt multi_role before storing it. The draft is removed only for an
            // unsaved prompt. Without a title, renamePrompt asks for one and saves once it is
            // entered.
            prompt.role = "multi_role";
            if (StringUtil.isNotEmpty(prompt.title)) {
                if (prompt.id == 0) {
                    PrefsUtil.remove("cur_training_prompt_info");
                }
                PromptStore.save(prompt);
                ToastUtil.show(this, R.string.open_ai_prompt_save_success);
                setResult(RESULT_OK);
                finish();
            } else {
                renamePrompt(prompt);
            }
        } else if (id == R.id.menu_clear) {
            // Asks for confirmation before clearPrompt empties all trainer messages.
            DialogFactory.create(this)
                    .title(R.string.rv_item_to_delete_title)
                    .content(R.string.rv_item_to_delete_content)
                    .positiveText(R.string.btn_ok)
                    .negativeText(R.string.btn_cancel)
                    .onPositive((dialog, which) -> clearPrompt(dialog, which))
                    .show();
            return true;
        }
        // The save branch falls through to the superclass instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dialog appears only for a stored prompt (id above 0) that has changed. An unsaved
        // prompt skips it, since its message and parameter edits already sit in the preference
        // draft.
        if (promptChanged && prompt.id > 0) {
            new AppDialog.DialogBuilder(this)
                    .title(R.string.chat_gpt_msg_resent_title)
                    .content(R.string.chat_gpt_prompt_save)
                    .negativeText(R.string.btn_not_to_save)
                    .positiveText(R.string.btn_to_save)
                    .onPositive(new AppDialog.ButtonCallback() {
                        @Override
                        public void onClick(AppDialog dialog, DialogAction which) {
                            // Same save path as the toolbar save action: it needs a title,
                            // otherwise renamePrompt collects one and then saves.
                            prompt.role = "multi_role";
                            if (StringUtil.isNotEmpty(prompt.title)) {
                                if (prompt.id == 0) {
                                    PrefsUtil.remove("cur_training_prompt_info");
                                }
                                PromptStore.save(prompt);
                                ToastUtil.show(PromptTrainerAct.this, R.string.open_ai_prompt_save_success);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                renamePrompt(prompt);
                            }
                        }
                    })
                    .onNegative(new AppDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(AppDialog dialog, DialogAction which) {
                                        // Leaves without saving; the stored prompt stays as it
                                        // was.
                                        PromptTrainerAct.this.finish();
                                    }
                                }
                    )
                    .autoDismiss(true)
                    .cancelable(true)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 605 is the request code showParamsDialog uses when it opens ChooseModelsAct. The result
        // is ignored if the parameters dialog was closed in the meantime.
        if (requestCode == 605 && resultCode == RESULT_OK) {
            ModelInfo model = (ModelInfo) data.getSerializableExtra("chat_model_info");
            if (model != null && paramsDialog != null && paramsDialog.isShowing()) {
                TextView customModelView = paramsDialog.findViewById(R.id.tv_custom_model);
                // The chosen name goes into the custom-model field, and the spinner returns to the
                // placeholder at 0. The dialog's OK handler then falls through to that custom
                // text.
                customModelView.setText(model.model);

                Spinner spinner = paramsDialog.findViewById(R.id.model_spinner);
                spinner.setSelection(0);
            }
        }
    }

    @Override
    public void loadMessages() {
        addDisposable(RxTransformers.executeAsync(new Task<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> compute() {
                return MessageDao.getMessagesBySession(currentPrompt);
            }

            @Override
            public void onResult(List<ChatMessage> messages) {
                chatAdapter.clear();
                for (ChatMessage message : messages) {
                    // AI messages without a nickname show "ChatGPT". User messages always take the
                    // local nickname or session nickname, and the local avatar file or the session
                    // avatar.
                    if (message.isAi()) {
                        if (StringUtil.isEmpty(message.nickname)) {
                            message.nickname = "ChatGPT";
                        }
                    } else {
                        message.nickname = StringUtil.isNotEmpty(UserSession.getInstance().localNickname) ? UserSession.getInstance().localNickname : UserSession.getInstance().getNickname();
                        message.avatar = StringUtil.isNotEmpty(avatarPath) ? avatarPath : UserSession.getInstance().getAvatar();
                    }
                    ChatItem item;
                    // Notice messages get their own item type; every other message becomes a
                    // MessageItem.
                    if (message.isNotice()) {
                        item = new NoticeItem(message);
                    } else {
                        item = new MessageItem(message, selectMode, null);
                    }
                    chatAdapter.addItem(item, false);
                }
                // Items are added without notifying, then the whole range is reported in one call.
                chatAdapter.notifyItemRangeInserted(0, chatAdapter.getItemCount());
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    Toaster.showToast(e.getMessage());
                } else {
                    Toaster.showToast(R.string.failure);
                }
                finishRefresh();
            }
        }));
    }

    @Override
    public boolean isSendEnabled() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        // Outside SDK mode the user always counts as logged in, so the copy and share checks below
        // only block in SDK mode.
        if (ClickGuard.isSdkMode()) {
            return StarWarsApplication.getInstance().isSdkReady();
        } else {
            return true;
        }
    }

    @Override
    public boolean isMessageSelectable(View view, ChatItem chatItem) {
        return true;
    }

    @Override
    public void showLoginPage() {
        if (ClickGuard.isSdkMode()) {
            if (UserSession.isLoggedIn()) {
                ActivityNav.startForResult(this, ActiveDevicesAct.class, 600);
            } else {
                ActivityNav.startForResult(this, LoginAct.class, 600);
            }
        }
    }

    @Override
    public void sendMessage(MessageItem item, List<RoleMessage> newMessages) {
        // The sampling values come from the prompt as last set in the parameters dialog.
        float temperature = prompt.temperature;
        float presencePenalty = prompt.presence_penalty;
        float frequencyPenalty = prompt.frequency_penalty;
        int maxTokens = prompt.max_token;

        boolean stream = true;
        // Streaming is always on for the trainer, and that choice is also written to preferences.
        PrefsUtil.putBoolean("app_api_is_stream", true);

        // Every trainer message is sent in list order as context, ahead of the chat's new
        // messages.
        List<RoleMessage> messages = new ArrayList<>();
        for (PromptMessageItem msg : memberAdapter.getItems()) {
            messages.add(new RoleMessage(msg.item.role, msg.item.desc));
        }

        ChatRequestBody chatRequestBody =
                new ChatRequestBody();
        chatRequestBody.temperature = temperature;
        chatRequestBody.presence_penalty = presencePenalty;
        chatRequestBody.frequency_penalty = frequencyPenalty;
        chatRequestBody.stream = stream;
        chatRequestBody.model = prompt.getModel();

        String url;
        Map<String, String> headers = new HashMap<>();
        // Custom-API and SDK modes both take their headers from buildHeaders and an empty base
        // URL. Otherwise the URL comes from apiUrl, and a Bearer header is added only when a key
        // is set; both were read on the last send tap.
        if (ClickGuard.isCustomApiMode()) {
            headers = buildHeaders();
            url = UrlUtil.buildChatUrl("");
        } else if (ClickGuard.isSdkMode()) {
            headers = buildHeaders();
            url = UrlUtil.buildChatUrl("");
        } else {
            url = UrlUtil.buildChatUrl(apiUrl);
            if (StringUtil.isNotEmpty(apiKey)) {
                headers.put("Authorization", "Bearer " + apiKey);
            }
        }

        sendRequest(url, headers, item, chatRequestBody, false, messages,
                newMessages);
    }

    @Override
    public void scrollToBottom() {
        // The scroll runs 50 ms later and reads the item count at that moment, not when it was
        // scheduled.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToIndex(recyclerView.getAdapter().getItemCount() - 1);
            }
        }, 50L);
    }

    @Override
    public void onRefreshStart() {
        // empty
    }

    @Override
    public void onRefreshEmpty() {
        // empty
    }

    @Override
    public void onMessageAction(View view, ChatItem item) {
        int id = view.getId();
        if (id == R.id.tv_msg_quote) {
            // Only quotes that point to another message react to taps.
            if (item.message.refMsgId > 0) {
                // Handle the onClick event
                long tapTime = System.currentTimeMillis();
                // A second tap within the double-tap timeout counts as a double tap. Example: taps
                // at 0 ms and 200 ms with a 300 ms timeout form one. The double tap cancels every
                // pending handler callback, including the scheduled openRefMessage, and jumps to
                // the quoted message instead.
                if (tapTime - lastTapTime < doubleTapTimeout) {
                    // Double click
                    handler.removeCallbacksAndMessages(null);
                    lastTapTime = 0;
                    addDisposable(RxTransformers.executeAsync(new Task<Integer>() {

                        @Override
                        public Integer compute() {
                            // Linear search for the quoted message's id; it stays -1 when the
                            // message is not in the loaded list.
                            int index = -1;
                            for (int i = 0; i < chatAdapter.getItems().size(); i++) {
                                ChatItem msgItem = chatAdapter.getItem(i);
                                if (item.message.refMsgId == msgItem.message.id) {
                                    index = i;
                                    break;
                                }
                            }
                            return index;
                        }

                        @Override
                        public void onResult(Integer index) {
                            if (index < 0) {
                                // When the quoted message is missing, this calls onScrollTo, which
                                // does nothing in this class.
                                onScrollTo(scrollIndex + 1);
                            } else {
                                scrollToIndex(index);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // empty
                        }
                    }));

                } else {
                    // A first tap only records its time and schedules opening the quoted message
                    // after the timeout, so a second tap can still cancel it.
                    lastTapTime = tapTime;
                    handler.postDelayed(() -> openRefMessage(item), doubleTapTimeout);
                }
            }
        } else if (id == R.id.root_container) {
            // Only messages already saved in the database (id above 0) open in the detail screen.
            if (item.message.id > 0) {
                Bundle args = new Bundle();
                args.putLong("app_chat_msg_id", item.message.id);
                ActivityNav.start(this, RefMsgAct.class, args);
                overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out);
            }
        } else if (id == R.id.iv_avatar) {
            // empty
        } else if (id == R.id.tv_del) {
            // Deletion requires the SDK to be ready, and it opens the login flow otherwise.
            if (!StarWarsApplication.getInstance().isSdkReady()) {
                showLoginPage();
                return;
            }
            DialogFactory.create(this)
                    .title(R.string.rv_item_to_delete_title)
                    .content(R.string.rv_item_to_delete_content)
                    .positiveText(R.string.btn_ok)
                    .negativeText(R.string.btn_cancel)
                    .onPositive((dialog, which) -> removeMessage(item, dialog, which))
                    .show();
        } else if (id == R.id.tv_copy) {
            if (!isLoggedIn()) {
                showLoginPage();
                return;
            }
            if (ClipboardUtil.copy(this, item.message.msg)) {
                ToastUtil.show(this, R.string.copy_success);
            }
        } else if (id == R.id.tv_share_chat) {
            if (!isLoggedIn()) {
                showLoginPage();
                return;
            }
            List<ChatItem> sharedItems = new ArrayList<>();
            int position = chatAdapter.getItems().indexOf(item);
            // A sent message (reqType 1) is shared with the item after it, and any other message
            // with the item before it, always as sent then reply. Example: a sent message at 4
            // shares items 4 and 5.
            if (item.message.reqType == 1) {
                sharedItems.add((MessageItem) item);

                ChatItem reply = chatAdapter.getItem(position + 1);
                if (reply instanceof MessageItem) {
                    sharedItems.add((MessageItem) reply);
                }
            } else {
                ChatItem send = chatAdapter.getItem(position - 1);
                if (send instanceof MessageItem) {
                    sharedItems.add((MessageItem) send);
                }
                sharedItems.add((MessageItem) item);
            }

            ShareChatDialog shareMsgDialog = new ShareChatDialog(this,
                    StarWarsApplication.getThemeStyle());
            shareMsgDialog.showMessages(sharedItems);
        }
    }

    @Override
    public void onScrollTo(int index) {
        // empty
    }

    @Override
    public void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history at the bottom of the screen, next to the
        // input.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        ChatMessageAdapter adapter = new ChatMessageAdapter(true, false);
        adapter.bindActivity(this);
        chatAdapter = adapter;
        recyclerView.setAdapter(adapter);
        chatAdapter.setClickHandler(this);
        chatAdapter.setSelectionListener(this);
    }

    private void removeMessage(ChatItem item, AppDialog dialog, DialogAction which) {
        // Removes the row from the list first, then deletes the database row by its _id.
        chatAdapter.remove(item);
        DbHelper.delete(ChatMsgColumn.tableName(), ChatMsgColumn._id.name(), "" + item.message.id);
    }

    /**
     * Makes sure messages is non-null, then points messages and currentPrompt at this prompt.
     * currentPrompt is what loadMessages and the parameters dialog read. It is called again after
     * a paste, so the message list is rebuilt each time.
     */
    public final void loadPrompt() {
        if (prompt.messages == null) {
            prompt.messages = new ArrayList<>();
        }
        messages = prompt.messages;
        currentPrompt = prompt;
        binding.setPrompt(prompt);

        initMessageAdapter();
        binding.titleView.setText(currentPrompt.title);
    }

    /**
     * Creates a new adapter on every call instead of clearing the old one. Each item wraps the
     * same PromptMessage object that sits in messages, so edits made through the dialog show up
     * after a notify.
     */
    public void initMessageAdapter() {
        memberAdapter =
                new MessageAdapter<PromptMessageItem>() {
                };
        binding.messageList.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener((view, item) -> onTrainerItemClick(view, item));
        if (messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                PromptMessage msgItem = messages.get(i);
                memberAdapter.addItem(new PromptMessageItem(msgItem), false);
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    private void onTrainerItemClick(View view, PromptMessageItem item) {
        // The delete icon asks for confirmation; a tap anywhere else on the row opens the edit
        // dialog for that message.
        if (view.getId() == R.id.iv_del) {
            DialogFactory.create(this)
                    .title(R.string.rv_item_to_delete_title)
                    .content(R.string.rv_item_to_delete_content)
                    .positiveText(R.string.btn_ok)
                    .negativeText(R.string.btn_cancel)
                    .onPositive((dialog, which) -> deleteTrainerItem(item, dialog, which))
                    .show();
        } else {
            showMessageDialog(item.item, false);
        }
    }

    /**
     * Serves both adding (isNew) and editing; an edit changes the given message in place.
     * autoDismiss is off so the OK handler can keep the dialog open when the text is empty.
     */
    public final void showMessageDialog(PromptMessage message, boolean isNew) {
        AppDialog dialog = DialogFactory.create(this)
                .title(R.string.open_ai_prompt_title)
                .customView(R.layout.dialog_layout_prompt_trainer_add, true)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .cancelable(false)
                .autoDismiss(false)
                .onPositive(new AppDialog.ButtonCallback() {
                    @Override
                    public void onClick(AppDialog dialog, DialogAction which) {
                        View rootView = dialog.getCustomView();

                        Spinner roleSpinner = rootView.findViewById(R.id.role_spinner);
                        int selectedPosition = roleSpinner.getSelectedItemPosition();
                        String role;
                        // Spinner positions 0, 1 and 2 map to system, assistant and user; this
                        // mapping and the preselection below both depend on the order of the role
                        // array resource.
                        switch (selectedPosition) {
                            case 0:
                                role = "system";
                                break;
                            case 1:
                                role = "assistant";
                                break;
                            case 2:
                                role = "user";
                                break;
                            default:
                                role = "system";
                        }
                        message.role = role;
                        AppCompatEditText descView = rootView.findViewById(R.id.et_desc);

                        if (StringUtil.isEmpty(role) || StringUtil.isEmpty(descView.getText())) {
                            ToastUtil.show(PromptTrainerAct.this, R.string.open_ai_prompt_is_empty);
                            return;
                        }
                        message.desc = descView.getText().toString();

                        // A new message is added to both the prompt list and the adapter. An
                        // edited one is already changed in place, so a notify is enough.
                        if (isNew) {
                            messages.add(message);
                            memberAdapter.addItem(new PromptMessageItem(message));
                        } else {
                            memberAdapter.notifyDataSetChanged();
                        }
                        // An unsaved prompt is stored as a JSON draft after every accepted edit,
                        // so initViews can restore it on the next start.
                        if (prompt.id == 0) {
                            PrefsUtil.putString("cur_training_prompt_info",
                                    JsonUtil.toJson(prompt));
                        }
                        promptChanged = true;
                        dialog.dismiss();
                    }
                })
                .onNegative((dlg, which) -> dismissTitleDialog(dlg, which))
                .build();
        View rootView = dialog.getCustomView();
        Spinner roleSpinner = rootView.findViewById(R.id.role_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.open_ai_prompt_roles,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSpinner.setAdapter(adapter);
        // A role that matches none of the three leaves the spinner at its initial position.
        if (message.isSystem()) {
            roleSpinner.setSelection(0);
        } else if (message.isAssistant()) {
            roleSpinner.setSelection(1);
        } else if (message.isUser()) {
            roleSpinner.setSelection(2);
        }

        AppCompatEditText descView = rootView.findViewById(R.id.et_desc);
        descView.setText(message.desc);
        dialog.show();
    }

    public static void dismissTitleDialog(AppDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Removes the message from both the adapter and the prompt list so they stay in step, then
     * refreshes the draft for an unsaved prompt.
     */
    private void deleteTrainerItem(PromptMessageItem item, AppDialog dialog, DialogAction which) {
        memberAdapter.remove(item);
        messages.remove(item.item);
        if (prompt.id == 0) {
            PrefsUtil.putString("cur_training_prompt_info",
                    JsonUtil.toJson(prompt));
        }
        promptChanged = true;
    }

    private void onConversationModeClick(SwitchCompat switchCompat, View view) {
        // Turning conversation mode off happens at once, while turning it on needs confirmation.
        // Either way prompt.isConversation changes right away, whatever button later closes the
        // parameters dialog.
        if (switchCompat.isChecked()) {
            prompt.isConversation = false;
            switchCompat.setChecked(false);
        } else {
            showConversationDialog(switchCompat);
        }
    }

    public final void showConversationDialog(SwitchCompat switchCompat) {

        new AppDialog.DialogBuilder(this)
                .title(R.string.app_msg_title_remind)
                .content(R.string.chat_conversation_mode)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .cancelable(false)
                .autoDismiss(true)
                .onPositive(new AppDialog.ButtonCallback() {
                    @Override
                    public void onClick(AppDialog dialog, DialogAction which) {
                        prompt.isConversation = true;
                        switchCompat.setChecked(true);
                        dialog.dismiss();
                    }
                })
                .onNegative((dialog, which) -> dismissConversationDialog(dialog, which))
                .show();
    }

    public static void dismissConversationDialog(AppDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private void showParamsDialog() {
        // These values are copied before the dialog is built and fill its seek bars and switch.
        float temperature = prompt.temperature;
        float presencePenalty = prompt.presence_penalty;
        float frequencyPenalty = prompt.frequency_penalty;
        boolean isConversation = prompt.isConversation;

        // The spinner list is the fetched models with a placeholder added at 0 and a custom entry
        // at the end. Example: 3 fetched models give 5 entries, where 1 to 3 are real models, 0 is
        // the placeholder and 4 opens the model chooser.
        final List<ModelInfo> models = AppSdk.getGptModels();
        ModelInfo defaultItem = new ModelInfo();
        defaultItem.showName = getString(R.string.open_ai_prompt_choose_model);
        models.add(0, defaultItem);

        ModelInfo customModel = new ModelInfo();
        customModel.showName = getString(R.string.open_ai_prompt_all_model);
        models.add(customModel);

        paramsDialog = DialogFactory.create(this)
                .title(R.string.open_ai_prompt_params)
                .customView(R.layout.dialog_layout_prompt_params, true)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .cancelable(false)
                .autoDismiss(false)
                .onPositive(new AppDialog.ButtonCallback() {
                    @Override
                    public void onClick(AppDialog dialog, DialogAction which) {
                        View rootView = dialog.getCustomView();
                        Spinner modelSpinner = rootView.findViewById(R.id.model_spinner);
                        TextView titleView = rootView.findViewById(R.id.tv_prompt_title);

                        TextView customModelView = rootView.findViewById(R.id.tv_custom_model);
                        int position = modelSpinner.getSelectedItemPosition();
                        String model;
                        // Only positions strictly between the placeholder and the custom entry
                        // name a real model. Otherwise the trimmed custom text is used, and
                        // "gpt-3.5-turbo" is the fallback when that is empty as well.
                        if (position < models.size() - 1 && position > 0) {
                            model = models.get(position).model;
                        } else {
                            model = "";
                        }
                        if (StringUtil.isEmpty(model) && StringUtil.isNotEmpty(customModelView.getText())) {
                            model = StringUtil.trim(customModelView.getText().toString());
                        }
                        if (StringUtil.isEmpty(model)) {
                            model = "gpt-3.5-turbo";
                        }
                        prompt.model = model;
                        binding.modelView.setText(model);

                        // The title changes only when the dialog's title field is non-empty.
                        if (StringUtil.isNotEmpty(titleView.getText())) {
                            prompt.title = titleView.getText().toString();
                            binding.titleView.setText(prompt.title);
                        }

                        IndicatorSeekBar temperatureBar = rootView.findViewById(R.id.sb_temperature);
                        IndicatorSeekBar presencePenaltyBar = rootView.findViewById(R.id.sb_presence_penalty);
                        IndicatorSeekBar frequencyPenaltyBar = rootView.findViewById(R.id.sb_frequency_penalty);

                        prompt.temperature = temperatureBar.getProgressFloat();
                        prompt.presence_penalty = presencePenaltyBar.getProgressFloat();
                        prompt.frequency_penalty = frequencyPenaltyBar.getProgressFloat();

                        // Unsaved prompts get their draft refreshed here, as in the message
                        // dialog.
                        if (prompt.id == 0) {
                            PrefsUtil.putString("cur_training_prompt_info",
                                    JsonUtil.toJson(prompt));
                        }
                        promptChanged = true;
                        dialog.dismiss();
                    }
                })
                .onNegative((dialog, which) -> dismissParamsDialog(dialog, which))
                .build();

        View rootView = paramsDialog.getCustomView();
        Spinner modelSpinner = rootView.findViewById(R.id.model_spinner);
        TextView titleView = rootView.findViewById(R.id.tv_prompt_title);
        TextView customModelView = rootView.findViewById(R.id.tv_custom_model);
        titleView.setText(currentPrompt.title);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddTitleDialog(titleView, v);
            }
        });

        customModelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomModelDialog(customModelView, modelSpinner, v);
            }
        });

        ArrayAdapter<ModelInfo> adapter =
                new ArrayAdapter<ModelInfo>(this, android.R.layout.simple_spinner_item, models);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modelSpinner.setAdapter(adapter);

        // Preselects the entry whose model matches the prompt. When none matches, the spinner
        // shows the placeholder and the prompt's model goes into the custom field, so OK keeps it.
        int selectedPosition = -1;
        for (int i = 0; i < models.size(); ++i) {
            if (StringUtil.isEqual(currentPrompt.getModel(), models.get(i).model)) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition >= 0) {
            modelSpinner.setSelection(selectedPosition);
        } else {
            modelSpinner.setSelection(0);
            customModelView.setText(prompt.model);
        }

        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a real model clears any custom text. Picking the last entry opens
                // ChooseModelsAct, whose result onActivityResult writes back into this dialog.
                if (position < models.size() - 1 && position > 0) {
                    customModelView.setText("");
                } else if (position == models.size() - 1) {
                    ActivityNav.startForResult(PromptTrainerAct.this, ChooseModelsAct.class, 605);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        SwitchCompat conversationSwitchCompat = rootView.findViewById(R.id.sw_chat_conversation);
        conversationSwitchCompat.setChecked(isConversation);
        View conversationButton = rootView.findViewById(R.id.chat_conversation_mode);
        conversationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConversationModeClick(conversationSwitchCompat, view);
            }
        });

        IndicatorSeekBar temperatureBar = rootView.findViewById(R.id.sb_temperature);
        IndicatorSeekBar presencePenaltyBar = rootView.findViewById(R.id.sb_presence_penalty);
        IndicatorSeekBar frequencyPenaltyBar = rootView.findViewById(R.id.sb_frequency_penalty);
        TextView temperatureView = rootView.findViewById(R.id.tv_temperature);

        temperatureBar.setProgress(temperature);
        presencePenaltyBar.setProgress(presencePenalty);
        frequencyPenaltyBar.setProgress(frequencyPenalty);

        OnSeekChangeListener temperatureChangeListener = new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Highlight high temperature values in red
                if (seekParams.progressFloat > 1.5f) {
                    temperatureView.setTextColor(getResources().getColor(R.color.red, null));
                } else {
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = getTheme();
                    theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
                    temperatureView.setTextColor(ColorUtil.getColor(PromptTrainerAct.this, typedValue.resourceId));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        };
        temperatureBar.setOnSeekChangeListener(temperatureChangeListener);
        paramsDialog.show();
    }

    public static void dismissParamsDialog(AppDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Changes only the title field in the dialog; prompt.title is set when the parameters dialog's
     * OK is pressed.
     */
    private void showAddTitleDialog(TextView titleView, View view) {
        new AppDialog.DialogBuilder(this)
                .title(R.string.open_ai_prompt_add_title)
                .input("", prompt.title, false, new AppDialog.InputCallback() {
                    @Override
                    public void onInput(AppDialog dialog, CharSequence input) {
                        titleView.setText(input);
                    }
                })
                .show();

    }

    private void showCustomModelDialog(TextView customModelView,
                                       Spinner modelSpinner,
                                       View view) {

        // Prefills the input with the current custom model, if there is one.
        String content = "";
        if (StringUtil.isNotEmpty(customModelView.getText())) {
            content = customModelView.getText().toString();
        }
        new AppDialog.DialogBuilder(this)
                .title(R.string.open_ai_model_custom)
                .input("", content, false, new AppDialog.InputCallback() {
                    @Override
                    public void onInput(AppDialog dialog, CharSequence input) {
                        customModelView.setText(input);
                        // Resetting the spinner to the placeholder makes the OK handler use the
                        // custom text instead of a listed model.
                        modelSpinner.setSelection(0);
                    }
                })
                .show();
    }

    /**
     * Opens the message that the quote points to, then clears lastTapTime so the next tap starts a
     * new single or double tap.
     */
    private void openRefMessage(ChatItem item) {
        Bundle args = new Bundle();
        args.putLong("app_chat_msg_id", item.message.refMsgId);
        ActivityNav.start(this, RefMsgAct.class, args);
        overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out);
        lastTapTime = 0;
    }

    /**
     * Empties the prompt list and the adapter together. For an unsaved prompt the stored draft is
     * replaced with an empty value rather than a JSON copy.
     */
    private void clearPrompt(AppDialog dialog, DialogAction which) {
        messages.clear();
        memberAdapter.clear();

        if (prompt.id == 0) {
            PrefsUtil.putString("cur_training_prompt_info", "");
        }
        promptChanged = true;
    }

    /**
     * Titles must be 1 to 64 characters. The new title goes only into the prompt and header and
     * marks it changed; no draft is written.
     */
    public final void showTitleInput() {
        new AppDialog.DialogBuilder(this)
                .title(R.string.open_ai_prompt_add_title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputLength(1, 64)
                .input(getString(R.string.open_ai_prompt_add_title), prompt.title, false, (dialog, input) -> onTitleInput(dialog, input))
                .show();
    }

    private void onTitleInput(AppDialog dialog, CharSequence input) {
        prompt.title = input.toString();
        binding.titleView.setText(prompt.title);
        promptChanged = true;
    }

    /**
     * Used when a save is attempted without a title. It has the same 1 to 64 character limit and
     * saves right after the title is entered.
     */
    public final void renamePrompt(ChatPrompt prompt) {
        new AppDialog.DialogBuilder(this)
                .title(R.string.open_ai_prompt_title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputLength(1, 64)
                .input(getString(R.string.open_ai_prompt_add_title), prompt.title, false, (dialog, input) -> saveWithTitle(prompt, dialog, input))
                .show();
    }

    private void saveWithTitle(ChatPrompt prompt, AppDialog dialog, CharSequence input) {
        prompt.role = "multi_role";
        prompt.title = input.toString();
        // Both callers pass the activity's own prompt, so this.prompt and the parameter are the
        // same object here.
        if (this.prompt.id == 0) {
            PrefsUtil.remove("cur_training_prompt_info");
        }
        PromptStore.save(prompt);
        ToastUtil.show(this, R.string.open_ai_prompt_save_success);
        setResult(RESULT_OK);
        finish();
    }
}
