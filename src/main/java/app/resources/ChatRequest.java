/*
 * JSON request body whose Gson annotations give the keys. By default it asks for a non-streamed
 * reply of up to 4096 tokens, starting with an empty message list.
 */
package app.resources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatRequest extends BaseRequest {
    @SerializedName("model")
    public String model = "gpt-4-vision-preview";

    @SerializedName("messages")
    public List<VisionMessage> messages = new ArrayList<>();
    
    @SerializedName("max_tokens")
    public int max_tokens = 4096;

    @SerializedName("stream")
    public boolean stream = false;
}
