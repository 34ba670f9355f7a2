package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The placeholder a list shows while it has no rows (layout default_empty_data_view), with its parts as AppSdk finds them. */
public class EmptyViewInfo extends LinearLayout {

    /**
     * These stay null until set from outside; the constructor does not look them up.
     */
    public View container;
    public ImageView logoView;
    public TextView tipsView;
    public TextView actionView;

    public EmptyViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
