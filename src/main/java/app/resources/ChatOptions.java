package app.resources;

import java.util.ArrayList;
import java.util.List;

/** A chat completion request with its sampling parameters. */
public class ChatOptions extends BaseRequest {
    public String model;
    /**
     * Starts as an empty list, so messages can be added without a null check.
     */
    public List<ChatMessage> messages = new ArrayList<>();
    public float temperature;
    public float presence_penalty;
    public float frequency_penalty;
    public boolean stream;
}
