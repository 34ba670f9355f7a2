/*
 * Speaks text aloud through the speech SDK's SpeechSynthesizer inside a foreground IntentService.
 * startSpeaking starts the service with the text; onCreate puts it in the foreground.
 * onHandleIntent, on the worker thread, rebuilds the synthesizer for the detected language and
 * then blocks in speakText until synthesis ends. stopSpeaking sends a "stop" command that
 * onStartCommand handles on the main thread, so it can reach the shared synthesizer while the
 * worker is still blocked. speakingState reports to observers whether a text is being spoken.
 */
package com.ixbevan.star.wars.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;
import com.microsoft.cognitiveservices.speech.ResultReason;
import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisCancellationDetails;
import com.microsoft.cognitiveservices.speech.SpeechSynthesisResult;
import com.microsoft.cognitiveservices.speech.SpeechSynthesizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.resources.LangUtil;
import app.resources.NotificationHelper;
import app.resources.PrefsUtil;
import app.resources.StringUtil;

public class TTSService extends IntentService {
    /**
     * Set true once synthesis is requested and false after its result is closed.
     */
    public static ObservableBoolean speakingState = new ObservableBoolean(false);
    /**
     * Passed with speechRegion to SpeechConfig.fromSubscription the first time a synthesizer is
     * prepared.
     */
    public static String speechKey = "YOUR_SPEECH_SUBSCRIPTION_KEY";
    public static String speechRegion = "japaneast";
    public String pendingText;

    public SpeechConfig speechConfig;

    public SpeechSynthesizer synthesizer;

    public TTSService() {
        super(null);
    }

    public static void startSpeaking(Context context, String text) {
        Intent intent = new Intent(context, TTSService.class);
        intent.putExtra("speak_content_key", text);
        // startForegroundService obliges the service to call startForeground, which onCreate does.
        context.startForegroundService(intent);
    }

    public static void stopSpeaking(Context context) {
        // 停止正在播放的语音
        Intent intent = new Intent(context, TTSService.class);
        intent.putExtra("svr_command_key", "stop");
        // A stop intent carries no speak_content_key, so when it reaches onHandleIntent
        // getStringExtra gives null for pendingText.
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app_name string resource id doubles as the notification id.
        startForeground(R.string.app_name,
                NotificationHelper.createNotification(
                        this, getString(R.string.chat_gpt_notify_speaking), "com.ixbevan.star.chat.channel")
        );
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            pendingText = intent.getStringExtra("speak_content_key");
        }
        if (StringUtil.isEmpty(pendingText)) {
            return;
        }
        try {
            // Only the first ten characters, or fewer for shorter text, are used for language
            // detection; "Hello there" is checked as "Hello ther".
            prepareSynthesizer(StringUtil.substring(
                    pendingText, 0, Math.min(pendingText.length(), 10)));
            speakText(pendingText);
        } catch (ExecutionException | InterruptedException e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service.
        String command = intent != null ? intent.getStringExtra("svr_command_key") : null;
        if ("stop".equals(command)) {
            if (synthesizer != null) {
                synthesizer.StopSpeakingAsync();
            }
        }
        // super still queues the intent, so stop intents also pass through onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    public final void prepareSynthesizer(String contentForDetect) {
        // Chinese and English voices are read separately, each with its own default.
        String voiceName = PrefsUtil.getString("app_tts_voice_zH_key", "zh-CN-XiaoxiaoNeural");
        String voiceNameEn = PrefsUtil.getString("app_tts_voice_en_key", "en-US-JennyNeural");

        // speechConfig is created once and reused; if fromSubscription throws it stays null.
        if (speechConfig == null) {
            try {
                speechConfig = SpeechConfig.fromSubscription(speechKey, speechRegion);
            } catch (Exception ex) {
                new StringBuilder().append("unexpected ").append(ex.getMessage());
            }

        }

        // Any previous synthesizer is stopped before it is replaced below.
        if (synthesizer != null) {
            synthesizer.StopSpeakingAsync();
        }

        //Reset the synthesizer to switch voices.
        String language = LangUtil.detectLanguage(contentForDetect);
        // Text detected as zh-CN keeps the Chinese voice; any other language uses the English
        // voice. Detected "en-US" with voice "en-GB-NoahNeural" switches the language to "en-GB".
        // Detected "ja-JP" keeps "ja-JP" as the language but still uses the English voice.
        if (!StringUtil.isEqual(language, "zh-CN")) {
            if (StringUtil.isEqual(language, "en-US") &&
                    (StringUtil.isEqual(voiceNameEn, "en-GB-AbbiNeural") ||
                            StringUtil.isEqual(voiceNameEn, "en-GB-NoahNeural"))) {
                language = "en-GB";
            }
            voiceName = voiceNameEn;
        }

        AudioConfig audioConfig = AudioConfig.fromDefaultSpeakerOutput();

        speechConfig.setSpeechSynthesisLanguage(language);
        speechConfig.setSpeechSynthesisVoiceName(voiceName);

        // A new synthesizer is built on every call so the language and voice set above take
        // effect.
        synthesizer = new SpeechSynthesizer(speechConfig, audioConfig);
    }

    // 异步合成语音并获取结果
    public void speakText(String text) throws ExecutionException, InterruptedException {
        // Waits until any earlier speech has stopped before starting the new text.
        synthesizer.StopSpeakingAsync().get();
        Future<SpeechSynthesisResult> speechSynthesisResult = synthesizer.SpeakTextAsync(text);
        if (speakingState != null) {
            speakingState.set(true);
        }
        // Blocks the worker thread until synthesis completes or is cancelled, for example by the
        // stop command.
        SpeechSynthesisResult result = speechSynthesisResult.get();
        NotificationHelper.notify(this, NotificationHelper.createNotification(
                this, getString(R.string.chat_gpt_notify_speaking), "com.ixbevan.star.chat.channel"));
        // Since the two reasons differ, this holds exactly when the reason is Canceled.
        if (result.getReason() != ResultReason.SynthesizingAudioCompleted
                && result.getReason() == ResultReason.Canceled) {
            String cancellationDetails =
                    SpeechSynthesisCancellationDetails.fromResult(result).toString();
            new StringBuilder().append("Error synthesizing. Error detail: ")
                    .append(System.lineSeparator())
                    .append(cancellationDetails)
                    .append(System.lineSeparator())
                    .append("Did you update the subscription info?");
        }

        // Closing the result releases it before the flag is cleared and the notification removed.
        result.close();
        if (speakingState != null) {
            speakingState.set(false);
        }
        NotificationHelper.cancelNotification(this);
    }

}
