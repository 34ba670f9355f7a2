/*
 * Shows the act_setting layout under the FAQ title string, with no logic beyond setting the
 * content view and the title.
 */
package com.ixbevan.star.wars.ui.other;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class FaqAct extends BaseEnjoyActivity {

    @Override
    public void onPreInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_setting);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_f_faq);
    }
}
