package app.resources;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * For the maker's API: sends the fixed {@code *.example} addresses to the maker's base URL and adds the client's
 * platform, version, channel and, once activated, its token.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any header of the same name that the caller set, so these values
        // always win.
        Request.Builder builder = request.newBuilder()
                .url(HttpUrl.get(UrlUtil.redirect(request.url().toString())))
                .header("platform", String.valueOf(ApiConfig.platform))
                .header("version-code", String.valueOf(ApiConfig.versionCode))
                .header("channel", String.valueOf(ApiConfig.channel));
        // Read on every request, so a newly saved token applies at once; an empty result leaves
        // the header off.
        String token = ClickGuard.decode(PrefsUtil.getString("sp_t_k_key", ""));
        if (StringUtil.isNotEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
