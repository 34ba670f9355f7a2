package app.resources;

public abstract class TextSources {
    /** Two font families for a text; either may be null. */
    public static class TextSource {
        /**
         * StyledTextFactory falls back to the other family when the preferred one is null.
         */
        public String primary, secondary;

        public TextSource(String primary, String secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }
}
