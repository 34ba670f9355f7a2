// Patches an unpacked AAR's res folder in place so that Debian's aapt1 (API-29 framework) accepts it.
// Usage: java PatchRes.java <res dir>
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Runs as one pass: deletes resource directories whose version qualifier is above 29, collects
 * macro bodies from values XML, then rewrites each XML file and writes it back only if its text
 * changed.
 */
public class PatchRes {
    /**
     * Captures the number of a qualifier such as -v31. The dash-or-end after the digits stops a
     * match on a token where letters follow the number.
     */
    static final Pattern QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * DOTALL with a lazy body lets a macro span lines and stop at its first closing tag; trailing
     * whitespace is consumed so removal leaves no blank gap.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        Path res = Paths.get(args[0]);
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path dir : dirs) {
            Matcher m = QUALIFIER.matcher(dir.getFileName().toString());
            // Only the first qualifier found is checked: values-v31 is deleted, values-v29 stays.
            if (m.find() && Integer.parseInt(m.group(1)) > 29) delete(dir);
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Keyed by name, so a name defined in two files keeps the body read last.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = read(f), before = text;
            // When any macro exists, definitions are stripped and references inlined in every XML
            // file, not only values files.
            if (!macros.isEmpty()) {
                text = MACRO.matcher(text).replaceAll("");
                text = inline(text, macros);
            }
            if (isValues(f)) {
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Removes format from attr declarations of android: attributes, with format
                // written either after or before name.
                text = text.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // A dimen whose text ends in % becomes an item of type dimen with format fraction.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                text = text.replaceAll("\\s*<attr\\s+name=\"android:lStar\"\\s*/>", "");
            } else {
                // Outside values, every @id reference becomes @+id, so the id is declared where it
                // is used.
                text = text.replace("=\"@id/", "=\"@+id/");
            }
            if (!text.equals(before)) Files.write(f, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String inline(String text, Map<String, String> macros) {
        // Each round replaces every @macro/name with its body, so a body that refers to another
        // macro resolves in the next round. An unknown name is left as written and still matches,
        // so rounds then run to the limit of 10.
        for (int depth = 0; depth < 10; depth++) {
            Matcher m = MACRO_REF.matcher(text);
            if (!m.find()) break;
            StringBuffer sb = new StringBuffer();
            m.reset();
            while (m.find()) {
                String body = macros.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(body != null ? body : m.group()));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static boolean isValues(Path f) {
        // Matches any directory whose name starts with values, such as values-night.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void delete(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
