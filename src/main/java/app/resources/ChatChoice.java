package app.resources;

import com.google.gson.annotations.SerializedName;

/** One choice of a chat answer: the whole message, or a streamed delta. */
public class ChatChoice extends BaseModel {
    public int index;
    /**
     * message is filled for a whole answer, delta for a streamed piece; Gson reads finishReason
     * from finish_reason.
     */
    public ChatMessage message;
    public ChatMessage delta;
    @SerializedName("finish_reason")
    public String finishReason;
}
