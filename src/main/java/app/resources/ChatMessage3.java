package app.resources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A vision message: its content is a list of text and image parts. */
public class ChatMessage3 extends BaseRequest {
    public String role = "user";
    @SerializedName("content")
    public List<ChatMessage2> visionMsg = new ArrayList<>();

    public void setText(String text) {
        ChatMessage2 part = new ChatMessage2();
        part.type = "text";
        part.text = text;
        visionMsg.add(part);
    }

    /** A local image path here is turned into a data URI by RemoteApi before sending. */
    public void setImageUrl(String url) {
        if (StringUtil.isEmpty(url)) return;
        ChatMessage2 part = new ChatMessage2();
        part.type = "image_url";
        part.image_url = new ChatMessage2.ImageUrl();
        part.image_url.url = url;
        visionMsg.add(part);
    }
}
