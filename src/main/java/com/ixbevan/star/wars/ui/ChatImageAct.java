/*
 * Runs an image-generation chat screen on top of the shared chat base: a send click passes through
 * a throttle, an API-configuration check, a busy check and an activation check before the message
 * is posted. onSendMessage adds the user row and a loading row, then sendRequest and
 * requestChatCompletion post a completion request to an image endpoint built from the stored url.
 * The returned image url becomes the loading row's text, and both rows are saved through
 * MessageDao. Activation runs as a chain: dialog, activateWithCode, checkActivation, onActivated.
 * checkActiveStatus re-checks activation at most once every six hours and shares the stored check
 * time with checkActivation.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.resources.ActivateRequest;
import app.resources.ActivateResponse;
import app.resources.ActivityNav;
import app.resources.AlertDialogView;
import app.resources.ApiRequestFactory;
import app.resources.ApiRequestFactoryStream;
import app.resources.ApiService;
import app.resources.AppConstants;
import app.resources.ChatCompletionMessage;
import app.resources.ChatResponse;
import app.resources.ChatItem;
import app.resources.ChatMessage;
import app.resources.ChatPrompt;
import app.resources.CheckRequest;
import app.resources.CheckResponse;
import app.resources.ClickThrottle;
import app.resources.CompletionRequest;
import app.resources.DialogAction;
import app.resources.ErrorParser;
import app.resources.LoadingItem;
import app.resources.LoginTokenResponse;
import app.resources.Md5Util;
import app.resources.MessageDao;
import app.resources.MessageItem;
import app.resources.PrefsUtil;
import app.resources.ResultObserver;
import app.resources.RxTransformers;
import app.resources.SchedulerProvider;
import app.resources.StreamObserver;
import app.resources.StringUtil;
import app.resources.ToastUtil;
import app.resources.UrlUtil;
import app.resources.UserInfo;
import app.resources.UserSession;

public class ChatImageAct extends BaseChatAct {

    /**
     * Set only by showActivationDialog; the success callbacks in activateWithCode and
     * checkActivation dismiss it, so they rely on that dialog having been built first.
     */
    public AlertDialog activateDialog;

    //check activation status

    @Override
    public void checkActiveStatus() {

        // Only a logged-in, activated session is re-checked; anyone else is left untouched.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (!UserSession.getInstance().isActivated()) {
            return;
        }

        // The default of 0 makes the first check run: the gap then equals the current epoch time,
        // far above the interval.
        long lastCheckTime = PrefsUtil.getLong("sp_active_check_time_key", 0);
        long gap = System.currentTimeMillis() - lastCheckTime;
        long gapSeconds = gap / 1000;
        long interval = 6 * 60 * 60;//6h
        // Throttle worked through: interval is 6 * 60 * 60 = 21600 seconds. A check five hours ago
        // gives a gap of 18000 seconds, which is less, so the method returns. Seven hours gives
        // 25200 seconds, so a request is sent.
        if (gapSeconds < interval) {
            return;
        }

        CheckRequest request = new CheckRequest();
        request.deviceId = UserSession.getDeviceId();
        String stepKey = UserSession.getInstance().getStepKey();
        // The step key goes into the request only when the session holds a non-empty one.
        if (!TextUtils.isEmpty(stepKey)) {
            request.stepKey = stepKey;
        }
        addDisposable(ApiRequestFactory
                .getInstance()
                .create(ApiService.class)
                .checkStatus(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<CheckResponse>() {
                    // A failed check leaves the stored check time unchanged, so the next call past
                    // the throttle tries again.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onResult(CheckResponse checkResponse) {
                        if (checkResponse != null) {
                            // Expiry clears activation in the session and marks the SDK not ready;
                            // isActivated and the send click then report it. The check time is not
                            // renewed, so a later call checks again.
                            if (checkResponse.isExpired()) {
                                UserSession.getInstance().setActivated(false);
                                UserSession.save();
                                StarWarsApplication.setSdkReady(false);
                            } else {
                                // Only a non-expired result restarts the six-hour window and
                                // stores the returned check info.
                                PrefsUtil.putLong("sp_active_check_time_key", System.currentTimeMillis());
                                UserSession.saveCheckInfo(checkResponse.checkInfo);
                                UserSession.save();
                            }
                        }
                    }
                })
        );
    }

    @Override
    public boolean isActivated() {
        // Activation is read from the application's SDK-ready flag, not from the session's
        // activated field.
        if (StarWarsApplication.getInstance().isSdkReady()) {
            return true;
        }

        return false;
    }

    @Override
    public void showActivationDialog() {
        // A logged-out user is sent to login with request code 600 instead of seeing the code
        // dialog.
        if (!UserSession.isLoggedIn()) {
            ActivityNav.startActivityForResult(this, LoginAct.class, 600);
            return;
        }

        View view = LayoutInflater
                .from(this)
                .inflate(R.layout.input_activation_code_view, null);
        // Not cancelable, so back or an outside tap cannot close it. Only cancel, buy or a
        // successful activation dismiss it.
        activateDialog = new AlertDialog.Builder(this, R.style.AppAlertDialog)
                .setView(view)
                .setCancelable(false)
                .create();

        EditText codeInput = view.findViewById(R.id.et_code);

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = codeInput.getText().toString().trim();
                // The input is trimmed first, so a code of only spaces counts as empty and shows a
                // toast instead of a request.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(ChatImageAct.this, R.string.app_vip_active_code_is_empty);
                } else {
                    activateWithCode(code);
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateDialog.dismiss();
            }
        });

        // The dialog is closed before the buy dialog opens, so only one of the two is shown at a
        // time.
        view.findViewById(R.id.action_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activateDialog.dismiss();
                showBuyCodeDialog();
            }
        });

        activateDialog.show();
        codeInput.requestFocus();
    }


    @Override
    public void onMessageClick(View view, ChatItem item) {
        // Both branches hand the click to the base class handler, so select mode and normal mode
        // behave the same here.
        if (selectMode.get()) {
            super.onMessageClick(view, item);
            return;
        }
        super.onMessageClick(view, item);
    }

    @Override
    public void onSendMessage(String msg, List<ChatMessage> messages) {
        //user msg
        ChatMessage userMsg = new ChatMessage();
        userMsg.msgTime = System.currentTimeMillis();
        // User id 0 is used both for this user row and for the loading reply row below.
        userMsg.userId = 0;
        // A local nickname overrides the session nickname when non-empty; the avatar below uses
        // the same rule with avatarPath.
        userMsg.nickname = StringUtil.isNotEmpty(UserSession.getInstance().localNickname) ?
                UserSession.getInstance().localNickname : UserSession.getInstance().getNickname();

        userMsg.avatar = StringUtil.isNotEmpty(this.avatarPath) ?
                avatarPath : UserSession.getInstance().getAvatar();

        // Request type 1 marks the user row; the loading row below uses 4.
        userMsg.reqType = 1;

        // A timestamp is shown when the list is empty or when more than TIME_GAP has passed since
        // the last row's time.
        if (chatAdapter.getItemCount() > 0) {
            ChatItem lastItem = chatAdapter.getItem(chatAdapter.getItemCount() - 1);
            userMsg.showTime = (userMsg.msgTime - lastItem.getTime()) > AppConstants.TIME_GAP;
        } else {
            userMsg.showTime = true;
        }

        // Prefix and suffix are added only when missing, so resending already-wrapped text does
        // not double them. With prefix "Draw " and msg "a cat", the text becomes "Draw a cat";
        // sending "Draw a cat" again leaves it as is.
        if (prompt != null) {
            userMsg.msg = msg;
            if (StringUtil.isNotEmpty(prompt.msgPrefix)) {
                if (!StringUtil.startsWith(userMsg.msg, prompt.msgPrefix)) {
                    userMsg.msg = prompt.msgPrefix + userMsg.msg;
                }
            }
            if (StringUtil.isNotEmpty(prompt.msgSuffix)) {
                if (!StringUtil.endsWith(userMsg.msg, prompt.msgSuffix)) {
                    userMsg.msg = userMsg.msg + prompt.msgSuffix;
                }
            }
        } else {
            userMsg.msg = msg;
        }

        // Only the last referenced message is attached, as its id and text.
        if (!refMessages.isEmpty()) {
            userMsg.refMsgId = refMessages.get(refMessages.size() - 1).message.id;
            userMsg.refMsg = refMessages.get(refMessages.size() - 1).message.msg;
        }

        MessageItem userItem = new MessageItem(userMsg, this.selectMode, null);
        chatAdapter.addItem(userItem);

        //loading msg
        ChatMessage loadingMsg = new ChatMessage();
        loadingMsg.msgTime = System.currentTimeMillis();
        loadingMsg.userId = 0;
        // The loading row is named after the prompt title, falling back to "ChatGPT" when there is
        // no prompt.
        loadingMsg.nickname = this.prompt != null ? prompt.title : "ChatGPT";
        loadingMsg.reqType = 4;
        if (chatAdapter.getItemCount() > 0) {
            ChatItem lastItem = chatAdapter.getItem(chatAdapter.getItemCount() - 1);
            // The last row here is the user row just added, so the gap is usually tiny and the
            // loading row normally shows no timestamp.
            loadingMsg.showTime = (loadingMsg.msgTime - lastItem.getTime()) > AppConstants.TIME_GAP;
        } else {
            loadingMsg.showTime = true;
        }
        loadingMsg.msg = "";

        // Stored in the shared loadingItem field; requestChatCompletion's callbacks update this
        // row when the response arrives.
        loadingItem = new LoadingItem(loadingMsg);
        loadingItem.state.set(AppConstants.STATE_LOADING);
        chatAdapter.addItem(loadingItem);
        scrollToBottom();

        List<ChatCompletionMessage> requestMessages = new ArrayList<>();
        // History becomes role-tagged messages: rows isAssistant reports true for become
        // "assistant", all others "user". References are cleared only when history was given.
        if (!messages.isEmpty()) {
            for (ChatMessage message : messages) {
                requestMessages.add(new ChatCompletionMessage(message.isAssistant() ? "assistant" : "user", message.msg));
            }
            refMessages.clear();
        }
        // This entry uses the raw msg, without prompt prefix or suffix.
        requestMessages.add(new ChatCompletionMessage(msg));
        // sendRequest builds its request from userItem's text, so the prefixed and suffixed
        // version is what gets posted.
        sendRequest(userItem, requestMessages);
    }

    @Override
    public void onChatCleared() {
        //nothing to do
    }

    @Override
    public void sendRequest(MessageItem userItem, List<ChatCompletionMessage> messages) {
        CompletionRequest request = new CompletionRequest();
        // The prompt is the user row's final text, after prefix and suffix were applied.
        request.prompt = userItem.message.msg;
        // Url and key are reread from preferences on each request, so changes made in settings
        // apply on the next send.
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");

        Map<String, String> headers = buildHeaders();

        // The stored url becomes its image generation endpoint; an empty stored value is passed to
        // UrlUtil.buildImageUrl unchanged.
        String url = UrlUtil.buildImageUrl(apiUrl);

        requestChatCompletion(url, headers, userItem, request);
    }

    /**
     * Sends the code for activation; on success it saves the state locally and then confirms
     * through checkActivation.
     */
    public final void activateWithCode(String code) {
        showLoading();
        ActivateRequest request = new ActivateRequest(code);
        // The device id joins the user id and the code's MD5 with "@": user id 42 gives "42@"
        // followed by the digest.
        request.deviceId = UserSession.getInstance().getUserId() + "@" + Md5Util.md5(code);
        request.deviceInfo = StarWarsApplication.getDeviceInfo();
        addDisposable(ApiRequestFactoryStream
                .getInstance()
                .create(ApiService.class)
                .activate(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<ActivateResponse>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The exception's localized message is shown as is, and the loading
                        // indicator is cleared so the dialog can be used again.
                        ToastUtil.show(ChatImageAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onResult(ActivateResponse activateResponse) {
                        // A null response or one whose isSuccess is false falls to the error toast
                        // built by ErrorParser, and the dialog stays open for another try.
                        if (activateResponse != null && activateResponse.isSuccess()) {
                            UserInfo userInfo = UserSession.getInstance();
                            // Only the code's MD5 is saved as the activation key, while setKeyId
                            // below receives the plain code.
                            userInfo.setActivationKey(Md5Util.md5(code));
                            userInfo.setActivated(true);
                            // The SDK flag is set before saving, so the send click stops asking
                            // for activation right away, without waiting for the follow-up check.
                            StarWarsApplication.setSdkReady(true);
                            UserSession.save();
                            StarWarsApplication.getInstance().setKeyId(code);
                            // The follow-up check runs its own request; its callbacks call
                            // dismissLoading again later, after this callback's own call.
                            checkActivation();
                            activateDialog.dismiss();
                        } else {
                            ToastUtil.show(ChatImageAct.this, ErrorParser.parse(activateResponse));
                        }

                        dismissLoading();
                    }
                }));
    }


    /**
     * Marks the SDK ready again and confirms to the user with a toast.
     */
    public void onActivated() {
        StarWarsApplication.setSdkReady(true);
        ToastUtil.show(this, R.string.app_vip_is_active);
    }

    //start buy
    public final void showBuyCodeDialog() {
        AlertDialogView.DialogBuilder builder = new AlertDialogView.DialogBuilder(this)
                .setTitle(R.string.user_buy_code_title)
                .setMessage(Html.fromHtml(getString(R.string.user_buy_code_desc)))
                .setPositiveText(R.string.btn_buy)
                .setPositiveListener((dialog, action) -> onBuyDialogClick(dialog, action));
        builder.show();
    }

    private void onBuyDialogClick(AlertDialogView alertDialog, DialogAction action) {
        openAccountPage();
    }

    //check activation status once the code has been accepted
    public final void checkActivation() {
        // Unlike checkActiveStatus, there is no login check and no six-hour throttle, and failures
        // are shown to the user.
        CheckRequest request = new CheckRequest();
        request.deviceId = UserSession.getDeviceId();
        String stepKey = UserSession.getInstance().getStepKey();
        if (!TextUtils.isEmpty(stepKey)) {
            request.stepKey = stepKey;
        }
        addDisposable(ApiRequestFactory
                .getInstance()
                .create(ApiService.class)
                .checkStatus(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<CheckResponse>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtil.show(ChatImageAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }

                    @Override
                    public void onResult(CheckResponse checkResponse) {
                        // Success requires both a response and isSuccess, where checkActiveStatus
                        // only looks at isExpired.
                        if (checkResponse != null && checkResponse.isSuccess()) {
                            // Restarts the six-hour window that checkActiveStatus reads, so the
                            // periodic check is skipped for the next six hours.
                            PrefsUtil.putLong("sp_active_check_time_key", System.currentTimeMillis());
                            UserSession.saveCheckInfo(checkResponse.checkInfo);
                            UserSession.save();
                            // activateWithCode may already have dismissed this dialog before this
                            // callback runs.
                            activateDialog.dismiss();
                            onActivated();
                        } else {
                            ToastUtil.show(ChatImageAct.this, ErrorParser.parse(checkResponse));
                        }
                        dismissLoading();
                    }
                })
        );
    }

    public final void openAccountPage() {
        // Fetches a login token so the account page can open already signed in.
        showLoading();
        addDisposable(ApiRequestFactory
                .getInstance()
                .create(ApiService.class)
                .getLoginToken()
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<LoginTokenResponse>() {
                    // With no token the plain account page opens, so the user still lands on it
                    // after an error.
                    @Override
                    public void onFailure(Throwable e) {
                        ActivityNav.openUrl(ChatImageAct.this, "https://accounts.service.example");
                        dismissLoading();
                    }

                    @Override
                    public void onResult(LoginTokenResponse loginTokenResponse) {
                        // The token is appended as a query parameter only when the response
                        // succeeded and carries data.
                        if (loginTokenResponse.isSuccess() && loginTokenResponse.data != null) {
                            ActivityNav.openUrl(ChatImageAct.this, "https://accounts.service.example/auth/token/login?token=" + loginTokenResponse.data.token);
                        } else {
                            ActivityNav.openUrl(ChatImageAct.this, "https://accounts.service.example");
                        }
                        dismissLoading();
                    }
                })
        );
    }

    @Override
    public boolean isMessageSelectable(View v, ChatItem item) {
        return true;
    }

    /**
     * Posts the completion request through the streaming factory. The callbacks turn the loading
     * row into the image url or an error text and clear the sending flag.
     */
    public void requestChatCompletion(String url, Map<String, String> header, MessageItem userItem, CompletionRequest request) {
        addDisposable(ApiRequestFactoryStream
                .getInstance()
                .create(ApiService.class)
                .chatCompletion(url, header, request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new StreamObserver<ChatResponse>() {

                    @Override
                    public void onComplete() {
                        sending.set(false);
                        if (loadingItem != null) {
                            // The row becomes done only if it holds content. An empty row keeps
                            // its loading state but is still redrawn.
                            if (!loadingItem.isEmpty()) {
                                loadingItem.state.set(AppConstants.STATE_DONE);
                            }
                            // The row's position is looked up by identity, because rows may have
                            // been added after it.
                            chatAdapter.notifyItemChanged(chatAdapter.getItems().indexOf(loadingItem));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        sending.set(false);
                        // The exception's message becomes the toast and the loading row's text; if
                        // it is missing or empty, the generic failure string is used.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(ChatImageAct.this, e.getMessage());
                            if (loadingItem != null) {
                                loadingItem.message.msg = e.getMessage();
                                loadingItem.state.set(AppConstants.STATE_ERROR);
                            }
                        } else {
                            if (loadingItem != null) {
                                loadingItem.message.msg = getString(R.string.my_msg_response_fail);
                                loadingItem.state.set(AppConstants.STATE_ERROR);
                            }
                            ToastUtil.show(ChatImageAct.this, R.string.failure);
                        }
                        // The user row is always marked failed, and the last position is redrawn
                        // because the loading row was added last.
                        userItem.state.set(AppConstants.STATE_ERROR);
                        chatAdapter.notifyItemChanged(chatAdapter.getItemCount() - 1);
                    }

                    @Override
                    public void onResult(ChatResponse response) {
                        if (response != null) {
                            // A non-empty data list counts as success; only its first entry's url
                            // is used.
                            if (response.data != null && response.data.size() > 0) {
                                if (prompt != null) {
                                    // With the default prompt from initView, promptId -1 is saved
                                    // on both rows.
                                    userItem.message.promptId = prompt.id;
                                }
                                // The row id insertMessage returns is applied only when positive and
                                // when the message has no id yet, so an existing id is never overwritten.
                                long messageId = MessageDao.insertMessage(userItem.message);
                                if (messageId > 0 && userItem.message.id <= 0) {
                                    userItem.message.id = messageId;
                                }
                                if (loadingItem != null) {
                                    if (prompt != null) {
                                        loadingItem.message.nickname = prompt.title;
                                        loadingItem.message.promptId = prompt.id;
                                    }

                                    // The loading row's text becomes the image url, and the row is
                                    // saved with it.
                                    loadingItem.message.msg = response.data.get(0).url;
                                    long loadingMessageId = MessageDao.insertMessage(loadingItem.message);
                                    if (loadingMessageId > 0 && loadingItem.message.id <= 0) {
                                        loadingItem.message.id = loadingMessageId;
                                    }
                                }
                            } else {
                                // Error mapping is checked in this order: type
                                // "insufficient_quota", then code "invalid_api_key", then type
                                // "server_error", otherwise the generic text followed by the
                                // error.
                                if (response.error != null) {
                                    if (loadingItem != null) {
                                        if (StringUtil.isEqual("insufficient_quota", response.error.type)) {
                                            loadingItem.message.msg = getString(R.string.open_ai_api_insufficient_quota);
                                        } else if (StringUtil.isEqual("invalid_api_key", response.error.code)) {
                                            loadingItem.message.msg = getString(R.string.open_ai_api_invalid_api_key);
                                        } else if (StringUtil.isEqual("server_error", response.error.type)) {
                                            loadingItem.message.msg = getString(R.string.my_msg_server_error);
                                        } else {
                                            loadingItem.message.msg = getString(R.string.my_msg_response_fail);
                                            if (response.error != null) {
                                                // The appended text is the error object's string
                                                // form, on a new line below the generic message.
                                                loadingItem.message.msg += "\n" + response.error;
                                            }
                                        }
                                        ToastUtil.show(ChatImageAct.this, loadingItem.message.msg);
                                    }
                                    userItem.state.set(AppConstants.STATE_ERROR);
                                } else {
                                    // A response with neither data nor an error still marks the
                                    // user row failed, while the loading row keeps its empty text.
                                    userItem.state.set(AppConstants.STATE_ERROR);
                                }
                            }
                        }

                        // Runs after every result, so the loading indicator and the sending flag
                        // are cleared whether or not an image came back.
                        dismissLoading();
                        sending.set(false);
                    }
                })
        );
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Url and key are loaded early, before any send.
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        // A fixed prompt with id -1 is installed, so prompt is non-null for this screen. Its title
        // names the loading rows and later saved replies.
        prompt = new ChatPrompt();
        prompt.id = -1;
        prompt.title = getString(R.string.chat_gpt_prompt_new_images);
        inputEdit.setHint(R.string.chat_images_hint);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_send_container) {
            // Rapid repeat clicks are dropped before any checks run.
            if (ClickThrottle.isFastClick()) return;

            apiUrl = PrefsUtil.getString("app_api_url", "");
            apiKey = PrefsUtil.getString("app_api_key", "");
            // The configuration dialog opens only when both checks hold: apiUrl fails isNotEmpty
            // and apiKey passes isEmpty. A stored url alone, or a key alone, lets the click
            // continue.
            if (!StringUtil.isNotEmpty(apiUrl) && StringUtil.isEmpty(apiKey)) {
                showApiConfigDialog();
                return;
            }
            // Only one request runs at a time; the request callbacks clear this flag.
            if (sending.get()) {
                ToastUtil.show(ChatImageAct.this, R.string.my_msg_is_sending, "CENTER");
                return;
            }

            // Without a ready SDK the activation dialog opens instead of sending; a logged-out
            // user goes to login first.
            if (StarWarsApplication.getInstance().isSdkReady()) {
                sendChatMessage();
            } else {
                showActivationDialog();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated image-chat menu appear.
        getMenuInflater().inflate(R.menu.menu_chat_image, menu);
        return true;
    }

}
