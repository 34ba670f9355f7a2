package app.resources;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
