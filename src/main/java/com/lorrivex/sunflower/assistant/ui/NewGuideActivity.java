package com.lorrivex.sunflower.assistant.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.PrefsUtil;

public class NewGuideActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Marks the guide as shown before closing, so the flag is already saved when the activity
        // goes away.
        PrefsUtil.put("sp_has_show_guide_key", Boolean.TRUE);
        finish();
    }
}
