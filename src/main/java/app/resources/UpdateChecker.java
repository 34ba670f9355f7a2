/*
 * Asks a remote endpoint whether a newer app version exists and reports the answer to an
 * UpdateListener. An optional SharedPreferences cache holds the latest version and the time of the
 * last check. UpdateCheckerBuilder collects the settings, and build() copies them into an
 * UpdateChecker. checkUpdate stores the listener and starts checkLatestVersion, which fetches JSON
 * on a background thread with AsyncTask and handles the outcome in onPostExecute on the main
 * thread. installApk opens the APK file at a given path through a FileProvider URI for the system
 * installer.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateChecker {

    public UpdateListener listener;
    public boolean debug;
    public boolean cacheEnabled;
    public int versionCode;
    public String url;
    public String appId;
    public SharedPreferences preferences;

    public UpdateChecker(UpdateCheckerBuilder builder) {
        appId = builder.appId;
        url = builder.url;
        versionCode = builder.versionCode;
        preferences = builder.preferences;
        debug = builder.debug;
        cacheEnabled = builder.cacheEnabled;
    }

    /**
     * The authority is the package name plus ".fileprovider", so a matching FileProvider must be
     * declared. The read-URI grant lets the installer open the content URI, and NEW_TASK allows
     * starting the activity from a non-activity context.
     */
    public static void installApk(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(url);
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns true when at least five minutes (300000 ms) have passed since sp_check_time; with no
     * stored time, the default -1 makes the difference huge, so the check passes.
     */
    public static boolean shouldCheck(SharedPreferences sp) {
        // 获取上一次检测时间
        long checkTime = sp.getLong("sp_check_time", -1);
        long now = System.currentTimeMillis();
        return (now - checkTime) >= 1000 * 60 * 5;
    }

    public final void checkLatestVersion() {
        new AsyncTask<Boolean, Integer, UpdateResponse>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public UpdateResponse doInBackground(Boolean... booleans) {
                HttpURLConnection connection = null;
                UpdateResponse result = null;
                try {
                    // The configured URL goes through UrlUtil.redirect before connecting, and the
                    // AppId header carries appId; the read timeout is 5 s and the connect timeout
                    // is 10 s.
                    connection = (HttpURLConnection) new URL(UrlUtil.redirect(url)).openConnection();
                    connection.setReadTimeout(5 * 1000);
                    connection.setConnectTimeout(10 * 1000);
                    connection.setRequestProperty("AppId", appId);
                    int responseCode = connection.getResponseCode();
                    // Any non-200 status or exception leaves result null, which onPostExecute
                    // treats as a failed request.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        result = new Gson().fromJson(new InputStreamReader(inputStream), UpdateResponse.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return result;
            }

            @Override
            public void onPostExecute(final UpdateResponse result) {
                // A response counts only when it parsed and isSuccess() is true; otherwise the
                // cache fallback in the else branch runs.
                boolean hasLatest = result != null && result.isSuccess();
                if (hasLatest) {
                    VersionInfo latestVersion = result.data;
                    // 如果有最新版本
                    if (latestVersion != null) {
                        // The version is cached only when it is newer than versionCode, so an
                        // older or equal version leaves any previously cached entry in place.
                        if (cacheEnabled && latestVersion.versionCode > versionCode) {
                            if (preferences != null) {
                                SharedPreferences.Editor editor = preferences.edit();
                                if (latestVersion.versionCode > versionCode) {
                                    // 有最新版本，保存缓存数据
                                    editor.putString("sp_latest_version", new Gson().toJson(latestVersion));
                                }
                                // 提交
                                editor.apply();
                            }
                        }

                        // 联网检测成功
                        if (listener != null) {
                            // The listener gets whether the remote versionCode is above the local
                            // one (for example 12 > 10 gives true), along with the full
                            // VersionInfo.
                            listener.onResult(latestVersion.versionCode > versionCode, latestVersion);
                        }
                    }

                    // 马上写入最新时间
                    if (preferences != null) {
                        // 如果没有更新版本，才写入这个时间
                        if (result.data != null && result.data.versionCode <= versionCode) {
                            // The check time is saved only when no newer version exists, so a
                            // later shouldCheck call still returns true while an update is
                            // pending.
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putLong("sp_check_time", System.currentTimeMillis());
                            // 提交
                            editor.apply();
                        }
                    }
                } else {
                    VersionInfo latestVersionFromCache = null;
                    // On failure with the cache enabled, a previously stored version is reported
                    // instead of an error, and the return skips onError.
                    if (cacheEnabled && preferences != null) {
                        // 拿缓存版本
                        String json = preferences.getString("sp_latest_version", "");
                        // 处理数据
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                latestVersionFromCache = new Gson().fromJson(json, VersionInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (latestVersionFromCache != null && listener != null) {
                                listener.onResult(latestVersionFromCache.versionCode > versionCode, latestVersionFromCache);
                                return;
                            }
                        }
                    }

                    // 网络连接失败
                    if (listener != null) {
                        // Reached on failure when caching is off, nothing is cached, or the cached
                        // JSON could not be read.
                        listener.onError(new Exception("checkLatestVersion fail..."));
                    }
                }
            }
        }.execute();
    }

    public void checkUpdate(UpdateListener listener) throws Exception {
        // Caching requires preferences, so this throws before any network work starts.
        if (cacheEnabled && preferences == null) {
            throw new Exception("cache is enable, must setSharedPreferences...");
        }
        // The listener is kept in a field that onPostExecute reads later, so a second call
        // replaces the listener for any check still in flight.
        this.listener = listener;
        checkLatestVersion();
    }

    public static class UpdateCheckerBuilder {

        public String appId;
        public String url;
        public int versionCode;
        public boolean debug;
        public boolean cacheEnabled;
        public SharedPreferences preferences;

        /**
         * Starts with the default endpoint URL and versionCode 0; appId, preferences and both
         * flags stay unset until their setters are called.
         */
        public UpdateCheckerBuilder() {
            url = "https://updates.example/api/v2/upgrade/pull"; // 默认检测地址
            versionCode = 0;
        }

        /**
         * Static accessors that read fields straight from the given builder instance.
         */
        public static String getAppId(UpdateCheckerBuilder me) {
            return me.appId;
        }

        public static String getUrl(UpdateCheckerBuilder me) {
            return me.url;
        }

        public static int getVersionCode(UpdateCheckerBuilder me) {
            return me.versionCode;
        }

        public static SharedPreferences getPreferences(UpdateCheckerBuilder me) {
            return me.preferences;
        }

        public static boolean isDebug(UpdateCheckerBuilder me) {
            return me.debug;
        }

        public static boolean isCacheEnabled(UpdateCheckerBuilder me) {
            return me.cacheEnabled;
        }

        /**
         * Copies the builder's current fields into a new UpdateChecker; later setter calls on the
         * builder do not change it.
         */
        public UpdateChecker build() {
            return new UpdateChecker(this);
        }

        public UpdateCheckerBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public UpdateCheckerBuilder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public UpdateCheckerBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public UpdateCheckerBuilder setPreferences(SharedPreferences preferences) {
            this.preferences = preferences;
            return this;
        }
    }

}
