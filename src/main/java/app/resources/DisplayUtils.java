package app.resources;

/** DisplayUtil under the name the share dialog uses. */
public class DisplayUtils extends DisplayUtil {
}
