package app.resources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A vision message: its content is a list of text and image parts. */
public class VisionMessage extends BaseRequest {
    /**
     * Defaults to "user"; a caller may set another role before the message is serialized.
     */
    public String role = "user";
    @SerializedName("content")
    public List<VisionContentPart> visionMsg = new ArrayList<>();

    public void setText(String text) {
        VisionContentPart part = new VisionContentPart();
        part.type = "text";
        part.text = text;
        // Parts are kept in call order, so text and image parts go out in the order they were set.
        visionMsg.add(part);
    }

    /** A local image path here is turned into a data URI by RemoteApi before sending. */
    public void setImageUrl(String url) {
        // An empty url adds no part, so the message can stay text only.
        if (StringUtil.isEmpty(url)) return;
        VisionContentPart part = new VisionContentPart();
        part.type = "image_url";
        part.image_url = new VisionContentPart.ImageUrl();
        part.image_url.url = url;
        visionMsg.add(part);
    }
}
