package app.resources;

import java.util.HashMap;

/** Tags attached to a captured frame, by key. */
public class FrameTags extends HashMap<String, Object> {
}
