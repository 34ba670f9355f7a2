/*
 * Shows a part-of-speech row with up to two pronunciations: bind reads the PosInfo of a
 * DefinitionEntry, fills the title and part of speech, then fills and shows one accent/IPA pair
 * for each phonetic entry. The constructor wires all six text views as child clicks, and it must
 * run after super so the bindings array is already filled.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

/**
 * Binds rv_iv_parser_word_info: a part of speech with its UK and US pronunciations; each view
 * reports a child click (the pronunciations play, the title follows a parent link).
 */
public class RvIvParserWordInfoBinding extends RowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_word_title, 1);
        sViewsWithIds.put(R.id.tv_word_pos, 2);
        sViewsWithIds.put(R.id.tv_accent_1, 3);
        sViewsWithIds.put(R.id.tv_ipa_1, 4);
        sViewsWithIds.put(R.id.tv_accent_2, 5);
        sViewsWithIds.put(R.id.tv_ipa_2, 6);
    }

    public RvIvParserWordInfoBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 7, sViewsWithIds);
        clicks(true, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (View) bindings[5],
                (View) bindings[6]);
    }

    @Override
    protected void bind() {
        PosInfo pos = viewModel instanceof DefinitionEntry ? ((DefinitionEntry) viewModel).posInfo : null;
        ((TextView) bindings[1]).setText(pos != null ? pos.title : null);
        ((TextView) bindings[2]).setText(pos != null ? pos.pos : null);
        for (int i = 0; i < 2; i++) {
            // Pair i uses views 3+2i and 4+2i; with one phonetic entry, i=1 finds a size of 1 that
            // is not above 1, so views 5 and 6 are cleared and hidden.
            PhoneticDetail p = pos != null && pos.phonetics != null && pos.phonetics.size() > i ? pos.phonetics.get(i) : null;
            ((TextView) bindings[3 + 2 * i]).setText(p != null ? p.accent : null);
            ((TextView) bindings[4 + 2 * i]).setText(p != null ? p.ipa : null);
            BindingAdapters.setVisible((View) bindings[3 + 2 * i], p != null);
            BindingAdapters.setVisible((View) bindings[4 + 2 * i], p != null);
        }
    }
}
