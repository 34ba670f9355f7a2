package app.resources;

import java.io.Serializable;

/** A role message as exported (and as the bundled library holds it). */
public class ExportedMessage implements Serializable {

    /**
     * This is Serializable with no serialVersionUID, so renaming or changing fields breaks reading
     * stored copies.
     */
    public String role;
    public String content;
}
