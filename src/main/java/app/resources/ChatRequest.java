package app.resources;

import java.util.ArrayList;
import java.util.List;

public class ChatRequest extends BaseRequest {
    @JsonName("model")
    public String model = "gpt-4-vision-preview";

    @JsonName("messages")
    public List<ChatMessage3> messages = new ArrayList<>();
    
    @JsonName("max_tokens")
    public int max_tokens = 4096;

    @JsonName("stream")
    public boolean stream = false;
}
