/*
 * Drives a voice question-and-answer screen. A tap on the action view checks the record-audio
 * permission and toggles speech recognition, whose slice results are gathered in an ordered map
 * and shown live. When recognition succeeds, the final text goes out as a one-message streaming
 * chat request; each "data: " line is parsed into an answer buffer and appended on screen, and the
 * full answer is then shown and handed to text-to-speech. The recording, answering and speaking
 * flags are bound to the layout and block new recordings, and the speaking flag is shared with the
 * TTS service. Listener callbacks and the stream worker run off the main thread and reach views by
 * posting to the handler.
 */
package com.ixbevan.star.ai;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.CodeApp;
import com.ixbevan.star.wars.ext.AppSdk;
import com.ixbevan.star.wars.services.TTSService;
import com.solnorio.android.ui.BaseEnjoyListActivity;
import com.tencent.aai.AAIClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Function;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.resources.ActVoiceBinding;
import app.resources.AudioConfig;
import app.resources.ApiRequestFactory;
import app.resources.ApiRequestFactoryStream;
import app.resources.ApiService;
import app.resources.ActiveCodeRequest;
import app.resources.ApiResponse;
import app.resources.AudioVolumePopup;
import app.resources.ChatChoice;
import app.resources.ChatItem;
import app.resources.ChatMessage;
import app.resources.ChatRequest;
import app.resources.ChatResponse;
import app.resources.CheckResponse;
import app.resources.ClickGuard;
import app.resources.ClientException;
import app.resources.Credential;
import app.resources.DebugConfig;
import app.resources.DeviceListResponse;
import app.resources.Job;
import app.resources.JsonUtil;
import app.resources.LogUtil;
import app.resources.NetworkClient;
import app.resources.PermissionCallback;
import app.resources.PermissionManager;
import app.resources.PrefsUtil;
import app.resources.RecognizeListener;
import app.resources.RecognizeParams;
import app.resources.RecognizeRequest;
import app.resources.RecorderListener;
import app.resources.ResultObserver;
import app.resources.RxTransformers;
import app.resources.SchedulerProvider;
import app.resources.ServiceException;
import app.resources.SliceResult;
import app.resources.StringUtil;
import app.resources.ToastUtil;
import app.resources.UrlUtil;
import app.resources.UserSession;
import app.resources.VisionMessage;

public class VoiceConversationAct extends BaseEnjoyListActivity<ChatItem> implements View.OnClickListener {

    public ActVoiceBinding binding;
    /**
     * toggleRecording refuses to start while answering or speaking is true. answering is set in
     * showFinalResult and cleared in onStreamFinished, in Job.onError, or in askGpt when no
     * endpoint is configured.
     */
    public ObservableBoolean recording = new ObservableBoolean(false);
    public ObservableBoolean answering = new ObservableBoolean(false);
    public ObservableBoolean speaking = new ObservableBoolean(false);

    /**
     * querying turns true on the first parsed chunk and false on a "stop" finish reason or a
     * failure. Among the shown code, requestLoading is only ever cleared, in onStreamFailed.
     */
    public ObservableBoolean requestLoading = new ObservableBoolean();
    public ObservableBoolean querying = new ObservableBoolean();

    /**
     * Both are reloaded from preferences on every askGpt call, and buildHeaders reads apiKey, so
     * headers must be built after that reload.
     */
    public String apiUrl;
    public String apiKey;

    public boolean pending = false;
    /**
     * Reset to false at the start of each stream and checked before each response line; once it is
     * true, reading stops and onSuccess still runs with whatever answer was gathered so far.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);

    // 一个 handler 对象用来把子线程的内容发到主线程
    public AAIClient aaiClient;
    public Handler handler = new Handler();
    /**
     * Built once, lazily, in streamChat; the stream request itself goes through HttpURLConnection.
     */
    public OkHttpClient okHttpClient;
    public AudioVolumePopup volumePopup;

    public int appId = 1253949112; // 请填入你的 appId
    public int projectId = 0; // 个性化语音模型 ID
    public String secretId = "YOUR_SECRET_ID";
    public String secretKey = "YOUR_SECRET_KEY";
    /**
     * Keyed by the slice sequence number as a string. Re-inserting a key keeps its first position,
     * so with slices 0, 1 and then 0 again, formatSegments yields the new text for 0 followed by
     * the text for 1.
     */
    public LinkedHashMap<String, String> segmentResults = new LinkedHashMap<>();

    @Override
    public void onClick(View view) {
        // The action view toggles recording; the output text view replays its current text aloud.
        int viewId = view.getId();
        if (viewId == R.id.cv_action) {
            toggleRecording();
        } else if (viewId == R.id.tv_output) {
            // Reads whatever tvOutput shows, which can also be an error message set by showError.
            String answer = binding.tvOutput.getText().toString();
            if (StringUtil.isNotEmpty(answer)) {
                TTSService.startSpeaking(this, answer);
            }
        }
    }

    /**
     * Runs on the main thread, once for each content piece that parseStreamChunk posts, so the
     * answer grows as it streams in.
     */
    private void appendAnswer(String text) {
        binding.tvOutput.append(text);
        binding.statusText.setText("回答中...");
    }

    /**
     * When the answer is empty, nothing goes to TTS, so the speaking flag set in onStreamFinished
     * is cleared here; otherwise toggleRecording would keep refusing.
     */
    private void showAnswer(StringBuilder answerBuilder) {
        if (answerBuilder.length() > 0) {
            // Only the displayed text is normalized; TTS receives the raw builder text.
            String text = StringUtil.normalizeLines(answerBuilder.toString(), "\n\n");
            binding.tvOutput.setText(text);
            TTSService.startSpeaking(this, answerBuilder.toString());
        } else {
            speaking.set(false);
        }
    }

    private void showError(Throwable throwable) {
        binding.tvOutput.setText(throwable.getMessage());
    }

    /**
     * Null or empty slice texts are skipped and each kept text ends with "\r\n"; an empty map
     * gives an empty string.
     */
    public final String formatSegments(Map<String, String> segmentResults) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : segmentResults.entrySet()) {
            String text = entry.getValue();
            if (StringUtil.isNotEmpty(text)) {
                sb.append(text).append("\r\n");
            }
        }
        return sb.toString();
    }

    /**
     * Called from the worker thread made in startListening; results arrive through the two
     * listener fields below.
     */
    private void startRecognition(RecognizeRequest request, RecognizeParams params) {
        aaiClient.startAudioRecognize(request, recognizeListener, recorderListener, params);
    }

    private void stopRecognition() {
        // Guards against a stop arriving before any recognition was started, for example from the
        // volume popup.
        if (aaiClient != null) {
            aaiClient.stopAudioRecognize();
        }
    }

    /**
     * Callbacks can arrive off the main thread, so every view change here is posted to the
     * handler.
     */
    public final RecognizeListener recognizeListener = new RecognizeListener() {
        @Override
        public void onSegmentSuccess(RecognizeRequest request, SliceResult result, int seq) {
            LogUtil.d("VoiceAct", "语音流on segment success");
            LogUtil.d("VoiceAct", "语音流segment seq =" + seq + "voiceid =" + result.getVoiceId() + "result = " + result.getResult() + "startTime =" + result.getStartTime() + "endTime = " + result.getEndTime());
            LogUtil.d("VoiceAct", "语音流segment success..   ResultJson =" + result.getResultJson());
        }

        @Override
        public void onSliceSuccess(RecognizeRequest request, SliceResult result, int seq) {
            LogUtil.d("VoiceAct", "分片on slice success..");
            LogUtil.d("VoiceAct", "分片slice seq =" + seq + "voiceid =" + result.getVoiceId() + "result = " + result.getResult() + "startTime =" + result.getStartTime() + "endTime = " + result.getEndTime());
            LogUtil.d("VoiceAct", "分片on slice success..   ResultJson =" + result.getResultJson());
            // Stored before formatting so that the slice just received is included in the text
            // shown.
            segmentResults.put(String.valueOf(seq), result.getResult());

            String msg = formatSegments(segmentResults);
            LogUtil.d("VoiceAct", "语音流segment msg=" + msg);
            handler.post(() -> showPartialResult(msg));
        }

        @Override
        public void onRecognizeSuccess(RecognizeRequest request, String result) {
            LogUtil.d("VoiceAct", "识别结束, onSuccess..");
            LogUtil.d("VoiceAct", "识别结束, result = " + result);
            // Handing the final text to showFinalResult is what starts the chat request.
            handler.post(() -> showFinalResult(result));
        }

        @Override
        public void onFailure(RecognizeRequest request, ServiceException serviceException, ClientException clientException, String response) {
            if (response != null) {
                LogUtil.d("VoiceAct", "onFailure response.. :" + response);
                ToastUtil.show(VoiceConversationAct.this, response);
            }
            if (serviceException != null) {
                LogUtil.d("VoiceAct", "onFailure..:" + serviceException);
                ToastUtil.show(VoiceConversationAct.this, serviceException.getMessage());
            }
            if (clientException != null) {
                LogUtil.d("VoiceAct", "onFailure..:" + clientException);
                ToastUtil.show(VoiceConversationAct.this, clientException.getMessage());
            }
        }

        private void showPartialResult(String result) {
            binding.recognizedText.setText(StringUtil.formatText(result));
        }

        // recording is cleared and answering set before askGpt, so a tap during the request is
        // refused rather than starting a new recording.
        private void showFinalResult(String result) {
            binding.recognizedText.setText(result);
            recording.set(false);
            answering.set(true);
            askGpt(result);
        }
    };

    public final RecorderListener recorderListener = new RecorderListener() {
        @Override
        public void onVolumeChanged(RecognizeRequest request, int volume) {
            LogUtil.d("VoiceAct", "onVoiceVolume -> " + volume);
            // The level is stored on the callback thread; only the icon refresh is posted to the
            // main thread.
            volumePopup.setVolumeLevel(volume);
            handler.post(this::updateVolume);
        }

        @Override
        public void onRecordStart(RecognizeRequest request) {
            handler.post(volumePopup::startRecording);
        }


        @Override
        public void onRecordStop(RecognizeRequest request) {
            handler.post(this::onRecordStopped);
        }

        @Override
        public void onRecordEnd() {
        }

        @Override
        public void onRecordData(short[] data, int length) {
        }


        private void updateVolume() {
            volumePopup.updateVolumeIcon();
        }

        private void onRecordStopped() {
            volumePopup.stopRecording();
        }
    };

    /**
     * Code or key logins send req-code and req-key only while the session is logged in, and
     * otherwise only accept; other logins add a bearer Authorization header only when apiKey is
     * non-empty. For example, a non-code login with apiKey "k" gets accept plus "Bearer k".
     */
    public Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("accept", "application/json");
        if (ClickGuard.isCodeLogin() || ClickGuard.isKeyLogin()) {
            if (UserSession.isLoggedIn()) {
                headers.put("req-code", CodeApp.getInstance().getCodeId());
                headers.put("req-key", CodeApp.getInstance().getKeyId());
            }
        } else if (StringUtil.isNotEmpty(apiKey)) {
            headers.put("Authorization", "Bearer " + apiKey);
        }
        return headers;
    }

    /**
     * Debug builds log full request and response bodies. Timeouts are 30 s to connect, 90 s to
     * write and 120 s to read, and connection failures are retried.
     */
    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = ApiRequestFactoryStream.createClientBuilder();
        if (DebugConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Called on the stream worker thread for each data line. Input that does not parse or has no
     * choices is dropped without touching the builder, and a "stop" finish reason on the first
     * choice clears querying and skips that chunk's content. A "\n\n" piece is skipped while the
     * builder is still empty, so chunks "\n\n", "Hi", "\n\n" build "Hi\n\n".
     */
    public void parseStreamChunk(StringBuilder answerBuilder, String json) {
        if (!querying.get()) {
            querying.set(true);
        }

        ChatResponse chunk = JsonUtil.fromJson(json, ChatResponse.class);
        if (chunk != null && chunk.choices != null && !chunk.choices.isEmpty()) {
            String finishReason = chunk.choices.get(0).finishReason;
            if (StringUtil.isEqual(finishReason, "stop")) {
                querying.set(false);
                return;
            }
        } else {
            return;
        }

        for (ChatChoice choice : chunk.choices) {
            ChatMessage delta = choice.delta;
            if (delta == null) {
                continue;
            }
            String content = delta.content;
            if (answerBuilder.length() == 0 && StringUtil.isEqual(content, "\n\n")) {
                continue;
            }
            if (StringUtil.isNotEmpty(content)) {
                answerBuilder.append(content);
                // content is a fresh local on each pass, so every posted lambda appends its own
                // piece.
                handler.post(() -> appendAnswer(content));
            }
        }
    }

    /**
     * Reached after a normal end or an early break on stop. Speaking is set before the text is
     * handed to TTS, which shares this flag through TTSService.speakingState. The answer is shown
     * through the handler, after the appended chunks that the stream worker posted before.
     */
    public void onStreamFinished(StringBuilder answerBuilder) {
        recording.set(false);
        answering.set(false);
        speaking.set(true);
        handler.post(() -> showAnswer(answerBuilder));
    }

    /**
     * Reached from Job.onError; the error text replaces the answer view.
     */
    public void onStreamFailed(Throwable throwable) {
        requestLoading.set(false);
        querying.set(false);
        handler.post(() -> showError(throwable));
    }

    public void streamChat(String url, Map<String, String> headers, ChatRequest request) {
        if (okHttpClient == null) {
            okHttpClient = createHttpClient();
        }

        // A new builder for each request, shared by the worker's chunk parsing and the final
        // onSuccess.
        StringBuilder answerBuilder = new StringBuilder();
        // Cleared so that a stop left over from an earlier stream does not end this one at its
        // first line.
        stopRequested.set(false);

        // run does the blocking request on the worker; onSuccess hands the gathered answer to
        // onStreamFinished, and onError clears all three flags before reporting.
        addDisposable(RxTransformers.executeAndNotify(new Job() {
            @Override
            public void onError(Throwable ex) {
                recording.set(false);
                answering.set(false);
                speaking.set(false);
                // The message may be the error body thrown from run. When it parses with an error
                // field, that field's message is shown and passed on; otherwise the raw exception
                // is reported.
                ChatResponse errorResponse = JsonUtil.fromJson(ex.getMessage(), ChatResponse.class);
                if (errorResponse != null && errorResponse.error != null) {
                    ToastUtil.show(VoiceConversationAct.this, errorResponse.error.message);
                    onStreamFailed(new Throwable(errorResponse.error.message));
                } else {
                    onStreamFailed(ex);
                }
            }

            @Override
            public void run() throws IOException {
                HttpURLConnection connection = null;
                try {
                    // 创建URL和HttpURLConnection
                    URL requestUrl = new URL(url);
                    connection = (HttpURLConnection) requestUrl.openConnection();

                    // Connection timeout is 5 s and read timeout 300 s, allowing long gaps between
                    // streamed lines.
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(5000); // 设置连接超时时间
                    connection.setReadTimeout(300000);  // 设置读取超时时间
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "text/event-stream");

                    //同时添加 User-Agent 请求头
                    connection.setRequestProperty("User-Agent", AppSdk.INSTANCE.getUserAgent());

                    // Caller headers are applied after the fixed ones, which lets them set accept
                    // and authorization values.
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }

                    // 配置允许输出和分块模式
                    connection.setDoOutput(true);
                    // Chunked mode sends the body without a Content-Length header.
                    connection.setChunkedStreamingMode(0);  // 设置分块模式，0表示默认大小的块

                    // 写入请求体
                    try (OutputStream os = connection.getOutputStream();
                         BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8))) {
                        // The try-with-resources closes the writer before the response code is
                        // read, which completes the request body.
                        bw.write(JsonUtil.toJson(request));
                        bw.flush();
                    }

                    // 获取响应码
                    int responseCode = connection.getResponseCode();
                    // Codes from 200 to 399 are read as a stream. Any other code throws with the
                    // error body (or, without one, the status line) as its message, and onError
                    // then tries to parse that message as an ErrorResponse JSON.
                    if (responseCode < 200 || responseCode >= 400) {
                        // Without an error stream, the message falls back to the code and status
                        // text, such as "500 Internal Server Error".
                        if (connection.getErrorStream() == null) {
                            throw new IOException(responseCode + " " + connection.getResponseMessage());
                        }
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                        StringBuilder errorMessage = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            errorMessage.append(line);
                        }
                        reader.close();
                        throw new IOException(errorMessage.toString());
                    } else {
                        // Server-sent event lines are read one at a time; lines without the "data:
                        // " prefix, such as blank separators, are ignored.
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                StandardCharsets.UTF_8))) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                if (stopRequested.get()) {
                                    break;
                                }
                                if (line.startsWith("data: ")) {
                                    // 6 is the length of the "data: " prefix, so only the JSON
                                    // payload is passed on.
                                    String data = line.substring(6);
                                    parseStreamChunk(answerBuilder, data);
                                }
                            }
                        }
                    }
                } finally {
                    // Runs on every path, including the thrown error cases, so the connection is
                    // always released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            public void onSuccess() {
                // Runs after a full read or after a stop-triggered break.
                onStreamFinished(answerBuilder);
            }

        }));
    }


    /**
     * The segment map is cleared so slices from an earlier recording are not shown. The request
     * uses the 16k_zh engine model with dirty-word and punctuation filtering set to 1. The params
     * turn VAD on with a 5000 ms timeout and 80 ms frames, and save the audio.
     */
    public void startListening() {
        if (aaiClient == null) {
            aaiClient = new AAIClient(this, appId, projectId, secretId, new Credential(secretKey));
        }
        segmentResults.clear();
        LogUtil.d("VoiceAct", "taskExist=" + aaiClient.taskExist());

        RecognizeRequest request = new RecognizeRequest.Builder()
                .setConfig(new AudioConfig(false))
                .setEngineModelType("16k_zh")
                .setChannel(0)
                .setResTextFormat(1)
                .setSourceType(0)
                .setFilterDirty(1)
                .setFilterModal(0)
                .setFilterPunc(1)
                .build();

        //动态开启录音
        RecognizeParams params = new RecognizeParams.Builder()
                .setEnableTail(false)
                .setNeedVad(true)
                .setTimeoutMs(5000)
                .setFrameMs(80)
                .setSaveAudio(true)
                .build();

        // Recognition is started on a plain new thread rather than on the main thread.
        new Thread(() -> {
            startRecognition(request, params);
        }).start();
    }


    public void stopListening() {
        LogUtil.d("VoiceAct", "onStopAudioRecord..");
        // Stopping also runs on its own thread; stopRecognition tolerates a missing client.
        new Thread(this::stopRecognition).start();
    }

    /**
     * Takes the first device's active code, exchanges it for a link, and stores that link's "code"
     * query parameter as the code id and the active code as the key id. The map's result carries
     * no data.
     */
    public final void refreshAuthCode() {
        // The map runs on the io scheduler, so the blocking NetworkClient.post inside it is off
        // the main thread. Failures are ignored, and completion dismisses the loading view.
        addDisposable(ApiRequestFactory.getInstance().createService(ApiService.class)
                .observe()
                .map(new Function<DeviceListResponse, CheckResponse>() {
                    @Override
                    public CheckResponse apply(DeviceListResponse response) throws Exception {
                        if (response != null && response.hasDevices()) {
                            String tokenCode = response.devices.get(0).activeCode;
                            ActiveCodeRequest req = new ActiveCodeRequest(tokenCode);
                            ApiResponse authLinkResponse = NetworkClient.post(UrlUtil.getBaseUrl(), req);

                            if (authLinkResponse != null && authLinkResponse.data != null) {
                                if (StringUtil.isNotEmpty(authLinkResponse.data.url)) {
                                    String url = authLinkResponse.data.url;
                                    Uri uri = Uri.parse(url);
                                    if (uri != null) {
                                        // The code id is set only when the URL parses, while the
                                        // key id is set whenever the URL is non-empty.
                                        CodeApp.getInstance().setCodeId(uri.getQueryParameter("code"));
                                    }
                                    CodeApp.getInstance().setKeyId(tokenCode);
                                }
                            }
                        }
                        // The result is always an empty CheckResponse, and onResult ignores it.
                        return new CheckResponse(null);
                    }
                }).subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.applySchedulers())
                .subscribeWith(new ResultObserver<CheckResponse>() {
                    @Override
                    public void onFailure(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onResult(CheckResponse result) {

                    }
                }));
    }

    /**
     * Returns early only for non-key logins with both the URL and the key empty; a URL with no key
     * still goes ahead, with no bearer header.
     */
    public void askGpt(String prompt) {
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        if (!ClickGuard.isKeyLogin()) {
            if (!StringUtil.isNotEmpty(apiUrl) && StringUtil.isEmpty(apiKey)) {
                answering.set(false);
                return;
            }
        }

        ChatRequest request = new ChatRequest();
        request.model = "gpt-3.5-turbo";
        request.stream = true;
        // Only the recognized prompt is sent, as a single VisionMessage, with no earlier turns.
        request.messages = new ArrayList<>();
        VisionMessage message = new VisionMessage();
        message.setText(prompt);
        request.messages.add(message);

        boolean isGpt4Model = StringUtil.isEqual(request.model, "gpt-4")
                || StringUtil.isEqual(request.model, "gpt-4-32k");
        // For these models under code or key login, missing ids start a refresh and drop this
        // question with a toast instead of sending it.
        if (isGpt4Model && (ClickGuard.isKeyLogin() || ClickGuard.isCodeLogin())) {
            String codeId = CodeApp.getInstance().getCodeId();
            String keyId = CodeApp.getInstance().getKeyId();
            if (StringUtil.isEmpty(codeId) || StringUtil.isEmpty(keyId)) {
                refreshAuthCode();
                ToastUtil.show(this, R.string.gpt4_is_querying);
                return;
            }
        }

        // Headers are built here, after apiKey has been reloaded above.
        streamChat(UrlUtil.buildChatUrl(apiUrl), buildHeaders(), request);
    }


    public void toggleRecording() {
        // The permission is checked on every tap, and the toggle runs only in onGranted.
        PermissionManager.with(this)
                .permission(Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (answering.get()) {
                            ToastUtil.show(VoiceConversationAct.this, R.string.voice_conversation_answering);
                            return;
                        } else if (speaking.get()) {
                            ToastUtil.show(VoiceConversationAct.this, R.string.voice_conversation_speaking);
                            return;
                        }

                        // The flag is flipped first, and its new value picks whether to start or
                        // stop listening.
                        recording.set(!recording.get());
                        if (recording.get()) {
                            startListening();
                        } else {
                            stopListening();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.show(VoiceConversationAct.this, R.string.open_record_permission);
                    }
                }).request();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Shares this activity's speaking flag with the TTS service before anything can be spoken.
        TTSService.speakingState = speaking;

        binding = DataBindingUtil.setContentView(this, R.layout.act_voice);
        binding.cvAction.setOnClickListener(this);
        binding.tvOutput.setOnClickListener(this);
        binding.setRecording(recording);
        binding.setAnswering(answering);
        binding.setSpeaking(speaking);
        volumePopup = new AudioVolumePopup(this);
        volumePopup.setAnchorView(binding.cvAction);
        // The popup's stop and cancel states are handled the same way here: both stop recognition.
        volumePopup.setListener(state -> {
            if (state == AudioVolumePopup.RecordingState.TO_STOP || state == AudioVolumePopup.RecordingState.TO_CANCEL) {
                stopListening();
            }
        });
    }

    @Override
    public void onPostInit(Bundle savedInstanceState) {
        super.onPostInit(savedInstanceState);

        // On entry, code or key logins without a code id refresh their ids in the background.
        if (ClickGuard.isCodeLogin() || ClickGuard.isKeyLogin()) {
            String codeId = CodeApp.getInstance().getCodeId();
            if (StringUtil.isEmpty(codeId)) {
                refreshAuthCode();
            }
        }
    }

    @Override
    public void onInitData() {
        // No data is loaded up front, so the loading view is dismissed at once.
        dismissLoading();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.voice_conversation_title);
    }


}
