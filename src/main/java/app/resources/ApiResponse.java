package app.resources;

/** The maker's auth-link answer: {@code data.url}. */
public class ApiResponse extends BaseModel {
    public int code;
    public String msg;
    public Data data;

    /**
     * Serializable through BaseModel, like the outer class, so the whole answer can be serialized.
     */
    public static class Data extends BaseModel {
        public String url;
    }
}
