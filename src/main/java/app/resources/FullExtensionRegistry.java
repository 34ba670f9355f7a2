package app.resources;

/** Makes the registry that holds extensions once they are added. */
public final class FullExtensionRegistry {

    public static ExtensionRegistry newInstance() {
        // Every call returns a new registry, never a shared one.
        return new ExtensionRegistry();
    }
}
