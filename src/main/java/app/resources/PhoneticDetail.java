package app.resources;

/** A pronunciation of a word (slot 0 UK, slot 1 US): its label, IPA and sound. */
public class PhoneticDetail {

    public String dictId;
    public String fromDict;
    public String accent;
    public String ipa;
    /**
     * Path of this pronunciation's sound.
     */
    public String soundPath;
}
