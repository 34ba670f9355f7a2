/*
 * Speaks text by playing an MP3, either one already saved under the app's files directory or one
 * fetched from a remote "audio/speech" endpoint. onHandleIntent sets speakingState, finds or
 * fetches the file named after the intent's timestamp, then calls playAndWait. That method starts
 * playback on the main thread and keeps the worker thread polling until onPlayerStateChanged
 * clears the flag at the ended state. onResult deletes the file once the player reports it
 * finished. A "stop" command in onStartCommand stops the player directly.
 */
package com.ixbevan.star.wars.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.resources.NotificationHelper;
import app.resources.PlayerEvents;
import app.resources.PlayerFinished;
import app.resources.PlayerResult;
import app.resources.PrefsUtil;
import app.resources.StringUtil;
import app.resources.RemoteApi;
import app.resources.TtsRequest;
import app.resources.UrlUtil;

public class WebTTSService extends IntentService implements PlayerEvents.Listener {
    /**
     * True while a text is being fetched or played; playAndWait waits for it to clear.
     */
    public static ObservableBoolean speakingState = new ObservableBoolean(false);
    public String pendingText = "";
    /**
     * Names the audio file; onResult uses it to find the file to delete, so it must not change
     * while a clip plays.
     */
    public String timestamp = "";

    public WebTTSService() {
        super(null);
    }

    /**
     * Registers this service for player and status callbacks before playback, so onResult and
     * onPlayerStateChanged fire.
     */
    private void playFile(File writeFile) {
        AA.getInstance().getPlayer().addPlayerListener(this);
        AA.getInstance().getPlayer().addStatusListener(this);
        AA.getInstance().playFile(writeFile);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(R.string.app_name,
                NotificationHelper.createNotification(
                        this, getString(R.string.chat_gpt_notify_speaking), "com.ixbevan.star.chat.channel")
        );
    }

    @Override
    public void onDestroy() {
        // Unregisters from the player so it holds no callback to a destroyed service.
        AA.getInstance().getPlayer().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            pendingText = intent.getStringExtra("speak_content_key");
            // With timestamp "abc" the file becomes "abc.mp3" inside getFilesDir().
            timestamp = intent.getStringExtra("speak_time_key");
        }
        if (StringUtil.isEmpty(pendingText)) {
            return;
        }
        if (speakingState != null) {
            // Set before any fetch, so playAndWait's loop holds until playback ends.
            speakingState.set(true);
        }
        File writeFile = new File(getFilesDir(), File.separator + timestamp + ".mp3");
        if (writeFile.exists()) {
            playAndWait(writeFile);
        } else {
            // 调用服务方法，获取接口数据
            TtsRequest request = new TtsRequest();
            request.input = pendingText;
            // The stored preference overrides the request's preset voice, which is also the
            // default.
            request.voice = PrefsUtil.getString("app_tts_voice_key", request.voice);
            // Only the returned ttsFile being non-empty is checked. The code assumes RemoteApi
            // wrote audio to the same timestamp-named path.
            if (StringUtil.isNotEmpty(RemoteApi.synthesizeSpeech(
                    this, UrlUtil.endpoint("", "audio/speech"),
                    buildRequestHeaders(), request, timestamp).ttsFile)) {
                playAndWait(writeFile);
            } else {
                // A failed fetch clears the notification and the flag, because no playback will
                // clear them.
                NotificationHelper.cancelNotification(this);
                if (speakingState != null) {
                    speakingState.set(false);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent != null ? intent.getStringExtra("svr_command_key") : null;
        if ("stop".equals(command)) {
            // Any other intent puts the service back in the foreground before it is queued for
            // onHandleIntent.
            AA.getInstance().getPlayer().stop();
        } else {
            startForeground(R.string.app_name,
                    NotificationHelper.createNotification(
                            this, getString(R.string.chat_gpt_notify_speaking), "com.ixbevan.star.chat.channel")
            );
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    @Override
    public void onResult(PlayerResult result) {
        // Deleting on PlayerFinished means a saved clip lasts only until it has been played once.
        if (result instanceof PlayerFinished) {
            File writeFile = new File(getFilesDir(), File.separator + timestamp + ".mp3");
            if (writeFile.exists()) {
                writeFile.delete();
            }
        }
    }

    public Map<String, String> buildRequestHeaders() {
        // 动态设置请求头的键值对
        Map<String, String> requestHeaders = new HashMap<>();
        // Both header values come from AA.getInstance() on every request.
        requestHeaders.put("req-code", AA.getInstance().getCodeId());
        requestHeaders.put("req-key", AA.getInstance().getKeyId());
        return requestHeaders;
    }

    public final void playAndWait(File writeFile) {
        // Playback is posted to the main looper while this worker thread polls every 250 ms. The
        // loop exits only once speakingState is false, and an interrupt just starts the next
        // sleep.
        new Handler(Looper.getMainLooper()).post(() -> playFile(writeFile));
        while (speakingState.get()) {
            try {
                Thread.sleep(250L);
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The ended state is treated as the end of playback: it clears the flag that playAndWait
        // waits on.
        if (playbackState == PlayerEvents.STATE_ENDED && speakingState.get()) {
            NotificationHelper.cancelNotification(this);
            if (speakingState != null) {
                speakingState.set(false);
            }
        }
    }

}
