package app.resources;

import java.util.List;

/** One part of speech of a word: its pronunciations and definitions. */
public class PosInfo {

    public String title;
    public String pos;
    /**
     * Slot 0 is UK and slot 1 is US, as in PhoneticDetail.
     */
    public List<PhoneticDetail> phonetics;
    public List<DefineInfo> defines;
}
