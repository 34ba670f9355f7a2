/*
 * Presents general settings: about, privacy agreement, theme and chat font size. Theme and font
 * size are kept in PrefsUtil and mirrored into observable fields bound to the layout, so picking a
 * new value in a single-choice dialog updates the stored pref, the displayed selection and the app
 * setting together. The about screen is opened for a result, and a positive protocol result from
 * it is passed on to this screen's caller before this screen closes.
 */
package com.ixbevan.star.wars.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;
import com.ixbevan.star.wars.ext.AppSdk;
import com.solnorio.android.ui.BaseEnjoyActivity;

import app.resources.ActivityNav;
import app.resources.AlertDialogView;
import app.resources.AppSettingsBinding;
import app.resources.PrefsUtil;

public class AppSettingsAct extends BaseEnjoyActivity implements View.OnClickListener {

    public AppSettingsBinding binding;

    /**
     * Bound to the layout, so setting it refreshes the shown theme without rebinding; it holds 1
     * when no theme is stored.
     */
    public ObservableInt themeMode = new ObservableInt();

    /**
     * Same pattern for font size, with index 0 when nothing is stored.
     */
    public ObservableInt fontSize = new ObservableInt();

    public ObservableBoolean stateFlag = new ObservableBoolean();

    public ObservableBoolean altStateFlag = new ObservableBoolean();

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_app_settings);
        themeMode.set(PrefsUtil.getInt("sp_key_theme", 1));
        fontSize.set(PrefsUtil.getInt("app_font_size", 0));
        binding.setThemeMode(themeMode);
        binding.setFontSize(fontSize);
        binding.setStateFlag(stateFlag);
        binding.setAltStateFlag(altStateFlag);
        binding.aboutItem.setOnClickListener(this);
        binding.privacyAgreementItem.setOnClickListener(this);
        binding.themeItem.setOnClickListener(this);
        binding.fontSizeItem.setOnClickListener(this);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.nav_item_general_setting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 999 matches the about launch below; only an OK result carrying
        // app_protocol_key true is forwarded, as a new intent with the same extra, and then this
        // screen finishes.
        if (requestCode == 999 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("app_protocol_key", false)) {
            Intent intent = new Intent();
            intent.putExtra("app_protocol_key", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_about:
                ActivityNav.startActivityForResult(this, AboutAct.class, 999);
                break;
            case R.id.app_privacy_agreement:
                ActivityNav.openWebPage(this, getString(R.string.app_privacy_agreement_url), getString(R.string.app_privacy_agreement));
                break;
            case R.id.app_theme:
            {
                AlertDialogView.DialogBuilder builder = new AlertDialogView.DialogBuilder(this)
                        .title(R.string.app_theme_label)
                        .items(R.array.spinner_theme)
                        .itemsSingleChoice(PrefsUtil.getInt("sp_key_theme", 1), new AlertDialogView.ListCallback() {
                            @Override
                            public boolean onSelect(AlertDialogView dialog, View itemView, int which, CharSequence text) {
                                // Picking the current theme again does nothing; a different index
                                // is stored, passed to AA.setThemeMode and AppSdk, and followed by
                                // recreate so the screen is rebuilt.
                                if (PrefsUtil.getInt("sp_key_theme", 1) != which) {
                                    themeMode.set(which);
                                    PrefsUtil.put("sp_key_theme", which);
                                    AA.setThemeMode(which);
                                    AppSdk.INSTANCE.resetMarkdown();
                                    // force reset
                                    recreate();
                                }
                                return true;
                            }
                        })
                        .positiveText(R.string.btn_ok)
                        .negativeText(R.string.btn_cancel);
                builder.build().show();
            }
            break;
            case R.id.chat_msg_font_size:
            {
                AlertDialogView.DialogBuilder builder = new AlertDialogView.DialogBuilder(this)
                        .title(R.string.chat_msg_font_size_label)
                        .items(R.array.spinner_font_size)
                        .itemsSingleChoice(PrefsUtil.getInt("app_font_size", 0), new AlertDialogView.ListCallback() {
                            @Override
                            public boolean onSelect(AlertDialogView dialog, View itemView, int which, CharSequence text) {
                                // Unlike theme, a new font size is applied through
                                // AppSdk.setFontSize without recreating the activity.
                                if (PrefsUtil.getInt("app_font_size", 0) != which) {
                                    fontSize.set(which);
                                    PrefsUtil.put("app_font_size", which);
                                    AppSdk.setFontSize(which);
                                }
                                return true;
                            }
                        })
                        .positiveText(R.string.btn_ok)
                        .negativeText(R.string.btn_cancel);
                builder.build().show();
            }
            break;
        }
    }
}
