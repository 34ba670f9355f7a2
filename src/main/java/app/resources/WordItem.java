package app.resources;

import java.io.Serializable;

/** One page of the dictionary screen's pager; its title is the page's tab text. */
public class WordItem implements Serializable {

    /**
     * Serializable, so a page can be passed in an Intent or Bundle.
     */
    public String title;

    public String getTitle() {
        return title;
    }
}
