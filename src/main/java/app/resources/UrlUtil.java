package app.resources;

import java.net.URI;

/** Endpoints of the user's chat API (an empty API URL means the maker's) and of the maker's server. */
public class UrlUtil {

    public static String getBaseUrl() {
        return ApiConfig.getBaseUrl();
    }

    /** The chat completions URL of an API URL given as host, as ".../v1" or as the full endpoint. */
    public static String buildChatUrl(String apiUrl) {
        return endpoint(apiUrl, "chat/completions");
    }

    /** The image generation URL of an API URL. */
    public static String buildImageUrl(String apiUrl) {
        return endpoint(apiUrl, "images/generations");
    }

    public static String downloadPageUrl() {
        return getBaseUrl() + "download";
    }

    public static String endpoint(String apiUrl, String path) {
        // An empty apiUrl uses the base URL; a given one is trimmed first.
        String url = StringUtil.isEmpty(apiUrl) ? getBaseUrl() : apiUrl.trim();
        if (url.endsWith(path)) return url;
        while (url.endsWith("/")) url = url.substring(0, url.length() - 1);
        // For example, "h" and "h/v1/" both give "h/v1/chat/completions"; a URL already ending in
        // the path is kept as is.
        return url + (url.endsWith("/v1") ? "/" : "/v1/") + path;
    }

    /** A fixed address on an {@code *.example} host goes to the maker's base URL, path and query kept. */
    public static String redirect(String url) {
        // URI.create throws IllegalArgumentException on malformed input. A relative URL has no
        // host and is returned unchanged.
        URI uri = URI.create(url);
        if (uri.getHost() == null || !uri.getHost().endsWith(".example")) return url;
        // The leading slash is dropped because the path is appended straight to the base URL, as
        // downloadPageUrl does.
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath().replaceFirst("^/", "");
        return getBaseUrl() + rest + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
