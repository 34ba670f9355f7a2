package app.resources;

import java.util.List;

/**
 * A chat API answer: chat choices (whole messages or streamed deltas), generated images, or the OpenAI error body;
 * {@code code}/{@code msg} and {@code ttsFile} are filled in by the client.
 */
public class ChatResponse extends BaseModel {
    public int code;
    public String msg;
    public String ttsFile;
    /**
     * Set when the API answers with an error body; its toString gives the message, so it can be
     * shown as is.
     */
    public ApiError error;
    public List<ChatChoice> choices;
    public List<ImageData> data;

    /**
     * Builds a response from a message alone, with all other fields left empty.
     */
    public ChatResponse(String msg) {
        this.msg = msg;
    }

    public static class ApiError extends BaseModel {
        public String message;
        public String type;
        public String code;

        @Override
        public String toString() {
            return message;
        }
    }

    public static class ImageData extends BaseModel {
        public String url;
    }
}
