package com.solnorio.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The placeholder a list shows while it has no rows (layout default_empty_data_view); its parts as AppSdk names them. */
public class EmptyViewInfo extends LinearLayout {

    public View ʿ;
    public ImageView ˆ;
    public TextView ˈ;
    public TextView ˉ;

    public EmptyViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
