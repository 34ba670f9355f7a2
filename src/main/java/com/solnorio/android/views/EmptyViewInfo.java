package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The empty-list view (default_empty_data_view): its container, logo, tips and action views. */
public class EmptyViewInfo extends LinearLayout {

    public View ʿ;
    public ImageView ˆ;
    public TextView ˈ;
    public TextView ˉ;

    public EmptyViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
