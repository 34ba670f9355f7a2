/*
 * Holds an integer code and a text; toString prints them as "code: text".
 */
package app.resources;

public class StatusMessage  {
    public int code;
    public String text;

    public StatusMessage(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public String toString() {
        return code + ": " +text;
    }

    /**
     * Formats text with args; a call without args resolves to the two-argument constructor and
     * skips formatting.
     */
    public StatusMessage(int code, String text, Object... args) {
        this.text = String.format(text, args);
        this.code = code;
    }
}
