// Stand-in for SpinKit's com.github.ybq.android.spinkit.SpinKitView (not served here): an indeterminate spinner.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        // Ignores the SpinKit style and colour attributes, unlike SpinKit's animated sprites.
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }
}
