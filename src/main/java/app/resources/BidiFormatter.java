/*
 * Wraps text so it displays with the right direction inside a left-to-right or right-to-left
 * context. unicodeWrap asks a direction heuristic whether the text is RTL. It then adds marks
 * before and after it and encloses it in embedding characters when its direction differs from the
 * context. DirectionalityEstimator walks the text, optionally skipping HTML tags and entities, to
 * find the direction at its start and end, which markBefore and markAfter use. Builder takes the
 * context from the default locale and reuses one of two shared instances when flags and heuristic
 * are the defaults.
 */
package app.resources;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * Decides RTL or LTR from the first strong character, falling back to LTR when there is none.
     */
    public static final TextDirectionHeuristicCompat DEFAULT_DIRECTION_HEURISTIC = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
    public static final BidiFormatter DEFAULT_LTR_INSTANCE;
    public static final BidiFormatter DEFAULT_RTL_INSTANCE;
    /**
     * Bit 2 of flags turns on stereo reset (see getStereoReset); the defaults set only that bit.
     */
    private static final int DEFAULT_FLAGS = 2;
    public static final String LRM_STRING;
    public static final String RLM_STRING;
    /**
     * Direction of the surrounding text the wrapped output will be placed into.
     */
    public final boolean isRtlContext;
    public final int flags;
    public final TextDirectionHeuristicCompat textDirectionHeuristic;

    static {
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        // Shared instances that Builder.build hands out whenever flags and heuristic match the
        // defaults, so those callers never allocate.
        DEFAULT_LTR_INSTANCE = new BidiFormatter(false, DEFAULT_FLAGS, DEFAULT_DIRECTION_HEURISTIC);
        DEFAULT_RTL_INSTANCE = new BidiFormatter(true, DEFAULT_FLAGS, DEFAULT_DIRECTION_HEURISTIC);
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicCompat textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Static helpers scan plain text (isHtml false) with a fresh estimator and return -1, 1 or 0
     * as documented on the estimator methods.
     */
    public static int getEntryDirection(CharSequence str) {
        return (new DirectionalityEstimator(str, false)).getEntryDirection();
    }

    public static int getExitDirection(CharSequence str) {
        return (new DirectionalityEstimator(str, false)).getExitDirection();
    }

    /**
     * Uses the default locale and default settings, so the result is always one of the two shared
     * instances.
     */
    public static BidiFormatter getInstance() {
        return (new Builder()).build();
    }

    public boolean getStereoReset() {
        // True when bit 2 is set, which holds for both shared instances.
        return (this.flags & DEFAULT_FLAGS) != 0;
    }

    public static boolean isRtlLocale(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns a mark that stops the text's direction from affecting what follows it. In an LTR
     * context, text judged RTL or ending in RTL (exit 1) gets LRM; in an RTL context, text not
     * judged RTL or ending in LTR (exit -1) gets RLM; otherwise the result is empty. Example: LTR
     * context and "abc" is not RTL, its exit is -1, so the result is "".
     */
    public final String markAfter(CharSequence text, TextDirectionHeuristicCompat heuristic) {
        boolean isRtl = heuristic.isRtl(text, 0, text.length());
        if (!this.isRtlContext && (isRtl || getExitDirection(text) == 1)) {
            return LRM_STRING;
        } else {
            return this.isRtlContext && (!isRtl || getExitDirection(text) == -1) ? RLM_STRING : "";
        }
    }

    /**
     * Same rule as markAfter, but it uses the entry direction to protect the text that comes
     * before.
     */
    public final String markBefore(CharSequence text, TextDirectionHeuristicCompat heuristic) {
        boolean isRtl = heuristic.isRtl(text, 0, text.length());
        if (!this.isRtlContext && (isRtl || getEntryDirection(text) == 1)) {
            return LRM_STRING;
        } else {
            return this.isRtlContext && (!isRtl || getEntryDirection(text) == -1) ? RLM_STRING : "";
        }
    }

    public CharSequence unicodeWrap(CharSequence str) {
        return this.unicodeWrap(str, this.textDirectionHeuristic, true);
    }

    /**
     * Null in, null out. Example in an LTR context with Hebrew text: isRtl is true, so markBefore
     * gives LRM, the text is enclosed between an embedding character and the closing character,
     * and markAfter adds another LRM. Plain "abc" in an LTR context comes back unchanged.
     */
    public CharSequence unicodeWrap(CharSequence str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        } else {
            boolean isRtl = heuristic.isRtl(str, 0, str.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            // The leading mark needs both stereo reset and isolate; the heuristic passed on is
            // fixed LTR or RTL to match the decision already made, so the caller's heuristic is
            // not re-run.
            if (this.getStereoReset() && isolate) {
                TextDirectionHeuristicCompat heuristicTmp;
                if (isRtl) {
                    heuristicTmp = TextDirectionHeuristicsCompat.RTL;
                } else {
                    heuristicTmp = TextDirectionHeuristicsCompat.LTR;
                }
                result.append(this.markBefore(str, heuristicTmp));
            }

            // Only text whose direction differs from the context is embedded; the opening
            // character is one of two picked by isRtl, and the appended character closes the
            // embedding.
            if (isRtl != this.isRtlContext) {
                result.append((char)(isRtl ? 8235 : 8234));
                result.append(str);
                result.append('\u202c');
            } else {
                result.append(str);
            }

            // The trailing mark depends only on isolate, not on stereo reset.
            if (isolate) {
                TextDirectionHeuristicCompat heuristicTmp;
                if (isRtl) {
                    heuristicTmp = TextDirectionHeuristicsCompat.RTL;
                } else {
                    heuristicTmp = TextDirectionHeuristicsCompat.LTR;
                }
                result.append(this.markAfter(str, heuristicTmp));
            }

            return result;
        }
    }

    /**
     * Overload resolution sends this to the String version below, so the result comes back as a
     * plain String.
     */
    public String unicodeWrap(String str) {
        return this.unicodeWrap(str, this.textDirectionHeuristic, true);
    }

    public String unicodeWrap(String str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        if (str == null) {
            return null;
        } else {
            // The SpannableStringBuilder is flattened with toString, dropping it as a CharSequence
            // type.
            return this.unicodeWrap((CharSequence) str, heuristic, isolate).toString();
        }
    }

    /**
     * Starts from the default locale's direction with the default heuristic and flags; build
     * decides whether a new instance is needed.
     */
    public static final class Builder {
        public int flags;
        public boolean rtlContext;
        public TextDirectionHeuristicCompat textDirectionHeuristic;

        public Builder() {
            this.initialize(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        /**
         * Returns the shared instance for the given context without allocating.
         */
        public static BidiFormatter getInstance(boolean rtlContext) {
            return rtlContext ? BidiFormatter.DEFAULT_RTL_INSTANCE : BidiFormatter.DEFAULT_LTR_INSTANCE;
        }

        public BidiFormatter build() {
            // The heuristic is compared by reference, so any other heuristic object, even an
            // equivalent one, yields a new instance.
            return (this.flags == DEFAULT_FLAGS && this.textDirectionHeuristic == BidiFormatter.DEFAULT_DIRECTION_HEURISTIC) ? getInstance(this.rtlContext) : new BidiFormatter(this.rtlContext, this.flags, this.textDirectionHeuristic);
        }

        public final void initialize(boolean isRtlContext) {
            this.rtlContext = isRtlContext;
            this.textDirectionHeuristic = BidiFormatter.DEFAULT_DIRECTION_HEURISTIC;
            this.flags = DEFAULT_FLAGS;
        }
    }

    /**
     * Scans a text forward or backward one code point at a time, keeping pos and lastChar, and
     * reports Character directionality codes. In HTML mode a tag or entity is consumed whole.
     * getEntryDirection and getExitDirection each reset pos first, so one estimator can serve
     * both.
     */
    public static class DirectionalityEstimator {

        public final int length;
        public final CharSequence text;
        public int pos;
        public char lastChar;
        public static final byte[] DIR_TYPE_CACHE;
        private static final int DIR_TYPE_CACHE_SIZE = 1792;
        public final boolean isHtml;

        static {
            // Directionality for every char below 0x700 (1792) is computed once so common
            // characters skip the Character lookup.
            DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];

            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; ++i) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }

        }

        public DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        public static byte getDirectionality(char c) {
            return c < '\u0700' ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }

        /**
         * Precondition: pos < length. Returns the direction at pos and moves pos past it, two
         * chars for a surrogate pair and one otherwise. In HTML mode a '<' or '&' instead consumes
         * the whole tag or entity and returns the skip method's code.
         */
        public byte nextDirectionality() {
            this.lastChar = this.text.charAt(this.pos);
            byte dir;
            if (Character.isHighSurrogate(this.lastChar)) {
                int codePoint = Character.codePointAt(this.text, this.pos);
                this.pos += Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                ++this.pos;
                dir = getDirectionality(this.lastChar);
                if (this.isHtml) {
                    if (this.lastChar == '<') {
                        dir = this.skipTagForward();
                    } else if (this.lastChar == '&') {
                        dir = this.skipEntityForward();
                    }
                }
            }

            return dir;
        }

        /**
         * Mirror of nextDirectionality: precondition pos > 0, pos moves back, and in HTML mode a
         * '>' or ';' starts a backward tag or entity skip.
         */
        public byte previousDirectionality() {
            this.lastChar = this.text.charAt(this.pos - 1);
            byte dir;
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePoint = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePoint);
                dir = Character.getDirectionality(codePoint);
            } else {
                --this.pos;
                dir = getDirectionality(this.lastChar);
                if (this.isHtml) {
                    if (this.lastChar == '>') {
                        dir = this.skipTagBackward();
                    } else if (this.lastChar == ';') {
                        dir = this.skipEntityBackward();
                    }
                }
            }

            return dir;
        }

        /**
         * Returns -1 for left-to-right, 1 for right-to-left and 0 when no strong direction is found.
         */
        public int getEntryDirection() {
            // Forward pass over Character codes: at level 0 the first LTR (0) or RTL/Arabic (1, 2)
            // char decides at once. Embedding and override openers (14, 15 LTR; 16, 17 RTL) raise
            // the level and remember its direction, the pop (18) lowers it, and boundary neutrals
            // (9) are ignored. Other chars at level 0 leave firstNonEmptyEmbeddingLevel at 0, so
            // leading neutrals do not end the scan.
            this.pos = 0;
            int embeddingLevel = 0;
            int embeddingLevelDir = 0;
            int firstNonEmptyEmbeddingLevel = 0;

            while (this.pos < this.length && firstNonEmptyEmbeddingLevel == 0) {
                switch (this.nextDirectionality()) {
                    case 0:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case 1:
                    case 2:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case 9:
                        break;
                    case 14:
                    case 15:
                        ++embeddingLevel;
                        embeddingLevelDir = -1;
                        break;
                    case 16:
                    case 17:
                        ++embeddingLevel;
                        embeddingLevelDir = 1;
                        break;
                    case 18:
                        --embeddingLevel;
                        embeddingLevelDir = 0;
                        break;
                    default:
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }

            // Nothing found outside level 0 gives 0. If the last level change was an opening, the
            // text starts inside that embedding and its direction wins; for example, an LTR
            // embedding followed by Arabic gives -1.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            } else if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            } else {
                // A pop came last, so walk back to the opener at firstNonEmptyEmbeddingLevel and
                // return its direction; pops on the way raise the level and other openers lower
                // it.
                while (this.pos > 0) {
                    switch (this.previousDirectionality()) {
                        case 14:
                        case 15:
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            --embeddingLevel;
                            break;
                        case 16:
                        case 17:
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            --embeddingLevel;
                            break;
                        case 18:
                            ++embeddingLevel;
                            break;
                        default:
                            break;
                    }
                }

                return 0;
            }
        }

        /**
         * Returns -1 for left-to-right, 1 for right-to-left and 0 when no strong direction is found.
         */
        public int getExitDirection() {
            // Backward pass from the end. A strong char at level 0 decides at once. Scanning
            // backward, a pop (18) opens a level and an opener closes it, and the first opener met
            // at the level of the last non-neutral content returns its direction. Example: "abc"
            // ends with 'c' at level 0, giving -1.
            this.pos = this.length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;

            while (this.pos > 0) {
                switch (this.previousDirectionality()) {
                    case 0:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case 1:
                    case 2:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case 9:
                        break;
                    case 14:
                    case 15:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        --embeddingLevel;
                        break;
                    case 16:
                    case 17:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        --embeddingLevel;
                        break;
                    case 18:
                        ++embeddingLevel;
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }

            // Neither a strong char at level 0 nor a matching opener was found.
            return 0;
        }

        /**
         * Called after a ';' was read going backward. Scans back for '&': if found, pos rests on
         * it and the entity counts as whitespace (12). Reaching the start or another ';' first
         * restores pos and lastChar, so the ';' is read as an ordinary neutral (13).
         */
        public final byte skipEntityBackward() {
            int init = this.pos;

            char c;
            do {
                if (this.pos <= 0) {
                    this.pos = init;
                    this.lastChar = ';';
                    return 13;
                }

                c = this.text.charAt(--this.pos);
                this.lastChar = c;
                if (c == '&') {
                    return 12;
                }
            } while(c != ';');

            this.pos = init;
            this.lastChar = ';';
            return 13;
        }

        /**
         * Consumes through the next ';' or to the end of the text, and either way returns
         * whitespace (12); an unterminated '&' therefore swallows the rest of the text.
         */
        public final byte skipEntityForward() {
            char c;
            do {
                if (this.pos >= this.length) {
                    return 12;
                }

                CharSequence chars = this.text;
                int index = this.pos++;
                c = chars.charAt(index);
                this.lastChar = c;
            } while(c != ';');

            return 12;
        }

        /**
         * Looks back for the '<' that opens the tag whose '>' was just read, jumping over quoted
         * attribute values. If found, pos is on '<' and the result is 12. Meeting another '>' or
         * the start restores pos and lastChar and returns 13, so the '>' counts as a plain
         * neutral.
         */
        public final byte skipTagBackward() {
            int init = this.pos;

            while(true) {
                if (this.pos > 0) {
                    char c = this.text.charAt(--this.pos);
                    this.lastChar = c;
                    if (c != '<') {
                        if (c == '>') {
                            break;
                        }

                        if (c == '"' || c == '\'') {
                            char quote = c;

                            do {
                                if (this.pos <= 0) {
                                    break;
                                }

                                c = this.text.charAt(--this.pos);
                                this.lastChar = c;
                            } while(c != quote);

                            continue;
                        }

                        continue;
                    }

                    return 12;
                }

                this.pos = init;
                this.lastChar = '>';
                return 13;
            }

            this.pos = init;
            this.lastChar = '>';
            return 13;
        }

        /**
         * Forward counterpart: consumes through the closing '>' with quoted values skipped and
         * returns 12. If the text ends first, pos goes back to just after the '<' and 13 is
         * returned.
         */
        public final byte skipTagForward() {
            int init = this.pos;

            while(true) {
                if (this.pos < this.length) {
                    CharSequence chars = this.text;
                    int index = this.pos++;
                    char c = chars.charAt(index);
                    this.lastChar = c;
                    if (c != '>') {
                        if (c == '"' || c == '\'') {
                            char quoteChar = c;

                            do {
                                if (this.pos >= this.length) {
                                    break;
                                }

                                chars = this.text;
                                index = this.pos++;
                                c = chars.charAt(index);
                                this.lastChar = c;
                            } while(c != quoteChar);

                            continue;
                        }

                        continue;
                    }

                    return 12;
                }

                this.pos = init;
                this.lastChar = '<';
                return 13;
            }
        }

    }
}
