package app.resources;

import java.io.Serializable;
import java.util.List;

/** A prompt as exported (and as the bundled library holds it). */
public class ExportedPrompt implements Serializable {

    /**
     * These field names form the serialized shape. Any change alters the computed
     * serialVersionUID.
     */
    public String title;
    public String desc;
    public String msgPrefix;
    public String msgSuffix;
    public List<ExportedMessage> messages;
}
