/*
 * Lets the user view and change the chat API connection settings and prompt parameters, saving
 * each change straight to PrefsUtil. onPreInit loads the stored url, key and stream flag plus the
 * prompt parameters from AppSdk, masks long url and key values for display, and wires the settings
 * rows to onClick. onClick opens a text input dialog for the url or key, flips the stream flag in
 * place, or opens the parameters dialog, whose seek bars are seeded from promptParams and written
 * back into it and saved as JSON when the user confirms.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ext.AppSdk;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.resources.AlertDialogView;
import app.resources.ApiSettingsBinding;
import app.resources.ChatPrompt;
import app.resources.ClickGuard;
import app.resources.ColorUtil;
import app.resources.DialogAction;
import app.resources.DialogFactory;
import app.resources.JsonUtil;
import app.resources.PrefsUtil;
import app.resources.StringUtil;

public class APISettingsAct extends BaseEnjoyActivity implements View.OnClickListener {

    public ApiSettingsBinding binding;

    /**
     * Holds the full stored url; only the display text is masked, so the input dialog is prefilled
     * with the unmasked value.
     */
    public String apiUrl;

    /**
     * Defaults to true when nothing is stored under app_api_is_stream.
     */
    public boolean apiStream;

    public String apiKey;

    /**
     * Replaced in onPreInit by the AppSdk prompt parameters; the confirm button of the parameters
     * dialog writes into whichever object this field holds.
     */
    public ChatPrompt promptParams = new ChatPrompt();

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.act_api_settings);
        binding.itemApiUrl.setOnClickListener(this);
        binding.itemApiKey.setOnClickListener(this);
        binding.itemApiStream.setOnClickListener(this);
        binding.itemTemperature.setOnClickListener(this);
        binding.itemPresencePenalty.setOnClickListener(this);
        binding.itemFrequencyPenalty.setOnClickListener(this);
        binding.itemMaxTokens.setOnClickListener(this);
        apiUrl = PrefsUtil.getString("app_api_url", "");
        apiKey = PrefsUtil.getString("app_api_key", "");
        apiStream = PrefsUtil.getBoolean("app_api_is_stream", true);
        promptParams = AppSdk.INSTANCE.getPromptParams();
        // Only values longer than 12 characters are masked: a 30-character url shows its first 12
        // characters followed by eight asterisks, while an empty url or one of 12 or fewer
        // characters leaves the url text unset.
        if(StringUtil.isNotEmpty(apiUrl) && apiUrl.length() > 12) {
            binding.setApiUrlText(apiUrl.substring(0,12) + "********");
        }
        // Same masking with a 16-character prefix: a 40-character key shows 16 characters plus
        // eight asterisks, and a key of 16 or fewer characters leaves the key text unset.
        if(StringUtil.isNotEmpty(apiKey) && apiKey.length() > 16) {
            binding.setApiKeyText(apiKey.substring(0,16) + "********");
        }
        binding.setStreamChecked(apiStream);
        binding.setPromptParams(promptParams);
        // The locked state is read once here, while onClick checks ClickGuard again before opening
        // the url or key dialog.
        binding.setLocked(ClickGuard.isBlocked());
    }

    /**
     * Input callback for the url dialog: stores the text as entered and, when non-empty, shows it
     * unmasked; an empty entry is still saved but leaves the previous display text in place.
     */
    private void saveApiUrl(AlertDialogView dialog, CharSequence charSequence) {
        apiUrl = charSequence.toString();
        PrefsUtil.put("app_api_url", apiUrl);
        if(StringUtil.isNotEmpty(apiUrl))binding.setApiUrlText(apiUrl);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_api_url:
            {
                if (ClickGuard.isBlocked()) return;
                AlertDialogView.DialogBuilder builder = new AlertDialogView.DialogBuilder(this)
                        .title(R.string.app_setting_api_url_title)
                        .content(R.string.app_setting_api_url_desc)
                        .inputType(InputType.TYPE_TEXT_VARIATION_URI)
                        .positiveText(R.string.btn_ok)
                        .negativeText(R.string.btn_cancel)
                        .input(getString(R.string.app_setting_api_value),
                        apiUrl, true, this::saveApiUrl);
                builder.show();
            }
            break;
            case R.id.item_api_key: {
                if (ClickGuard.isBlocked()) return;
                AlertDialogView.DialogBuilder builder = new AlertDialogView.DialogBuilder(this)
                        .title(R.string.app_setting_api_key)
                        .content(R.string.app_setting_api_key_desc)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(R.string.btn_ok)
                        .negativeText(R.string.btn_cancel)
                        .input(getString(R.string.app_setting_api_key_input), apiKey,
                                true, new AlertDialogView.InputCallback() {
                            @Override
                            public void onInput(AlertDialogView dialog, CharSequence input) {
                                // The key is saved as entered, even when empty, but the display
                                // only changes when the new key exceeds 16 characters, so a short
                                // key leaves the old masked text showing.
                                apiKey = input.toString();
                                PrefsUtil.put("app_api_key", apiKey);
                                if(StringUtil.isNotEmpty(apiKey) && apiKey.length() > 16)binding.setApiKeyText(apiKey.substring(0,16) + "********");
                            }
                        });
                builder.show();
            }
            break;
            case R.id.item_api_stream:{
                // Flips and persists at once, with no dialog and no ClickGuard check.
                apiStream = !apiStream;
                binding.setStreamChecked(apiStream);
                PrefsUtil.put("app_api_is_stream", apiStream);
            }
            break;
            // All four parameter rows open the same dialog, which edits every value together.
            case R.id.item_api_temperature:
            case R.id.item_api_presence_penalty:
            case R.id.item_api_frequency_penalty:
            case R.id.item_api_max_tokens:
                showPromptParamsDialog();
                break;
        }
    }

    /**
     * Builds the parameters dialog, seeds its four seek bars from promptParams, and tints the
     * temperature label while that bar moves.
     */
    public final void showPromptParamsDialog(){
        AlertDialogView paramsDialog = DialogFactory.create(this)
                .title(R.string.open_ai_prompt_params)
                .customView(R.layout.dialog_layout_prompt_params, true)
                .positiveText(R.string.btn_ok)
                .negativeText(R.string.btn_cancel)
                .cancelable(false)
                .onPositive(new AlertDialogView.ButtonCallback() {
                    @Override
                    public void onAction(AlertDialogView dialog, DialogAction which) {
                        // The bars are looked up again from the dialog's custom view because this
                        // callback is built before the outer method finds them.
                        View view = dialog.getCustomView();
                        IndicatorSeekBar temperatureBar = view.findViewById(R.id.sb_temperature);
                        IndicatorSeekBar presencePenaltyBar = view.findViewById(R.id.sb_presence_penalty);
                        IndicatorSeekBar frequencyPenaltyBar = view.findViewById(R.id.sb_frequency_penalty);
                        IndicatorSeekBar maxTokenBar = view.findViewById(R.id.sb_max_token);
                        promptParams.temperature = temperatureBar.getProgressFloat();
                        promptParams.presence_penalty = presencePenaltyBar.getProgressFloat();
                        promptParams.frequency_penalty = frequencyPenaltyBar.getProgressFloat();
                        // Token count is raised to at least 128: progress 50 is stored as 128,
                        // while progress 512 stays 512.
                        promptParams.max_token = Math.max(128, maxTokenBar.getProgress());
                        // The whole object is persisted as one JSON pref, so all four values are
                        // saved together.
                        PrefsUtil.put("app_prompt_api_params_info", JsonUtil.toJson(promptParams));
                        dialog.dismiss();
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();

        // The custom view is read after show so the seek bars can be seeded from the current
        // promptParams.
        View view = paramsDialog.getCustomView();

        IndicatorSeekBar temperatureBar = view.findViewById(R.id.sb_temperature);
        IndicatorSeekBar presencePenaltyBar = view.findViewById(R.id.sb_presence_penalty);
        IndicatorSeekBar frequencyPenaltyBar = view.findViewById(R.id.sb_frequency_penalty);
        IndicatorSeekBar maxTokenBar = view.findViewById(R.id.sb_max_token);
        final TextView temperatureLabel = view.findViewById(R.id.tv_temperature);
        temperatureBar.setProgress(promptParams.temperature);
        presencePenaltyBar.setProgress(promptParams.presence_penalty);
        frequencyPenaltyBar.setProgress(promptParams.frequency_penalty);
        maxTokenBar.setProgress(promptParams.max_token);

        temperatureBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Above 1.5 the label turns red, otherwise it reverts: 1.6 gives red, 1.5 does
                // not.
                if (seekParams.progress > 1.5) {
                    temperatureLabel.setTextColor(getResources().getColor(R.color.red, null));
                } else {
                    // Resolves the theme's secondary text color attribute so the label goes back
                    // to the current theme's color rather than a fixed one.
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
                    temperatureLabel.setTextColor(ColorUtil.getColor(APISettingsAct.this, typedValue.resourceId));
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });

        paramsDialog.show();
    }



    @Override
    public String getTitleText() {
        return getString(R.string.app_api_title);
    }
}
