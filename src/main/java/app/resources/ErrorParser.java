package app.resources;

/** The user's text for a refused activation or device check, from the maker's code table (ActivateResult). */
public class ErrorParser {
    public static String parse(ActivateResponse response) {
        // A null response is looked up as code 0.
        return message(response == null ? 0 : response.code);
    }

    public static String parse(CheckResponse response) {
        return message(response == null ? 0 : response.code);
    }

    public static String parseActivateError(ActivateResponse response) {
        return parse(response);
    }

    public static String parseCheckError(CheckResponse response) {
        return parse(response);
    }

    /**
     * Both response types share one code table through a throwaway ActivateResult.
     */
    private static String message(int code) {
        ActivateResult result = new ActivateResult();
        result.code = code;
        return result.getActivateMessage();
    }
}
