package app.resources;

/** The maker's dictionary answer: the entry as a JSON text. */
public class WordResponse extends BaseModel {
    public int code;
    public String cambridge;
}
