package com.ixbevan.star.wars.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The dictionary's text view for a word or an example sentence. */
public class WordTextView extends AppCompatTextView {

    /**
     * Two-argument constructor, the one layout inflation calls.
     */
    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
