/*
 * Sends an object as a JSON POST body and reads the reply as an ApiResponse, blocking the calling
 * thread; both directions use the shared AppConfig Gson.
 */
package app.resources;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A blocking JSON POST to a maker address. */
public class NetworkClient {
    /** Null when the request fails or the status is not 2xx. */
    public static ApiResponse post(String url, Object body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(UrlUtil.redirect(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                // The body stream is closed before the status is read, which ends the request
                // body.
                out.write(AppConfig.gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            // Integer division keeps only the hundreds: 204 gives 2 and passes, while 304 gives 3
            // and returns null.
            if (connection.getResponseCode() / 100 != 2) return null;
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return AppConfig.gson.fromJson(in, ApiResponse.class);
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every return and on failure, releasing the connection.
            if (connection != null) connection.disconnect();
        }
    }
}
