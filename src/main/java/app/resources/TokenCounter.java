/*
 * Estimates token use for chat messages and picks per-model limits. buildRequest turns stored
 * messages plus new text into a non-streaming request. countTokens and countMessagesTokens give a
 * rough count from word and character matches. getTokenLimit chooses a cap for a prompt's model
 * from modelTokenLimits, bounded at 10240.
 */
package app.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenCounter {

    public static Map<String, Integer> modelContextLimits = new HashMap<String, Integer>() {
        {
            put("gpt-3.5-turbo", 4096);
            put("gpt-3.5-turbo-0613", 4096);
            put("gpt-3.5-turbo-16k", 16384);
            put("gpt-4", 8192);
            put("gpt-4-32k", 32768);
            put("claude-instant-1", 32768);
            put("claude-instant-1-100k", 65536);
            put("claude-1", 32768);
            put("claude-1-100k", 65536);
        }
    };

    /**
     * This is the table getTokenLimit reads. Any entry above 10240 would still be clipped to 10240
     * there.
     */
    public static Map<String, Integer> modelTokenLimits = new HashMap<String, Integer>() {
        {
            put("gpt-3.5-turbo", 4096);
            put("gpt-3.5-turbo-0613", 4096);
            put("gpt-3.5-turbo-1106", 8192);
            put("gpt-3.5-turbo-16k", 8192);
            put("gpt-4-1106-preview", 10240);
            put("gpt-4", 8192);
            put("gpt-4-32k", 10240);
            put("claude-instant-1", 10240);
            put("claude-instant-1-100k", 10240);
            put("claude-1", 10240);
            put("claude-1-100k", 10240);
        }
    };

    /**
     * Uses a fixed model with temperature and penalties at zero, and keeps the history in order.
     * Messages where isAssistant is true get the "assistant" role and all others "user". The new
     * text is appended last as a user message.
     */
    public static ChatOptions buildRequest(List<ChatMessage> messages, String text) {
        ChatOptions chatOptions = new ChatOptions();
        chatOptions.model = "gpt-3.5-turbo";
        chatOptions.temperature = 0f;
        chatOptions.presence_penalty = 0f;
        chatOptions.frequency_penalty = 0f;
        chatOptions.stream = false;
        chatOptions.messages = new ArrayList<>();
        for (ChatMessage message : messages) {
            if (message.isAssistant()) {
                chatOptions.messages.add(new ApiMessage("assistant", message.msg));
            } else {
                chatOptions.messages.add(new ApiMessage("user", message.msg));
            }
        }
        chatOptions.messages.add(new ApiMessage("user", text));
        return chatOptions;
    }

    public static int getTokenLimit(ChatPrompt prompt) {
        // With no prompt, or a model missing from the map, getOrDefault yields the default 4096.
        // The "-100k"/"claude-" branch runs only when the map holds null for that model.
        int limit = 4096;
        if (prompt != null) {
            String model = prompt.getModel();
            Integer val = modelTokenLimits.getOrDefault(model, limit);
            if (val != null) {
                limit = val;
            } else if (StringUtil.endsWith(model, "-100k") || StringUtil.startsWith(model, "claude-")) {
                limit = 10240;
            }
        }
        // The result never exceeds 10240. For example, "gpt-4" yields 8192, and "claude-1" yields
        // 10240.
        return Math.min(limit, 10240);
    }

    // Rough estimate: words plus each CJK character and punctuation mark.
    public static int countTokens(String str) {
        // Splits on runs of non-word characters. "Hello, world!" gives 2 pieces. A leading
        // delimiter adds an empty first piece that is still counted, and "" yields length 1.
        int wordCount = str.split("\\W+").length;
        int punctuationCount = 0;


        // Each character in U+4E00–U+9FA5 and each Unicode punctuation mark adds one. "Hello,
        // world!" adds 2, for a total of 4.
        Matcher matcher = Pattern.compile("[\u4E00-\u9FA5]|[\\pP]").matcher(str);
        while (matcher.find()) {
            punctuationCount++;
        }

        return wordCount + punctuationCount;
    }

    public static int countMessagesTokens(List<ApiMessage> messages) {
        int tokens = 0;
        // A null or empty list gives 0. If countTokens throws, for example on null content,
        // counting stops and the partial sum is returned.
        if (ListUtils.isNotEmpty(messages)) {
            try {
                for (ApiMessage message : messages) {
                    tokens += countTokens(message.content);
                }
            } catch (Exception e) {

            }
        }
        return tokens;
    }
}
