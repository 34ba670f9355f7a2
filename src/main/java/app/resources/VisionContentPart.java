package app.resources;

/** One content part of a vision message: a text or an image URL. */
public class VisionContentPart extends BaseRequest {
    public String type;
    public String text;
    public ImageUrl image_url;

    public boolean hasImage() {
        // Needs both type "image_url" and a non-null image_url, so text parts give false.
        return "image_url".equals(type) && image_url != null;
    }

    public static class ImageUrl extends BaseRequest {
        public String url;
    }
}
