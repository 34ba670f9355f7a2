package app.resources;

/** A run of delimiter characters as emphasis parsing sees it. */
public interface DelimiterInfo {
    /**
     * length() can shrink as emphasis uses delimiters, while getOriginalLength keeps the starting
     * count.
     */
    int length();

    int getOriginalLength();

    boolean isOpenable();

    boolean isClosable();
}
