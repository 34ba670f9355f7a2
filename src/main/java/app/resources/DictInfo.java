package app.resources;

import java.util.List;

/** A dictionary entry of a word: its parts of speech, or a link to its parent word. */
public class DictInfo {

    public String dictId;
    public String dictName;
    public String title;
    public List<PosInfo> posList;
    /**
     * This is used when the entry links to its parent word instead of listing parts of speech.
     */
    public String parent;
    public String parentUri;
}
