/*
 * Wraps Appendable.append for a single char or a CharSequence, and rethrows any checked
 * IOException as an unchecked RuntimeException so callers need no try block.
 */
package app.resources;

import java.io.IOException;

public abstract class AppendableUtil {

    public static void appendChar(Appendable builder, char c) {
        try {
            builder.append(c);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void appendSequence(Appendable builder, CharSequence seq) {
        try {
            builder.append(seq);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
