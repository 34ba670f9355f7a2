package app.resources;

import java.util.List;

/** One definition of a word, in English and Chinese, with its examples. */
public class DefineInfo {

    public String dictId;
    public String fromDict;
    public String en;
    public String cn;
    /**
     * These are the example sentences of this definition, each with its own sounds.
     */
    public List<ExampleInfo> examples;
}
