/*
 * Runs a one-turn chat screen that sends a typed prompt plus an optional picked image and shows
 * the model's answer. Picking an image goes through PictureSelector, which compresses the image
 * with Luban and copies it into the app sandbox; the path is stored in imgUrl and previewed on the
 * action button. A send runs onClick, sendMessage, sendChat, requestReply and then requestChat,
 * which runs ApiService.chat through RxTransformers.executeAsync and fills in a placeholder reply.
 * The sending flag is set in sendMessage and cleared by both requestChat callbacks, so onClick
 * refuses a second send while one is open.
 */
package com.ixbevan.star.wars.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resources.Task;
import app.resources.ApiService;
import app.resources.AppConstants;
import app.resources.ChatContentPart;
import app.resources.ChatContentText;
import app.resources.ChatItem;
import app.resources.ChatMessage;
import app.resources.ChatPrompt;
import app.resources.ChatRequest;
import app.resources.ChatResponse;
import app.resources.ClickThrottle;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import app.resources.ImageEngines;
import app.resources.KeyboardUtil;
import app.resources.MessageDao;
import app.resources.MessageItem;
import app.resources.PrefsUtil;
import app.resources.RxTransformers;
import app.resources.StringUtil;
import app.resources.ToastUtil;
import app.resources.UrlUtil;
import app.resources.UserMessageItem;
import app.resources.UserSession;

/**
 * 对话
 */
public class ChatVisionAct extends BaseChatAct {


    /**
     * Path of the most recently picked image. It stays empty until a picture is chosen and is
     * attached to every message sent after that, until a reply with text comes back.
     */
    public String imgUrl = "";


    /**
     * Handles two views: the send button, which checks settings and state before sending, and the
     * image button, which opens the picker. The base class handles the click first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_send_container) {
            // Repeated taps inside the throttle window are dropped before any settings are read.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Settings are read again on each send, so a URL or key changed in the settings dialog
            // applies without reopening the screen.
            apiUrl = PrefsUtil.getString("app_api_url", "");
            apiKey = PrefsUtil.getString("app_api_key", "");
            // The dialog opens only when both the URL and the key are empty; if either one is set,
            // the send goes ahead.
            if (!StringUtil.isNotEmpty(apiUrl) && StringUtil.isEmpty(apiKey)) {
                showApiConfigDialog();
                return;
            }
            // A send is refused while sending is true, which keeps the shared aiReply placeholder
            // tied to a single open request.
            if (sending.get()) {
                ToastUtil.show(this, R.string.my_msg_is_sending, "CENTER");
                return;
            }
            // isImageMode always returns true in this class, so sends always go through
            // sendMessage.
            if (isImageMode()) {
                sendMessage();
            } else {
                sendText();
            }
        } else if (viewId == R.id.iv_img_vision) {
            // Opens a single-image gallery that also offers the camera and returns at once on the
            // first pick, with no confirm step.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .isDisplayCamera(true)
                    .setCompressEngine(new CompressFileEngine() {
                        // Each source URI is reported back to the picker under its own key: the
                        // compressed file path on success, or null on failure.
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Picked images over 512 KB are compressed before they
                            // are returned.
                            Luban.with(context)
                                    .load(source)
                                    .ignoreBy(512)
                                    .setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            if (call != null) {
                                                call.onCallback(source, compressFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            if (call != null) {
                                                // Passing null on a failed compression reports no
                                                // compressed file for that source, rather than
                                                // leaving the callback unanswered.
                                                call.onCallback(source, null);
                                            }
                                        }
                                    }).launch();
                        }
                    })
                    .setImageEngine(ImageEngines.create())
                    .setSandboxFileEngine(new UriToFileTransformEngine() {
                        // Copies the picked file into the app's sandbox and reports the copy's
                        // path under the original source path.
                        @Override
                        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                            if (call != null) {
                                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                            }
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> list) {
                            // An empty or null result only shows a toast, so any earlier imgUrl
                            // stays in place.
                            if (list == null || list.isEmpty()) {
                                Toast.makeText(ChatVisionAct.this, "图片为空...", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the first item is used because selection is single. An item
                                // with no usable path is ignored, which keeps the previous image.
                                if (StringUtil.isNotEmpty(list.get(0).getAvailablePath())) {
                                    imgUrl = list.get(0).getAvailablePath();
                                    Glide.with(ChatVisionAct.this).load(imgUrl).into(binding.actionButton);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the vision menu in place of the base chat menu.
        getMenuInflater().inflate(R.menu.menu_chat_vision, menu);
        return true;
    }


    @Override
    public void onPrepare() {

    }

    @Override
    public boolean isImageMode() {
        // Forces the image-mode path in onClick.
        return true;
    }

    @Override
    public void sendText() {

    }

    @Override
    public void onItemClick(View view, ChatItem item) {
        if (selectMode.get()) {
            super.onItemClick(view, item);
            return;
        }
        super.onItemClick(view, item);
    }

    /**
     * Empty input returns before the keyboard is hidden or sending is set, so the flag is not left
     * stuck on.
     */
    @Override
    public void sendMessage() {
        Editable edit = inputEdit.getText();
        if (TextUtils.isEmpty(edit)) {
            return;
        }
        //收起键盘
        KeyboardUtil.hide(this);
        // Set before the request is built. Only requestChat's callbacks set it back to false.
        sending.set(true);
        String question = edit.toString();
        // The list is always new and empty, and requestReply sends only the current part, so
        // earlier turns are never included as context.
        List<ChatMessage> history = new ArrayList<>();
        sendChat(question, history);
    }

    /**
     * Adds the user's bubble and an empty reply bubble to the list, then starts the request. The
     * reply placeholder is kept in the shared aiReply field, which requestChat's callbacks later
     * update.
     */
    @Override
    public void sendChat(String question, List<ChatMessage> history) {
        MessageItem userItem;
        ChatMessage userMsg = new ChatMessage();
        userMsg.msgTime = System.currentTimeMillis();
        userMsg.userId = 0;
        // A locally set nickname or avatar path takes priority over the session's own values.
        userMsg.nickname = StringUtil.isNotEmpty(UserSession.getInstance().localNickname) ? UserSession.getInstance().localNickname : UserSession.getInstance().getNickname();
        userMsg.avatar = StringUtil.isNotEmpty(avatarPath) ? avatarPath : UserSession.getInstance().getAvatar();
        userMsg.reqType = 5;
        // A time label is shown on the first item, or when more than AppConstants.TIME_GAP has
        // passed since the last item's time.
        if (chatAdapter.getItemCount() > 0) {
            ChatItem lastItem = chatAdapter.getItem(chatAdapter.getItemCount() - 1);
            userMsg.showTime = (userMsg.msgTime - lastItem.getTime()) > AppConstants.TIME_GAP;
        } else {
            userMsg.showTime = true;
        }
        userMsg.msg = question;
        // The current image path is attached here. It stays attached to later sends until a reply
        // with text clears it.
        userMsg.imgUrl = imgUrl;
        userItem = new UserMessageItem(userMsg, selectMode, messageListener);
        chatAdapter.addItem(userItem);
        ChatMessage replyMsg = new ChatMessage();
        replyMsg.msgTime = System.currentTimeMillis();
        replyMsg.userId = 0;
        replyMsg.nickname = chatModel != null ? chatModel.title : "ChatGPT";
        replyMsg.reqType = 2;
        // At this point the list's last item is the user bubble added just above, so the reply's
        // label depends on the gap since that bubble.
        if (chatAdapter.getItemCount() > 0) {
            ChatItem lastItem = chatAdapter.getItem(chatAdapter.getItemCount() - 1);
            replyMsg.showTime = (replyMsg.msgTime - lastItem.getTime()) > AppConstants.TIME_GAP;
        } else {
            replyMsg.showTime = true;
        }
        replyMsg.msg = "";
        aiReply = new MessageItem(replyMsg, selectMode, messageListener);
        // The placeholder starts in the loading state. The final block in onResult turns it into
        // an error if it is still streaming when the response arrives.
        aiReply.state.set(AppConstants.STATE_LOADING);
        chatAdapter.addItem(aiReply);
        scrollToBottom();
        List<ChatContentText> messages = new ArrayList<>();
        messages.add(new ChatContentText(question));
        requestReply(userItem, messages);
    }

    @Override
    public void onSendFinished() {

    }

    /**
     * Builds a request with one content part holding the user message's text and image path. It
     * reads the saved URL and key again, builds headers and the chat endpoint URL from them, and
     * passes everything to requestChat.
     */
    @Override
    public void requestReply(final MessageItem userItem, List<ChatContentText> messages) {
        String url;
        ChatContentPart part = new ChatContentPart();
        part.setText(userItem.message.msg);
        part.setImageUrl(userItem.message.imgUrl);
        ChatRequest request = new ChatRequest();
        request.messages.add(part);
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        // buildHeaders runs after apiUrl and apiKey are refreshed, so the headers use the current
        // settings.
        Map<String, String> headers = buildHeaders();
        url = UrlUtil.buildChatUrl(apiUrl);
        requestChat(url, headers, userItem, request);
    }


    /**
     * Returns true to report the long press as handled, without taking any action.
     */
    @Override
    public boolean onItemLongClick(View view, ChatItem item) {
        return true;
    }

    /**
     * Runs the chat call asynchronously and registers it with addDisposable. The user item and the
     * shared aiReply are updated from whichever callback arrives: onError for a thrown failure,
     * onResult for any response.
     */
    public void requestChat(final String url, final Map<String, String> headers, final MessageItem item,
                            final ChatRequest chatRequest) {
        addDisposable(RxTransformers.executeAsync(new Task<ChatResponse>() {
            @Override
            public ChatResponse compute() {
                return ApiService.chat(url, headers, chatRequest);
            }

            @Override
            public void onError(Throwable e) {
                // Loading and the sending flag are cleared first, so the user can send again even
                // if a later step here throws.
                dismissLoading();
                sending.set(false);
                // With no exception message, a generic failure text is stored on the reply and
                // shown in a toast. Otherwise the exception's own message is used for both.
                if (e == null || TextUtils.isEmpty(e.getMessage())) {
                    if (aiReply != null) {
                        aiReply.message.error = getString(R.string.my_msg_response_fail);
                        aiReply.state.set(AppConstants.STATE_ERROR);
                    }
                    ToastUtil.show(ChatVisionAct.this, R.string.failure);
                } else {
                    ToastUtil.show(ChatVisionAct.this, e.getMessage());
                    if (aiReply != null) {
                        aiReply.message.error = e.getMessage();
                        aiReply.state.set(AppConstants.STATE_ERROR);
                    }
                }
                // The user's bubble is also marked as failed, so both sides of the exchange show
                // the error.
                item.state.set(AppConstants.STATE_ERROR);
                chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                if (aiReply != null) {
                    if (!aiReply.isDone()) {
                        aiReply.state.set(AppConstants.STATE_DONE);
                    }
                    // The reply row is found by identity in the adapter's items rather than by
                    // assuming its position.
                    chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(aiReply));
                }
            }

            @Override
            public void onResult(ChatResponse response) {
                // Success requires a non-null response with at least one choice; only the first
                // choice is read.
                if (response != null && response.choices != null && response.choices.size() > 0) {
                    if (chatModel != null) {
                        // Saved messages carry the prompt id set in initViews, which tags them as
                        // belonging to this screen.
                        item.message.promptId = chatModel.id;
                    }
                    // An id is filled in only if insertMessage returns a positive row id and the
                    // message has no id yet. An id that is already set is never overwritten.
                    final long id = MessageDao.insertMessage(item.message);
                    if (id > 0) {
                        if (item.message.id <= 0) {
                            item.message.id = id;
                        }
                    }
                    if (aiReply != null) {
                        if (chatModel != null) {
                            aiReply.message.nickname = chatModel.title;
                            aiReply.message.promptId = chatModel.id;
                        }
                        // An empty answer marks the reply done but leaves its text empty, saves
                        // nothing, and keeps the input and image.
                        if (StringUtil.isNotEmpty(response.choices.get(0).message.content)) {
                            aiReply.message.msg = response.choices.get(0).message.content;
                            final long replyId = MessageDao.insertMessage(aiReply.message);
                            if (replyId > 0) {
                                if (aiReply.message.id <= 0) {
                                    aiReply.message.id = replyId;
                                }
                            }
                            aiReply.state.set(AppConstants.STATE_DONE);
                            // When autoInsert is on, the reply text is also handed to
                            // appendMessage.
                            if (autoInsert) {
                                appendMessage(aiReply.message.msg);
                            }
                            // The input, the picked image and its preview are reset only after a
                            // non-empty reply. On errors or an empty answer, they stay so they can
                            // be sent again.
                            inputEdit.setText("");
                            imgUrl = "";
                            binding.actionButton.setImageResource(R.drawable.ic_menu_add);
                        } else {
                            aiReply.state.set(AppConstants.STATE_DONE);
                        }
                        chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(aiReply));
                    }
                } else if (response != null) {
                    //出错了
                    if (response.error != null) {
                        if (aiReply != null) {
                            // The quota case is matched on the error's type field, while the
                            // invalid-key case is matched on its code field.
                            if (StringUtil.isEqual("insufficient_quota", response.error.type)) {
                                aiReply.message.error = getString(R.string.open_ai_api_insufficient_quota);
                            } else if (StringUtil.isEqual("invalid_api_key", response.error.code)) {
                                aiReply.message.error = getString(R.string.open_ai_api_invalid_api_key);
                            } else if (StringUtil.isEqual("server_error", response.error.type)) {
                                aiReply.message.error = getString(R.string.my_msg_server_error);
                            } else {
                                aiReply.message.error = getString(R.string.my_msg_response_fail);
                                if (response.error != null) {
                                    // For other errors the generic text is followed by a new line
                                    // and the error object's string form, and that text is shown
                                    // in the toast.
                                    aiReply.message.error = aiReply.message.error + "\n" + response.error;
                                }
                            }
                            ToastUtil.show(ChatVisionAct.this, aiReply.message.error);
                            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(aiReply));
                        }
                        // On both error branches the user bubble is marked failed, so it can be
                        // identified for sending again.
                        item.state.set(AppConstants.STATE_ERROR);
                    } else {
                        item.state.set(AppConstants.STATE_ERROR);
                    }
                }
                // A reply that got no answer (an error object or no choices) stops loading.
                if (aiReply != null && aiReply.isStreaming()) {
                    aiReply.state.set(AppConstants.STATE_ERROR);
                    chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(aiReply));
                }
                // Reached after every kind of response, including null, so loading always ends and
                // sending is always cleared.
                dismissLoading();
                sending.set(false);
            }
        }));
    }


    /**
     * Sets the screen up for image chat: it loads the saved API settings, creates the prompt model
     * used to name and tag replies, sets a vision-specific input hint, and wires the action button
     * to onClick.
     */
    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        // This locally built prompt gives replies their display title and gives saved messages
        // their promptId.
        chatModel = new ChatPrompt();
        chatModel.id = -2;
        chatModel.title = getString(R.string.chat_gpt_images_vision);
        inputEdit.setHint(R.string.chat_gpt_images_vision_prompt);
        // The drawer is locked closed, so it cannot be opened on this screen.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.actionButton.setOnClickListener(this::onClick);
    }

}
