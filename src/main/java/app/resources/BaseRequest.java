package app.resources;

import java.io.Serializable;

/** Base of the request bodies. */
public class BaseRequest implements Serializable {
}
