// Stand-in for the servers the app talks to: the user's OpenAI-compatible chat API and the maker's servers.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * One loopback HTTP server on a free port. Chat API calls need {@code Authorization: Bearer <key>} (key from
 * {@code -Dstandin.key}, default {@link #DEFAULT_KEY}) and spend one unit of the quota ({@code -Dstandin.quota},
 * default unlimited); a wrong key gets 401 and an empty quota 429 with the OpenAI error body. The maker's activation,
 * licence, device and sign-in endpoints always refuse. The update check answers from {@code -Dstandin.versionCode},
 * {@code -Dstandin.versionName}, {@code -Dstandin.changelog}; the dictionary from {@code stubs/server/words.txt}.
 */
public final class StandInServer {
    public static final String DEFAULT_KEY = "sk-standin";
    /** The system property that holds the maker's base URL, which {@link #start()} sets to this server. */
    public static final String BASE_URL_PROPERTY = "star.maker.url";
    private static StandInServer running;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final String url;
    public volatile String key = System.getProperty("standin.key", DEFAULT_KEY);
    public volatile int quota = Integer.getInteger("standin.quota", Integer.MAX_VALUE);

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server once per process and points the maker's base-URL setting at it. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(BASE_URL_PROPERTY, running.url);
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Stand-in server: " + start().url + " (chat API key " + running.key + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            String body = new String(in, StandardCharsets.UTF_8);
            if (path.startsWith("/files/")) {
                byte[] file = files.get(path.substring(7));
                send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "audio/wav", file == null ? new byte[0] : file);
            } else if (path.endsWith("/chat/completions") || path.endsWith("/images/generations")
                    || path.endsWith("/audio/speech") || path.endsWith("/v1/models")) {
                chatApi(ex, path, body);
            } else if (path.endsWith("/device/check")) {
                json(ex, 200, "{\"code\":105,\"msg\":\"activation expired\"}");
            } else if (path.endsWith("/simple/code/active") || path.endsWith("/simple/code/check")
                    || path.endsWith("/code/deactive_with_device_id") || path.startsWith("/v1/device/")
                    || path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                // 101: the code does not exist (activation, licence check, devices, auth link)
                json(ex, 200, "{\"code\":101,\"msg\":\"activation code does not exist\",\"data\":null}");
            } else if (path.endsWith("/auth/token") || path.endsWith("/oauth/token")) {
                json(ex, 401, "{\"code\":401,\"msg\":\"sign-in refused\",\"error\":\"invalid_grant\"}");
            } else if (path.endsWith("/upgrade/pull")) {
                update(ex);
            } else if (path.endsWith("/gpt/models")) {
                json(ex, 200, "{\"code\":200,\"data\":" + models("model", "showName") + "}");
            } else if (path.endsWith("/dict/word")) {
                word(ex, body);
            } else if (path.equals("/download")) {
                String apk = System.getProperty("standin.apk");
                send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive",
                        apk == null ? new byte[0] : Files.readAllBytes(Paths.get(apk)));
            } else if ("GET".equals(ex.getRequestMethod())) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>Stand-in server</h1><p>" + path
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                json(ex, 404, "{\"code\":404,\"msg\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            json(ex, 500, error("server_error", null, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void chatApi(HttpExchange ex, String path, String body) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.equals("Bearer " + key)) {
            json(ex, 401, error("invalid_request_error", "invalid_api_key", "Incorrect API key provided"));
            return;
        }
        if (path.endsWith("/v1/models")) {
            // Each model entry has only the given two keys, and owned_by is the upper-cased model
            // name. OpenAI's model list entries also carry object and created fields, and owned_by
            // names the owning organisation.
            json(ex, 200, "{\"object\":\"list\",\"data\":" + models("id", "owned_by") + "}");
            return;
        }
        // A chat, image or speech call spends one unit of a plain request counter, while listing
        // models spends none. The OpenAI API bills by usage, not by a count of calls.
        synchronized (this) {
            if (quota <= 0) {
                json(ex, 429, error("insufficient_quota", "insufficient_quota", "You exceeded your current quota"));
                return;
            }
            quota--;
        }
        JsonObject req = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        if (path.endsWith("/images/generations")) {
            String name = UUID.randomUUID() + ".png";
            // The image is a 32x32 PNG of coloured rows computed from the prompt's characters,
            // held in memory and served from this server's files/ path. No image model draws it,
            // and the response carries only created and one url.
            files.put(name, png(str(req, "prompt")));
            json(ex, 200, "{\"created\":" + System.currentTimeMillis() / 1000 + ",\"data\":[{\"url\":\""
                    + url + "files/" + name + "\"}]}");
        } else if (path.endsWith("/audio/speech")) {
            // Speech is a WAV of one 80 ms tone per input character, whatever voice or
            // response_format is asked for. OpenAI returns spoken audio, MP3 by default.
            send(ex, 200, "audio/wav", wav(str(req, "input")));
        } else {
            chat(ex, req);
        }
    }

    /** The reply quotes the last user message and counts the conversation it came with. */
    static String reply(JsonObject req) {
        JsonArray messages = req.has("messages") ? req.getAsJsonArray("messages") : new JsonArray();
        String last = "";
        int images = 0;
        for (JsonElement m : messages) {
            JsonObject o = m.getAsJsonObject();
            if (o.has("role") && !"user".equals(str(o, "role"))) continue;
            JsonElement content = o.get("content");
            if (content != null && content.isJsonArray()) {
                StringBuilder text = new StringBuilder();
                for (JsonElement part : content.getAsJsonArray()) {
                    JsonObject p = part.getAsJsonObject();
                    if (p.has("image_url")) images++;
                    if (p.has("text")) text.append(str(p, "text"));
                }
                last = text.toString();
            } else if (content != null && !content.isJsonNull()) {
                last = content.getAsString();
            }
        }
        return "You said: " + last + " (" + messages.size() + " messages" + (images > 0 ? ", " + images + " images" : "")
                + (req.has("model") ? ", model " + str(req, "model") : "") + ")";
    }

    private void chat(HttpExchange ex, JsonObject req) throws IOException {
        // The reply echoes the last user message with counts, and no model generates it.
        String reply = reply(req);
        String id = "chatcmpl-" + UUID.randomUUID();
        if (!(req.has("stream") && req.get("stream").getAsBoolean())) {
            // The non-streaming body has only id, object and choices. OpenAI's chat completion
            // also sends created, model and usage.
            json(ex, 200, "{\"id\":\"" + id + "\",\"object\":\"chat.completion\",\"choices\":[{\"index\":0,"
                    + "\"message\":{\"role\":\"assistant\",\"content\":" + GSON.toJson(reply)
                    + "},\"finish_reason\":\"stop\"}]}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        // Chunks split the reply after each space and carry only content deltas. OpenAI's first
        // streamed chunk also carries the assistant role, and its chunks include created and
        // model.
        String[] words = reply.split("(?<= )");
        for (int i = 0; i <= words.length; i++) {
            String delta = i < words.length ? "{\"content\":" + GSON.toJson(words[i]) + "}" : "{}";
            String finish = i < words.length ? "null" : "\"stop\"";
            out.write(("data: {\"id\":\"" + id + "\",\"object\":\"chat.completion.chunk\",\"choices\":[{\"index\":0,"
                    + "\"delta\":" + delta + ",\"finish_reason\":" + finish + "}]}\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    private void update(HttpExchange ex) throws IOException {
        Integer code = Integer.getInteger("standin.versionCode");
        if (code == null) {
            json(ex, 200, "{\"code\":404,\"msg\":\"no version data\",\"data\":null}");
            return;
        }
        String name = System.getProperty("standin.versionName", String.valueOf(code));
        json(ex, 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"versionCode\":" + code + ",\"version\":" + GSON.toJson(name)
                + ",\"versionName\":" + GSON.toJson(name) + ",\"changelog\":"
                + GSON.toJson(System.getProperty("standin.changelog", "")) + ",\"downloadUrl\":\"" + url + "download\"}}");
    }

    private void word(HttpExchange ex, String body) throws IOException {
        String word = body.trim();
        if (word.startsWith("\"")) word = GSON.fromJson(word, String.class);
        JsonObject dict = new JsonObject();
        dict.addProperty("dictId", "standin");
        dict.addProperty("dictName", "Stand-in dictionary");
        dict.addProperty("title", word);
        JsonArray posList = new JsonArray();
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("standin.words", "stubs/server/words.txt")));
        for (String line : lines) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f.length == 2 && f[0].equalsIgnoreCase(word)) {
                dict.addProperty("parent", f[1]);
                dict.addProperty("parentUri", "dict/word/" + f[1]);
            }
            if (line.startsWith("#") || f.length < 4 || !f[0].equalsIgnoreCase(word)) continue;
            JsonObject example = new JsonObject();
            example.addProperty("en", f[3]);
            if (f.length > 4) example.addProperty("cn", f[4]);
            if (f.length > 6) example.add("phonetics", phonetics("example-" + f[0], f[3]));
            JsonObject define = new JsonObject();
            define.addProperty("en", f[2]);
            define.add("examples", single(example));
            JsonObject pos = new JsonObject();
            pos.addProperty("title", f[0]);
            pos.addProperty("pos", f[1]);
            if (f.length > 6) pos.add("phonetics", phonetics(f[0], f[0], f[5], f[6]));
            pos.add("defines", single(define));
            posList.add(pos);
        }
        dict.add("posList", posList);
        boolean found = posList.size() > 0 || dict.has("parent");
        json(ex, 200, "{\"code\":200,\"cambridge\":" + GSON.toJson(found ? dict.toString() : "") + "}");
    }

    /** The UK and US pronunciations of a word or example: their IPA, if given, and a sound of the text served under {@code files/}. */
    private JsonArray phonetics(String key, String text, String... ipa) {
        JsonArray a = new JsonArray();
        byte[] sound = wav(text);
        for (int i = 0; i < 2; i++) {
            String accent = i == 0 ? "UK" : "US", name = "dict-" + accent + "-" + key.toLowerCase() + ".wav";
            files.put(name, sound);
            JsonObject p = new JsonObject();
            p.addProperty("accent", accent);
            if (ipa.length > i) p.addProperty("ipa", ipa[i]);
            p.addProperty("soundPath", url + "files/" + name);
            a.add(p);
        }
        return a;
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String models(String idKey, String nameKey) {
        StringBuilder sb = new StringBuilder("[");
        for (String m : new String[]{"gpt-3.5-turbo", "gpt-4", "gpt-4-vision-preview"}) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"").append(idKey).append("\":\"").append(m)
                    .append("\",\"").append(nameKey).append("\":\"").append(m.toUpperCase().replace('-', ' ')).append("\"}");
        }
        return sb.append("]").toString();
    }

    private static String error(String type, String code, String message) {
        return "{\"error\":{\"message\":" + GSON.toJson(message) + ",\"type\":\"" + type + "\",\"param\":null,\"code\":"
                + (code == null ? "null" : "\"" + code + "\"") + "}}";
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A 32x32 PNG whose rows are coloured from the prompt's characters. */
    static byte[] png(String prompt) throws IOException {
        int size = 32;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                int c = prompt.isEmpty() ? 0x808080 : prompt.charAt(y % prompt.length()) * 40503;
                for (int x = 0; x < size; x++) {
                    z.write(c >> 16);
                    z.write((c >> 8) + x * 4);
                    z.write(c + y * 4);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A WAV (8 kHz, 16-bit mono) with one 80 ms tone per character of the input. */
    static byte[] wav(String input) {
        int rate = 8000, per = rate * 80 / 1000, samples = Math.max(1, input.length()) * per;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            char c = input.isEmpty() ? ' ' : input.charAt(i / per);
            double freq = Character.isWhitespace(c) ? 0 : 300 + (c % 40) * 15;
            b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000));
        }
        return b.array();
    }

    private static void json(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
