package app.resources;

import com.ixbevan.star.chat.R;

/** Dictionary row: a part of speech with its pronunciations; isFirst marks the list's first row. */
public class DefinitionEntry extends ListItem {

    public PosInfo posInfo;
    /**
     * This is fixed at construction and is true only for the entry built as the list's first row.
     */
    public boolean isFirst;

    public DefinitionEntry(PosInfo posInfo, boolean isFirst) {
        this.posInfo = posInfo;
        this.isFirst = isFirst;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_parser_word_info;
    }
}
