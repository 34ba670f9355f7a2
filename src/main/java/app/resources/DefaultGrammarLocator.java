/*
 * Answers Prism4j's grammar lookups. A name found in the language set, compared in lowercase, gets
 * a freshly built shared C-like token list. Any other name, or null, gets null, so that block is
 * not highlighted.
 */
package app.resources;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import io.noties.prism4j.GrammarLocator;
import io.noties.prism4j.Prism4j;

import static io.noties.prism4j.Prism4j.pattern;
import static io.noties.prism4j.Prism4j.token;

/**
 * The grammars of fenced code blocks: one C-like grammar (comments, strings, keywords, numbers,
 * operators) for the C family, Java, Kotlin, JavaScript, Python, shell and JSON; other languages
 * stay plain.
 */
public class DefaultGrammarLocator implements GrammarLocator {

    /**
     * Entries must be lowercase because lookups lowercase the name first; languages() hands out
     * this set itself.
     */
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList("clike", "c", "cpp", "csharp", "java",
            "kotlin", "javascript", "js", "typescript", "ts", "go", "swift", "python", "py", "bash", "shell", "sh", "json"));

    @Override
    public Prism4j.Grammar grammar(Prism4j prism4j, String language) {
        // Lowercasing uses the default locale.
        if (language == null || !LANGUAGES.contains(language.toLowerCase())) {
            return null;
        }
        // A new grammar is built on every call. The comment pattern's true flag is lookbehind: its
        // first group (line start, or a character other than a backslash or a colon) is not part
        // of the token, so a // after a colon, as in a URL, is not a comment. A # starts a comment
        // unless include follows. The string pattern is greedy, so strings are matched across the
        // whole text and a // inside quotes does not start a comment.
        return Prism4j.grammar(language.toLowerCase(),
                token("comment", pattern(Pattern.compile("(^|[^\\\\:])(?://|#(?!include)).*|/\\*[\\s\\S]*?\\*/"), true)),
                token("string", pattern(Pattern.compile("([\"'`])(?:\\\\[\\s\\S]|(?!\\1)[^\\\\\\r\\n])*\\1"), false, true)),
                token("keyword", pattern(Pattern.compile("\\b(?:abstract|as|async|await|break|case|catch|class|const|continue|def|default|do|elif|else|enum|export|extends|final|finally|fn|for|fun|func|function|if|implements|import|in|interface|is|let|new|null|nil|None|package|private|protected|public|return|static|struct|super|switch|this|throw|throws|try|val|var|void|when|while|yield)\\b"))),
                token("boolean", pattern(Pattern.compile("\\b(?:true|false|True|False)\\b"))),
                token("number", pattern(Pattern.compile("\\b0x[\\da-f]+\\b|(?:\\b\\d+\\.?\\d*|\\B\\.\\d+)(?:e[+-]?\\d+)?", Pattern.CASE_INSENSITIVE))),
                token("operator", pattern(Pattern.compile("--?|\\+\\+?|!=?=?|<=?|>=?|==?=?|&&?|\\|\\|?|\\?|\\*|/|~|\\^|%"))),
                token("punctuation", pattern(Pattern.compile("[{}\\[\\];(),.:]"))));
    }

    @Override
    public Set<String> languages() {
        return LANGUAGES;
    }
}
