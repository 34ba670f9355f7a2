package app.resources;

import java.util.List;

/** An example sentence, its translation and its sounds (slot 0 UK, slot 1 US). */
public class ExampleInfo {

    /**
     * This names the source dictionary, the same field that DefineInfo and DictInfo carry.
     */
    public String dictId;
    public String title;
    public String en;
    public String cn;
    public List<PhoneticInfo> phonetics;
}
