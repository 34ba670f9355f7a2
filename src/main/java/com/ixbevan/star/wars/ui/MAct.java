/*
 * Main chat screen that, on top of the inherited chat behaviour, allows sending once an API
 * endpoint or key is set, builds chat-completion requests from the active prompt, and handles taps
 * on message actions. It also runs an activation flow. The dialog collects an e-mail and a code,
 * and requestActivation releases any earlier device binding and then binds a new device id over
 * HTTP. It stores encoded credentials and a derived key, and updateLoginState turns them into the
 * app-wide ready flag. checkActivationCode then rechecks the token and may clear the stored
 * credentials, while update checking shows an upgrade dialog and downloads an APK whose progress
 * arrives through the DownloadListener callbacks into the shared progressDialog.
 */
package com.ixbevan.star.wars.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.StarWarsApplication;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.tasks.TaskIntentService;
import com.ixbevan.star.wars.ui.chat.BaseChatAct;
import com.ixbevan.star.wars.ui.chat.RefMsgAct;
import com.lorrivex.sunflower.assistant.ui.NewGuideActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.resources.ActivateResult;
import app.resources.ActivityNav;
import app.resources.AlertDialogView;
import app.resources.AsyncJob;
import app.resources.ChatCompletionRequest;
import app.resources.ChatItem;
import app.resources.ChatMessage;
import app.resources.ChatMsgColumn;
import app.resources.ChatPrompt;
import app.resources.ClickGuard;
import app.resources.ClickThrottle;
import app.resources.ClipboardUtil;
import app.resources.CodeCheckTask;
import app.resources.DbHelper;
import app.resources.DialogAction;
import app.resources.DialogFactory;
import app.resources.DownloadListener;
import app.resources.FileDownloader;
import app.resources.HttpHelper;
import app.resources.Md5Util;
import app.resources.MessageItem;
import app.resources.PrefsUtil;
import app.resources.PromptMessage;
import app.resources.RxTransformers;
import app.resources.SecurePrefs;
import app.resources.ShareChatDialog;
import app.resources.StringUtil;
import app.resources.Task;
import app.resources.ToastUtil;
import app.resources.UpdateChecker;
import app.resources.UpdateListener;
import app.resources.UrlUtil;
import app.resources.UserSession;
import app.resources.VersionInfo;

/**
 * 主界面
 */
public class MAct extends BaseChatAct implements DownloadListener, UpdateListener {

    /**
     * Created by downloadApk and then updated or dismissed by onProgress, onError and
     * onDownloaded; it is null until the first download starts, which is why every callback checks
     * for null first.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds the activation dialog so that its cancel button and a successful activation in
     * requestActivation can dismiss it; each call to showActivationDialog replaces it.
     */
    public AlertDialog alertDialog;

    /**
     * Beyond the base handling, only the send button is acted on here; every other view id goes
     * only through super.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_send_container) {
            // Rapid repeated taps are dropped before any settings are read or a send is attempted.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Settings are reread on every tap, so a changed URL or key takes effect on the next
            // send; requestChatCompletion later uses these same fields.
            apiUrl = PrefsUtil.getString("app_api_url", "");
            apiKey = PrefsUtil.getString("app_api_key", "");
            // The configuration dialog appears only when both the URL and the key are empty; with
            // either one set, the tap goes on to send, e.g. an empty URL with a non-empty key
            // falls through.
            if (!StringUtil.isNotEmpty(apiUrl)) {
                if (StringUtil.isEmpty(apiKey)) {
                    showApiConfigDialog();
                    return;
                }
            }

            // While a request is in flight the sending flag is set, and a second tap only shows a
            // toast instead of starting another request.
            if (sending.get()) {
                ToastUtil.show(this, R.string.my_msg_is_sending, "CENTER");
                return;
            }

            sendMessage();
        }
    }

    /**
     * A failed download only closes the progress dialog; the exception itself is not shown.
     */
    @Override
    public void onError(Exception ignored) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onProgress(int current, int total) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Both values are divided by 1024 so the bar counts kilobytes, matching the
            // "%1dK/%2dK" format set in downloadApk; 3,145,728 of 10,485,760 bytes shows as
            // 3072K/10240K, and integer division truncates any remainder.
            progressDialog.setMax(total / 1024);
            progressDialog.setProgress(current / 1024);
        }
    }

    @Override
    public void syncData() {
        // The background code check is queued only while activated, so an unactivated app sends no
        // check.
        if (StarWarsApplication.getInstance().isSdkReady()) {
            TaskIntentService.enqueue(this, new CodeCheckTask());
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Logged in here means the ready flag is set, and updateLoginState is what sets that flag.
        return StarWarsApplication.getInstance().isSdkReady();
    }

    @Override
    public void onResult(boolean want, VersionInfo upgrade) {
        // The upgrade dialog is skipped while the activity is finishing so it is not shown on a
        // window that is going away.
        if (want && !isFinishing()) {
            showUpgradeDialog(upgrade);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        // The guide screen opens on top on every init until the guide preference is true; this
        // method never sets it itself.
        if (!PrefsUtil.getBoolean("sp_has_show_guide_key", false)) {
            startActivity(new Intent(this, NewGuideActivity.class));
        }
    }

    @Override
    public void showActivationDialog() {
        // The layout is inflated with no parent because the dialog's own view hierarchy hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.input_activation_code_view_without_login, null);
        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();

        EditText emailEt = view.findViewById(R.id.et_email);
        EditText codeEt = view.findViewById(R.id.et_code);

        // The e-mail is prefilled from the encoded value that a successful activation stores under
        // the same key.
        String email = ClickGuard.decode(PrefsUtil.getString("sp_i_l_key", ""));
        if (!TextUtils.isEmpty(email)) {
            emailEt.setText(email);
        }

        view.findViewById(R.id.action_buy).setOnClickListener(v -> openAccountsPage(v));
        TextView sureTv = view.findViewById(R.id.tv_sure);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // is rejected.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
                    ToastUtil.showText(MAct.this, "E-mail 和 激活码不能为空~");
                    return;
                }

                // Nothing is sent yet; the user first confirms the e-mail in a second dialog, and
                // only that dialog's OK button starts the network call.
                showActiveConfirmDialog(email, code);
            }
        });

        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog and still carries on with sendMessage.
                alertDialog.dismiss();
                sendMessage();
            }
        });

        // With the dialog not cancelable, back presses and outside taps leave it open, so only the
        // sure and cancel buttons close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onMessageAction(View view, ChatItem item) {
        // In selection mode every tap goes to the base handling, so none of the actions below run.
        if (selectMode.get()) {
            super.onMessageAction(view, item);
            return;
        }

        int viewId = view.getId();
        // Taps on a quote tell single from double by timing. The first tap records its time and
        // schedules opening the quoted message after doubleTapTimeout. A second tap inside that
        // window cancels the pending open and scrolls to the quoted message instead; with a
        // timeout of 300 ms, taps at 0 and 200 ms jump in the list.
        if (viewId == R.id.tv_msg_quote && item.message.refMsgId > 0) {
            long lastTime = System.currentTimeMillis();
            if (lastTime - lastTapTime < doubleTapTimeout) {
                // Passing null removes every pending callback and message on this handler, not
                // only the scheduled open.
                handler.removeCallbacksAndMessages(null);
                // Resetting the time makes the next tap count as a first tap again, so a third
                // quick tap does not act as another double tap.
                lastTapTime = 0;

                addDisposable(RxTransformers.executeAsync(new Task<Integer>() {
                    @Override
                    public void onError(Throwable e) {
                        // Ignore
                    }

                    @Override
                    public void onResult(Integer pos) {
                        // -1 means the quoted message is not among the loaded items, so the next
                        // page is loaded; the search is not repeated afterwards here.
                        if (pos < 0) {
                            loadMessages(currentPosition + 1);
                        } else {
                            scrollToIndex(pos);
                        }
                    }

                    @Override
                    public Integer compute() {
                        // Linear search by message id over the loaded items, run off the main
                        // thread; the first match wins.
                        int findIdx = -1;
                        for (int i = 0; i < chatAdapter.getItems().size(); i++) {
                            if (item.message.refMsgId != chatAdapter.getItem(i).message.id) {
                                continue;
                            }
                            findIdx = i;
                            break;
                        }
                        return findIdx;
                    }
                }));
            } else {
                lastTapTime = lastTime;
                handler.postDelayed(() -> {
                    openReplyMessage(item);
                }, doubleTapTimeout);
            }
        } else if (viewId == R.id.tv_message && item.message.id > 0) {
            // A tap on the message text opens the detail screen for that message's own id, while
            // the quote path opens the referenced id.
            Bundle args = new Bundle();
            args.putLong("app_chat_msg_id", item.message.id);
            ActivityNav.start(this, RefMsgAct.class, args);
            overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out);
        } else if (viewId == R.id.tv_del) {
            // Deleting requires activation; without it the activation dialog is shown and nothing
            // is deleted.
            if (!StarWarsApplication.getInstance().isSdkReady()) {
                showActivationDialog();
                return;
            }

            DialogFactory.create(this)
                    .title(R.string.rv_item_to_delete_title)
                    .content(R.string.rv_item_to_delete_content)
                    .positiveText(R.string.btn_ok)
                    .negativeText(R.string.btn_cancel)
                    .onPositive((dialog, action) -> {
                        deleteMessage(item, dialog, action);
                    }).show();
        } else if (viewId == R.id.tv_copy) {
            // The toast appears only when the copy reports success.
            if (ClipboardUtil.copy(this, item.message.msg)) {
                ToastUtil.show(this, R.string.copy_success);
            }
        } else if (viewId == R.id.tv_share_chat) {
            if (!StarWarsApplication.getInstance().isSdkReady()) {
                showActivationDialog();
                return;
            }

            // Sharing builds a question and answer pair. An item with reqType 1 goes first and is
            // followed by the next item; any other item is preceded by the previous item. A
            // neighbour is added only when it is a MessageItem.
            List<ChatItem> shareItems = new ArrayList<>();
            int index = chatAdapter.getItems().indexOf(item);
            if (item.message.reqType == 1) {
                shareItems.add(item);
                ChatItem other = chatAdapter.getItem(index + 1);
                if (other instanceof MessageItem) {
                    shareItems.add(other);
                }
            } else {
                ChatItem other = chatAdapter.getItem(index - 1);
                if (other instanceof MessageItem) {
                    shareItems.add(other);
                }
                shareItems.add(item);
            }

            ShareChatDialog shareDialog = new ShareChatDialog(this, StarWarsApplication.getThemeStyle());
            shareDialog.showMessages(shareItems);
        } else {
            super.onMessageAction(view, item);
        }
    }

    @Override
    public void onDownloaded(String path) {
        // If the activity is finishing, the downloaded file is left in place and not installed.
        if (isFinishing()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        UpdateChecker.installApk(this, path);
    }

    @Override
    public void checkUpdate() {
        try {
            // Per-activity private preferences are handed to the checker, which decides from them
            // whether a check is due.
            SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
            if (UpdateChecker.shouldCheck(preferences)) {
                new UpdateChecker.UpdateCheckerBuilder()
                        .setAppId(getPackageName())
                        .setCacheEnabled(true)
                        .setPreferences(preferences)
                        .setVersionCode(StarWarsApplication.VERSION_CODE)
                        .build()
                        .checkUpdate(this);
            }
        } catch (Exception e) {
            // Any failure while checking is only printed, so update checking never interrupts the
            // screen.
            e.printStackTrace();
        }
    }

    @Override
    public void requestChatCompletion(MessageItem messageItem, List<ChatMessage> newMessages) {
        // Streaming is on unless the setting has been turned off.
        boolean stream = PrefsUtil.getBoolean("app_api_is_stream", true);

        List<ChatMessage> messages = new ArrayList<>();
        float temperature, presencePenalty, frequencyPenalty;
        boolean isConversation;
        if (chatPrompt != null) {
            // A multi-role prompt adds all of its messages in order. Otherwise a non-empty
            // description becomes a single system message at the front, and adding at index 0 of
            // the empty list is the same as appending.
            if (chatPrompt.isMultiRole() && chatPrompt.messages != null && chatPrompt.messages.size() > 0) {
                for (PromptMessage i : chatPrompt.messages) {
                    messages.add(new ChatMessage(i.role, i.desc));
                }
            } else if (StringUtil.isNotEmpty(chatPrompt.desc)) {
                messages.add(0, new ChatMessage("system", chatPrompt.desc));
            }
            temperature = chatPrompt.temperature;
            presencePenalty = chatPrompt.presence_penalty;
            frequencyPenalty = chatPrompt.frequency_penalty;
            isConversation = chatPrompt.isConversation;
        } else {
            // Without an active prompt, the sampling parameters come from the SDK defaults and the
            // request is never treated as a conversation.
            ChatPrompt params = AppSdk.INSTANCE.getPromptParams();
            temperature = params.temperature;
            isConversation = false;
            presencePenalty = params.presence_penalty;
            frequencyPenalty = params.frequency_penalty;
        }

        ChatCompletionRequest body = new ChatCompletionRequest();
        body.temperature = temperature;
        body.presence_penalty = presencePenalty;
        body.frequency_penalty = frequencyPenalty;
        body.stream = stream;
        // The flag is used once: it is cleared right after, so only this request uses the fixed
        // model and later ones go back to the prompt's model or the default string.
        if (useGpt4.get()) {
            body.model = "gpt-4";
            useGpt4.set(false);
        } else {
            body.model = chatPrompt != null ? chatPrompt.getModel() : "gpt-3.5-turbo";
        }

        Map<String, String> headers = new HashMap<>();
        String url = UrlUtil.buildChatUrl(apiUrl);
        // An Authorization header is sent only when a key is set, so with only a URL configured
        // the request goes out without one.
        if (StringUtil.isNotEmpty(apiKey)) {
            headers.put("Authorization", "Bearer " + apiKey);
        }
        // The prompt prefix and the new messages are passed separately; startChatRequest decides
        // how they are joined, depending on isConversation.
        startChatRequest(url, headers, messageItem, body, isConversation, messages, newMessages);
    }

    @Override
    public boolean onMessageLongClick(View view, ChatItem item) {
        // Returning true consumes the long click, so no further long-click handling runs.
        return true;
    }

    public final void showUpgradeDialog(VersionInfo info) {
        // The version string itself is the preference key. The ignore button stores true under it,
        // so that version never prompts again, while a newer version with a different string still
        // does.
        if (PrefsUtil.getBoolean(info.version, false)) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_upgrade, info.version, info.versionName))
                .setMessage(info.changelog)
                .setCancelable(true)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download starts only with storage permission; otherwise only a toast
                        // explains why.
                        if (hasStoragePermission()) {
                            downloadApk(info);
                        } else {
                            ToastUtil.show(MAct.this, R.string.storage_permission_permission);
                        }
                    }
                })
                .setNeutralButton(R.string.btn_browser, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityNav.openUrl(MAct.this, UrlUtil.downloadPageUrl());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_ignore_ver, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsUtil.put(info.version, Boolean.TRUE);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    public final void downloadApk(VersionInfo info) {
        // Without a download URL, nothing happens and no progress dialog is created.
        if (TextUtils.isEmpty(info.downloadUrl)) {
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.download_apk, info.versionName));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The two integer placeholders receive the kilobyte values set by onProgress.
        progressDialog.setProgressNumberFormat("%1dK/%2dK");
        // Not cancelable, so the dialog closes only through onError or onDownloaded.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The APK is named after the version string, so the same version downloads to the same
        // file name.
        String fileName = info.version + ".apk";
        // From Android 10 on, the public Downloads folder is used only under legacy storage;
        // otherwise the app-specific "apks" folder is used. Older versions always use public
        // Downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                FileDownloader.download(info.downloadUrl,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                        fileName, this);
            } else {
                FileDownloader.download(info.downloadUrl, getExternalFilesDir("apks").getPath(),
                        fileName, this);
            }
        } else {
            FileDownloader.download(info.downloadUrl,
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(),
                    fileName, this);
        }
    }

    /**
     * Opens the accounts web page from the buy action in the activation dialog.
     */
    private void openAccountsPage(View v) {
        ActivityNav.openUrl(this, "https://accounts.example");
    }

    private void openReplyMessage(ChatItem item) {
        Bundle args = new Bundle();
        args.putLong("app_chat_msg_id", item.message.refMsgId);
        ActivityNav.start(this, RefMsgAct.class, args);
        overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out);
        // Clearing the tap time after the delayed open makes the next tap on a quote count as a
        // first tap.
        lastTapTime = 0;
    }

    private void deleteMessage(ChatItem item, AlertDialogView view, DialogAction action) {
        // The item leaves the list first, and then its row is deleted by _id, with the id
        // converted to a string.
        chatAdapter.remove(item);
        DbHelper.delete(ChatMsgColumn.tableName(), ChatMsgColumn._id.name(), item.message.id + "");
    }

    public final void showActiveConfirmDialog(String email, String activeCode) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_msg_title_remind)
                .setMessage(getString(R.string.app_active_confirm_email, email))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                    // OK starts the activation; cancel only closes this confirmation, so the
                    // activation dialog stays open.
                    requestActivation(email, activeCode);
                }).show();
    }

    public final void requestActivation(String email, String activeCode) {
        new AsyncJob<ActivateResult>() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public ActivateResult doInBackground() throws Exception {
                // Find and release the device id this code was bound with before
                String oldDeviceId = PrefsUtil.getString("sp_dv_id_key", "");
                // With no stored id, three candidates are tried in turn: the bare e-mail, then
                // e-mail@md5(code), then e-mail@@md5(code). The first one the server accepts is
                // kept, and an empty value means none was released. If the bare e-mail is
                // accepted, the id stays empty.
                if (TextUtils.isEmpty(oldDeviceId)) {
                    if (!deactivateDeviceWithId(email, activeCode).isSuccess()) {
                        oldDeviceId = email + "@" + Md5Util.md5(activeCode);
                        if (!deactivateDeviceWithId(oldDeviceId, activeCode).isSuccess()) {
                            oldDeviceId = email + "@@" + Md5Util.md5(activeCode);
                            if (!deactivateDeviceWithId(oldDeviceId, activeCode).isSuccess()) {
                                oldDeviceId = "";
                            }
                        }
                    }
                } else if (!deactivateDeviceWithId(oldDeviceId, activeCode).isSuccess()) {
                    oldDeviceId = "";
                }

                String newDeviceId;
                // The new id alternates separators. If the old id is empty or contains "@@", the
                // new one uses "@"; otherwise it uses "@@". Releasing e@md5 leads to binding
                // e@@md5, and the next activation goes back to e@md5.
                if (TextUtils.isEmpty(oldDeviceId) || StringUtil.contains(oldDeviceId, "@@")) {
                    newDeviceId = email + "@" + Md5Util.md5(activeCode);
                } else {
                    newDeviceId = email + "@@" + Md5Util.md5(activeCode);
                }

                ActivateResult result = new ActivateResult();
                // The connection is opened outside the inner try, so a failure here leaves
                // doInBackground as an exception rather than being caught below.
                HttpURLConnection urlConnection = HttpHelper.openConnection("v1/simple/code/active", "POST");
                try {
                    // Any failure in the request or parsing is only printed, and the result
                    // returns with whatever fields were set before it.
                    try {
                        JSONObject params = new JSONObject();
                        params.put("code", activeCode);
                        params.put("device_id", newDeviceId);
                        params.put("device_info", HttpHelper.deviceInfo());
                        params.put("email", email);

                        OutputStream outputStream = urlConnection.getOutputStream();
                        outputStream.write(params.toString().getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                        outputStream.close();

                        int responseCode = urlConnection.getResponseCode();
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = urlConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String out;
                            while ((out = reader.readLine()) != null) {
                                sb.append(out);
                            }

                            JSONObject body = new JSONObject(sb.toString());
                            // Missing fields fall back to 0 and an empty token.
                            result.code = body.has("code") ? body.getInt("code") : 0;
                            result.token = body.has("token") ? body.getString("token") : "";
                            if (result.isSuccess()) {
                                // The device id is stored only on success, so the next activation
                                // starts by releasing exactly this id.
                                PrefsUtil.put("sp_dv_id_key", newDeviceId);
                            }
                            if (StarWarsApplication.getInstance().isDebug()) {
                                new StringBuilder().append("response is ").append(sb.toString());
                            }
                        } else  if (StarWarsApplication.getInstance().isDebug()) {
                            new StringBuilder().append("response status is ").append(responseCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (urlConnection != null) {
                        // The connection is released whether or not the request succeeded.
                        urlConnection.disconnect();
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(ActivateResult t) throws Exception {
                // A null result is reported as a failed activation.
                if (t == null) {
                    ToastUtil.show(MAct.this, R.string.user_active_fail);
                    return;
                }

                if (t.isSuccess()) {
                    // These three encoded values are the same keys that updateLoginState decodes.
                    PrefsUtil.put("sp_i_l_key", ClickGuard.encode(email));
                    PrefsUtil.put("sp_e_c_key", ClickGuard.encode(activeCode));
                    PrefsUtil.put("sp_t_k_key", ClickGuard.encode(t.token));

                    // The derived key md5(token + e-mail + code) is stored under the e-mail.
                    // updateLoginState recomputes it and compares, so a change to any of the three
                    // values clears the ready state.
                    String privateKey = Md5Util.md5(t.token + email + activeCode);
                    SecurePrefs.put(email, privateKey);

                    updateLoginState();

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    ToastUtil.show(MAct.this, R.string.pro_active_success);
                    // Right after activating, the stored device id and the fresh token are checked
                    // once, which also fetches the first step key.
                    checkActivationCode(PrefsUtil.getString("sp_dv_id_key", ""), t.token);
                } else if (t.isLimitReached()) {
                    new AlertDialog.Builder(MAct.this)
                            .setTitle(R.string.btn_unbind_device)
                            .setMessage(R.string.unbind_device_desc)
                            .setPositiveButton(R.string.btn_unbind_device, (dialog, which) -> {
                                dialog.dismiss();
                                ActivityNav.openUrl(MAct.this, "https://accounts.example");
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                } else {
                    ToastUtil.showText(MAct.this, t.getActivateMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors from the job are shown as a toast with the exception's message.
                ToastUtil.showText(MAct.this, e.getMessage());
            }
        }.execute();
    }

    public final void checkActivationCode(String deviceId, String token) {
        // Without both a device id and a token there is nothing to check, so no request is made.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(token)) {
            return;
        }

        new AsyncJob<ActivateResult>() {

            @Override
            public void onFinish() {
            }

            @Override
            public ActivateResult doInBackground() throws Exception {
                ActivateResult result = new ActivateResult();
                HttpURLConnection urlConnection = HttpHelper.openConnection("v1/simple/code/check", "POST");
                try {
                    try {
                        // The token travels in a request header, while the device id goes in the
                        // JSON body.
                        urlConnection.setRequestProperty("token", token);

                        JSONObject params = new JSONObject();
                        params.put("device_id", deviceId);
                        // The step key from the previous check, stored encoded, is sent back
                        // decoded; a successful check returns the next one.
                        String stepKey = PrefsUtil.getString("sp_step_key", "");
                        if (!TextUtils.isEmpty(stepKey)) {
                            params.put("step_key", ClickGuard.decode(stepKey));
                        }

                        OutputStream outputStream = urlConnection.getOutputStream();
                        outputStream.write(params.toString().getBytes(StandardCharsets.UTF_8));
                        outputStream.flush();
                        outputStream.close();

                        int responseCode = urlConnection.getResponseCode();
                        if (StarWarsApplication.getInstance().isDebug()) {
                            new StringBuilder().append("response status is ").append(responseCode);
                        }

                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = urlConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            StringBuilder sb = new StringBuilder();
                            String out;
                            while ((out = reader.readLine()) != null) {
                                sb.append(out);
                            }
                            JSONObject body = new JSONObject(sb.toString());
                            result.code = body.has("code") ? body.getInt("code") : 0;
                            JSONObject data = body.has("data") ? body.getJSONObject("data") : null;
                            if (data != null) {
                                // getString throws if step_key is missing; the catch below keeps
                                // the code already parsed, so the result can still report success
                                // without a key.
                                result.key = data.getString("step_key");
                            }
                            if (StarWarsApplication.getInstance().isDebug()) {
                                new StringBuilder().append("response is ").append(sb.toString());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
                return result;
            }

            @Override
            public void onSuccess(ActivateResult t) throws Exception {
                // The new step key is stored and the session token set only when the server
                // returned a key.
                if (t.isSuccess()) {
                    if (!TextUtils.isEmpty(t.key)) {
                        PrefsUtil.put("sp_step_key", ClickGuard.encode(t.key));
                        UserSession.getInstance().setToken(token);
                    }
                } else if (t.isCodeInvalid()) {
                    PrefsUtil.remove("sp_t_k_key");
                    PrefsUtil.remove("sp_step_key");
                    PrefsUtil.remove("sp_a_k_key");
                    SecurePrefs.prefs.edit().clear().apply();
                    updateLoginState();
                }
            }
        }.execute();
    }

    /**
     * A blocking network call, run here from doInBackground in requestActivation. deviceId is set
     * on the result only when the server reports success, and any exception returns the default
     * result.
     */
    public final ActivateResult deactivateDeviceWithId(String deviceId, String activateCode) {
        ActivateResult result = new ActivateResult();
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = HttpHelper.openConnection("v2/simple/code/deactive_with_device_id", "POST");
            JSONObject params = new JSONObject();
            params.put("device_id", deviceId);
            params.put("code", activateCode);

            OutputStream outputStream = urlConnection.getOutputStream();
            outputStream.write(params.toString().getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
            outputStream.close();

            int responseCode = urlConnection.getResponseCode();
            if (StarWarsApplication.getInstance().isDebug()) {
                new StringBuilder().append("response status is ").append(responseCode);
            }

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                String out;
                while ((out = reader.readLine()) != null) {
                    sb.append(out);
                }
                JSONObject body = new JSONObject(sb.toString());
                result.code = body.has("code") ? body.getInt("code") : 0;
                if (StarWarsApplication.getInstance().isDebug()) {
                    new StringBuilder().append("response is ").append(sb.toString());
                }
                if (result.isSuccess()) {
                    result.deviceId = deviceId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return result;
    }

    public final void updateLoginState() {
        String token = ClickGuard.decode(PrefsUtil.getString("sp_t_k_key", ""));
        String dynamicKey = ClickGuard.decode(PrefsUtil.getString("sp_e_c_key", ""));
        String email = ClickGuard.decode(PrefsUtil.getString("sp_i_l_key", ""));
        String genKey = Md5Util.md5(token + email + dynamicKey);
        String localKey = SecurePrefs.prefs.getString(email, "");
        // Ready only when a token is stored and the rebuilt key equals the one saved at
        // activation. After checkActivationCode wipes the secure preferences, the stored key reads
        // as empty and no longer matches, and with no token stored the result is false whatever
        // the keys are.
        StarWarsApplication.setSdkReady(!TextUtils.isEmpty(token) && StringUtil.isEqual(genKey, localKey));
    }
}
