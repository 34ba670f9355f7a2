/*
 * Opens a connection to a path under ApiConfig's base URL, already set up as a JSON request with
 * timeouts, and exposes the device info the application supplies. The caller then writes any body
 * and reads the response.
 */
package app.resources;

import com.ixbevan.star.wars.StarWarsApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Plain JSON requests to the maker's server. */
public class HttpHelper {
    public static HttpURLConnection openConnection(String path, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // Only GET leaves output off; any other method, POST for example, may write a request
        // body.
        connection.setDoOutput(!"GET".equals(method));
        // 10 s to connect and 20 s per read, after which the connection throws a
        // SocketTimeoutException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("Content-Type", "application/json");
        return connection;
    }

    public static String deviceInfo() {
        return StarWarsApplication.getDeviceInfo();
    }
}
