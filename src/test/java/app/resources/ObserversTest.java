/*
 * Sends an image request through ApiRequestFactoryStream to StandInServer, set up to fail in three
 * ways, and records what each observer passes to onFailure. Port 1 on the loopback address refuses
 * the connection, "sk-wrong" makes the server answer 401, and a quota of 0 makes it answer 429.
 * ResultObserver maps both HTTP errors to one fixed text, while StreamObserver maps each case to
 * its own string resource. ApiMessageErrorObserver appends the HTTP status to its credentials
 * text.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixbevan.star.chat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import server.StandInServer;

/** The error texts the observers give for a network error and the chat API's 401 (wrong key) and 429 (no quota). */
@RunWith(RobolectricTestRunner.class)
public class ObserversTest {
    private static StandInServer server;
    /**
     * Written by each observer's onFailure and read by fail; it is reset before every request so
     * that a stale message cannot pass a check.
     */
    private static String failure;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /** Sends an image request to the API URL with the key and quota; returns the text the observer got. */
    private static String fail(String apiUrl, String key, int quota, DefaultObserver<ChatResponse> observer) {
        CompletionRequest request = new CompletionRequest();
        request.prompt = "a cat";
        // The server quota is shared by all tests in the class, so the old value is put back in
        // the finally block even if the call throws.
        int before = server.quota;
        server.quota = quota;
        failure = null;
        try {
            ApiRequestFactoryStream.getInstance().create(ApiService.class).chatCompletion(UrlUtil.buildImageUrl(apiUrl),
                    Collections.singletonMap("Authorization", "Bearer " + key), request).subscribeWith(observer);
        } finally {
            server.quota = before;
        }
        // This is read right after subscribeWith returns, so the checks depend on the failure
        // arriving on the calling thread.
        return failure;
    }

    private static ResultObserver<ChatResponse> resultObserver() {
        return new ResultObserver<ChatResponse>() {
            @Override
            public void onFailure(Throwable e) {
                failure = e.getMessage();
            }
        };
    }

    @Test
    public void resultObserverGivesFixedTexts() {
        assertEquals("网络不给力", fail("http://127.0.0.1:1/", server.key, 1, resultObserver()));
        assertEquals("哎呀，好像出了点问题", fail(server.url, "sk-wrong", 1, resultObserver()));
        assertEquals("哎呀，好像出了点问题", fail(server.url, server.key, 0, resultObserver()));
    }

    private static StreamObserver<ChatResponse> streamObserver() {
        return new StreamObserver<ChatResponse>() {
            @Override
            public void onFailure(Throwable e) {
                failure = e.getMessage();
            }
        };
    }

    @Test
    public void streamObserverReadsTheOpenAiErrorBody() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.open_ai_api_network_error),
                fail("http://127.0.0.1:1/", server.key, 1, streamObserver()));
        assertEquals(app.getString(R.string.open_ai_api_invalid_api_key), fail(server.url, "sk-wrong", 1, streamObserver()));
        assertEquals(app.getString(R.string.open_ai_api_insufficient_quota), fail(server.url, server.key, 0, streamObserver()));
    }

    @Test
    public void apiMessageErrorObserverTellsOfWrongCredentials() {
        ApiMessageErrorObserver<ChatResponse> observer = new ApiMessageErrorObserver<ChatResponse>() {
            @Override
            public void onFailure(Throwable e) {
                failure = e.getMessage();
            }
        };
        assertEquals("用户名或密码错误，请核对一下输入哈～HTTP 401 Unauthorized", fail(server.url, "sk-wrong", 1, observer));
    }
}
