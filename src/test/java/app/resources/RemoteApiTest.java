/*
 * Drives the app's request paths against StandInServer: chat through RemoteApi and ApiService,
 * image generation, speech synthesis, and the dictionary, status and activation calls. Every
 * request carries the bearer key the server was started with, and startServer builds that header
 * once for all tests. The chat checks compare against answers the server builds from the request
 * it received.
 */
package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import server.StandInServer;

/** Requests through the app's network layer (set up by the Application at start) to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiTest {
    private static StandInServer server;
    private static Map<String, String> auth;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        auth = Collections.singletonMap("Authorization", "Bearer " + server.key);
    }

    @Test
    public void chatAnswerIsBuiltFromTheRequest() {
        ChatOptions chat = new ChatOptions();
        chat.model = "gpt-3.5-turbo";
        chat.messages.add(new ChatMessage("system", "be brief"));
        chat.messages.add(new ChatMessage("user", "How are you?"));
        ChatResponse reply = RemoteApi.sendChat(UrlUtil.buildChatUrl(server.url), auth, chat);
        // The server quotes the last user message and reports the message count and model, so the
        // reply shows that both messages and the model reached it.
        assertEquals("You said: How are you? (2 messages, model gpt-3.5-turbo)", reply.choices.get(0).message.content);
        assertEquals("stop", reply.choices.get(0).finishReason);

        VisionMessage vision = new VisionMessage();
        vision.setText("What is this?");
        vision.setImageUrl("data:image/png;base64,AAAA");
        ChatRequest request = new ChatRequest();
        request.messages.add(vision);
        // The base URL here ends in "v1", and buildChatUrl must still reach the chat endpoint; the
        // request sets no model, and the reply names the one the server saw.
        reply = ApiService.chat(UrlUtil.buildChatUrl(server.url + "v1"), auth, request);
        assertEquals("You said: What is this? (1 messages, 1 images, model gpt-4-vision-preview)",
                reply.choices.get(0).message.content);
    }

    @Test
    public void imageAndSpeechAreMadeFromThePrompt() throws Exception {
        CompletionRequest image = new CompletionRequest();
        image.prompt = "a red fox";
        ChatResponse generated = ApiRequestFactoryStream.getInstance().create(ApiService.class)
                .chatCompletion(UrlUtil.buildImageUrl(server.url), auth, image).blockingFirst();
        try (InputStream in = new URL(generated.data.get(0).url).openStream()) {
            // The image URL points back at the server; only the first four bytes are compared,
            // against the PNG signature.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(in.readAllBytes(), 4));
        }

        TtsRequest speech = new TtsRequest();
        speech.input = "hello";
        ChatResponse saved = RemoteApi.synthesizeSpeech(RuntimeEnvironment.getApplication(),
                UrlUtil.endpoint(server.url, "audio/speech"), auth, speech, "speech-test");
        byte[] audio = Files.readAllBytes(new File(saved.ttsFile).toPath());
        assertEquals("RIFF", new String(audio, 0, 4, "US-ASCII"));
        // The file must start with a RIFF header and be longer than 5 * 8000 * 80 / 1000 = 3200
        // bytes.
        assertTrue(audio.length > 5 * 8000 * 80 / 1000);
    }

    @Test
    public void makerAddressesGoToTheStandInAndItsChecksRefuse() {
        // The outside dictionary address is answered by StandInServer, and the cambridge field
        // carries the entry as JSON for gson to parse.
        WordResponse word = ApiRequestFactory.getInstance().createService(ApiService.class)
                .post("https://api.example/v1/dict/word", Collections.singletonMap("accept", "application/json"), "hello")
                .blockingFirst();
        DictInfo dict = AppConfig.gson.fromJson(word.cambridge, DictInfo.class);
        assertEquals("hello", dict.title);
        assertEquals("used when meeting or greeting someone", dict.posList.get(0).defines.get(0).en);

        CheckRequest check = new CheckRequest();
        check.deviceId = "user@device";
        CheckResponse status = ApiRequestFactory.getInstance().create(ApiService.class).checkStatus(check).blockingFirst();
        assertTrue(status.isExpired());
        // The status check reports expired, and fetchStep fails for the same device id.
        assertFalse(RemoteApi.fetchStep("user@device", null).isSuccess());
        // ErrorParser turns the activation failure for an unknown code into its fixed message.
        assertEquals("激活码不存在…", ErrorParser.parseActivateError(
                ApiRequestFactory.getInstance().create(ApiService.class).activate(new ActivateRequest("x")).blockingFirst()));
    }
}
