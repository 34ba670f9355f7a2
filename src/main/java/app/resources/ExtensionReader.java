package app.resources;

/** Source of fields that extensions are parsed from. */
public interface ExtensionReader {
}
