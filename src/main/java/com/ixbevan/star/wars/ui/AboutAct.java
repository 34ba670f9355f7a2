/*
 * Shows the about screen with a version label and two rows: one opens the bundled license notices
 * in a dialog, the other opens the privacy agreement as a web page.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

import app.resources.AboutBinding;
import app.resources.ActivityNav;
import app.resources.LicenseDialog;

public class AboutAct extends BaseEnjoyActivity implements View.OnClickListener {

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        AboutBinding binding = DataBindingUtil.setContentView(this, R.layout.act_app_about);
        // The version text is a fixed literal rather than read from package info.
        binding.setVersion("Ver 0.9.72");
        binding.openSourceItem.setOnClickListener(this);
        binding.privacyAgreementItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_open_source:
                // License text comes from the raw license_notices resource, shown without header
                // or footer.
                new LicenseDialog.LicenseDialogBuilder(this)
                        .setRawResource(R.raw.license_notices)
                        .setShowHeader(false)
                        .setShowFooter(false)
                        .build().show();
                break;
            case R.id.app_privacy_agreement:
                // This agreement address is written inline, while AppSettingsAct reads its address
                // from a string resource.
                ActivityNav.openWebPage(this, "https://docs.example/wiki/隐私协议", getString(R.string.app_privacy_agreement));
                break;
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.app_about);
    }
}
