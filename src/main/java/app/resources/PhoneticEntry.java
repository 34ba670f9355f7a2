/*
 * A list row for one example sentence, drawn with rv_iv_word_example_info. The constructor sets
 * only info, so posInfo and defineInfo start null. The three observable states start false or 0
 * for the binding to watch.
 */
package app.resources;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.chat.R;

/** Dictionary row: an example sentence with its sound buttons and translation toggle. */
public class PhoneticEntry extends ListItem {

    public ExampleInfo info;
    public PosInfo posInfo;
    public DefineInfo defineInfo;
    public final ObservableBoolean translateState = new ObservableBoolean();
    public final ObservableBoolean ankiState = new ObservableBoolean();
    /** 1 = hearted. */
    public final ObservableInt heartState = new ObservableInt();

    public PhoneticEntry(ExampleInfo info) {
        this.info = info;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_iv_word_example_info;
    }
}
