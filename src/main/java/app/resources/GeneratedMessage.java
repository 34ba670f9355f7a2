package app.resources;

/** A message that keeps the fields its parser did not know. */
public class GeneratedMessage {

    /**
     * It is never null at construction: it starts as the default instance.
     */
    public UnknownFields unknownFields = UnknownFields.getDefaultInstance();
}
