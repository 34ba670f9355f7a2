/*
 * Wraps a Retrofit service in static methods that each run one request synchronously on the
 * calling thread. initService must run first, because every request method reaches the service
 * through getService and calls it immediately. Errors are folded into return values rather than
 * thrown from the call: check and chat calls return a response object holding the status code and
 * message, the submit calls return false, and queryResult returns null. Before a chat request is
 * sent, sendMessages turns local image paths into inline base64 data URLs, and synthesizeSpeech
 * writes the returned audio into the app's internal files directory.
 */
package app.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RemoteApi {

    /**
     * Shared by every request method; it stays null until initService assigns it.
     */
    public static SyncApiService service;

    public static CheckResponse fetchStep(String deviceId, String stepKey) {
        CheckRequest request = new CheckRequest();
        request.deviceId = deviceId;
        // The step key is set only when it is non-empty, so an empty string is treated the same as
        // null.
        if (!TextUtils.isEmpty(stepKey)) {
            request.stepKey = stepKey;
        }
        Call<CheckResponse> call = getService().check(request);
        try {
            Response<CheckResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                // The code and message are joined with no separator, so a 404 with message "Not
                // Found" gives the text "404Not Found".
                CheckResponse result = new CheckResponse(response.code() + response.message());
                result.code = response.code();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new CheckResponse(e.getMessage());
        }
    }

    /**
     * Only a 2xx status counts as success and the response body is ignored; any exception thrown
     * while executing is caught and gives false.
     */
    public static boolean submitDeviceInfo(String stepKey, String deviceId, String deviceInfo) {
        ActivateRequest request = new ActivateRequest(stepKey);
        request.deviceId = deviceId;
        request.deviceInfo = deviceInfo;
        Call<ActivateResponse> call = getService().activate(request);
        try {
            Response<ActivateResponse> response = call.execute();
            if (response.isSuccessful()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean submitStatus(String stepKey) {
        Call<ActivateResponse> call = getService().status(new DeactivateRequest(stepKey));
        try {
            Response<ActivateResponse> response = call.execute();
            if (response.isSuccessful()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static SyncApiService getService() {
        return service;
    }

    /**
     * The file is decoded and then re-encoded as JPEG at quality 100, whatever its original
     * format. If the path cannot be decoded, the exception that follows is caught and the result
     * is "".
     */
    public static String encodeImageToBase64(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            byte[] imageBytes = outputStream.toByteArray();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }

    public static void initService(Retrofit retrofit) {
        RemoteApi.service = retrofit.create(SyncApiService.class);
    }

    public static void inlineImage(VisionContentPart msg) {
        if (!msg.hasImage()) {
            return;
        }
        // The url is read as a local file path. It is replaced only when encoding succeeds, so an
        // unreadable path keeps its original url.
        if (msg.image_url != null && StringUtil.isNotEmpty(msg.image_url.url)) {
            String base64 = encodeImageToBase64(msg.image_url.url);
            if (StringUtil.isNotEmpty(base64)) {
                msg.image_url.url = "data:image/jpeg;base64," + base64;
            }
        }
    }

    public static void inlineImages(VisionMessage entity) {
        if (entity.visionMsg != null) {
            entity.visionMsg.forEach(msg -> inlineImage(msg));
        }
    }

    public static ChatResponse synthesizeSpeech(Context context, String stepKey, Map<String, String> headers,
                                                SpeechOptions body, String uuid) {
        Call<ResponseBody> call = getService().synthesizeSpeech(stepKey, headers, body);
        try {
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                ChatResponse result = new ChatResponse(response.code() + response.message());
                result.code = response.code();
                return result;
            }
            // 保存音频到本地（内部存储）
            ChatResponse result = new ChatResponse(response.code() + response.message());
            result.code = response.code();
            // The leading separator still puts the file inside the files directory, for example
            // filesDir/abc.mp3 when uuid is "abc".
            String savePath = new File(context.getFilesDir(), File.separator + uuid + ".mp3").getAbsolutePath();
            // try-with-resources closes the body even when saving throws.
            try (ResponseBody responseBody = response.body();) {
                if (responseBody != null) {
                    saveStream(responseBody.byteStream(), savePath);
                    result.ttsFile = savePath;
                }
            } catch (IOException e) {
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new ChatResponse(e.getMessage());
        }
    }

    /**
     * Unlike the chat calls, this returns null both for an unsuccessful status and for an
     * exception, so callers cannot tell the two apart.
     */
    public static QueryResponse queryResult(String stepKey, QueryRequest request) {
        Call<QueryResponse> call = getService().query(stepKey, request);
        try {
            Response<QueryResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates or truncates the file at path and copies in 8 KB chunks. It closes both streams,
     * including the caller's input stream, also when the copy fails.
     */
    public static void saveStream(InputStream inputStream, String path) throws IOException {
        try (inputStream; OutputStream out = Files.newOutputStream(Paths.get(path))) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, 8192)) != -1) {
                out.write(buffer, 0, bytesRead);   // 逐块写入
            }
        }
    }

    public static ChatResponse sendChat(String stepKey, Map<String, String> params,
                                        ChatOptions body) {
        Call<ChatResponse> call = getService().sendChat(stepKey, params, body);
        try {
            Response<ChatResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                ChatResponse result = new ChatResponse(response.code() + response.message());
                result.code = response.code();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ChatResponse(e.getMessage());
        }
    }

    public static ChatResponse sendMessages(String stepKey, Map<String, String> params, ChatRequest body) {
        // The caller's request is changed in place: after this runs, every local image path in its
        // messages is a data URL, even if the request then fails.
        if (body.messages != null) {
            body.messages.forEach(msg -> inlineImages(msg));
        }
        Call<ChatResponse> call = getService().sendMessages(stepKey, params, body);
        try {
            Response<ChatResponse> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                ChatResponse result = new ChatResponse(response.code() + response.message());
                result.code = response.code();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ChatResponse(e.getMessage());
        }
    }
}
