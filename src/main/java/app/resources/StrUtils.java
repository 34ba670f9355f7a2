package app.resources;

/** StringUtil under the name the token counter uses. */
public class StrUtils extends StringUtil {
}
