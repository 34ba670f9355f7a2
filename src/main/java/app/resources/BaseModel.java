package app.resources;

import java.io.Serializable;

/** Base of the response models. */
public class BaseModel implements Serializable {
}
