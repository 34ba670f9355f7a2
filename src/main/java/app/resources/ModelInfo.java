package app.resources;

import java.io.Serializable;

/** A chat model: its API name and the name shown for it. */
public class ModelInfo implements Serializable {

    public String model;
    public String showName;

    /**
     * Adapters that call toString show showName, not the API model name.
     */
    @Override
    public String toString() {
        return showName;
    }
}
