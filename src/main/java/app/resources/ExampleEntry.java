/*
 * Wraps one DefineInfo as a list row; getLayoutId picks the word-definition row layout for it.
 */
package app.resources;

import com.ixbevan.star.chat.R;

/** Dictionary row: one definition. */
public class ExampleEntry extends ListItem {

    public DefineInfo defineInfo;

    public ExampleEntry(DefineInfo defineInfo) {
        this.defineInfo = defineInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_word_define_info;
    }
}
