package app.resources;

/** The extension fields of one message. */
public interface ExtensionSet<T> {

    /** A message that can carry extensions. */
    interface ExtendableMessage<T> {
    }
}
