package app.resources;

/** The sound of an example sentence. */
public class PhoneticInfo {

    public String dictId;
    /**
     * Path of the sentence's sound.
     */
    public String soundPath;
}
