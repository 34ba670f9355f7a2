/*
 * Inflates the guide layout with data binding, and makes its root view close the screen on tap.
 * The tap stores true under "sp_has_show_guide_key" in preferences before finishing.
 */
package com.lorrivex.sunflower.assistant.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;

import app.resources.PrefsUtil;

/** The guide the launcher shows once: a tap anywhere closes it for good. */
public class NewGuideActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.app_guide_item_view).getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is written before finish, so it is already saved when the activity closes.
        PrefsUtil.put("sp_has_show_guide_key", Boolean.TRUE);
        finish();
    }
}
