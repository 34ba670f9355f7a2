/*
 * A data binding for the API settings screen. It keeps the URL, key, stream flag, request
 * parameters and a lock flag, and bind writes them into the views held in the bindings array. Each
 * setter stores its value and then calls invalidateAll. setVariable routes values by numeric id to
 * those setters. bind fills the texts and the switch, then enables the rows.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.ixbevan.star.chat.R;

import java.util.Locale;

/** Binds act_api_settings: the API address, key, stream switch and request parameters. */
public abstract class ApiSettingsBinding extends BoundLayout {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {R.id.item_api_url, R.id.item_api_key, R.id.item_api_stream, R.id.item_api_temperature,
                R.id.item_api_presence_penalty, R.id.item_api_frequency_penalty, R.id.item_api_max_tokens, R.id.tv_api_url,
                R.id.tv_api_key, R.id.sw_api_stream, R.id.tv_api_temperature, R.id.tv_api_presence_penalty,
                R.id.tv_api_frequency_penalty, R.id.tv_api_max_tokens};
        for (int i = 0; i < ids.length; i++) {
            // Each id gets its index plus one, so item_api_url is slot 1 and tv_api_max_tokens is
            // slot 14. Rows take slots 1–7 and texts and the switch take 8–14, which matches the
            // casts in bind.
            sViewsWithIds.put(ids[i], i + 1);
        }
    }

    public final View itemApiUrl;
    public final View itemApiKey;
    public final View itemApiStream;
    public final View itemTemperature;
    public final View itemPresencePenalty;
    public final View itemFrequencyPenalty;
    public final View itemMaxTokens;
    protected String apiUrlText;
    protected String apiKeyText;
    protected boolean streamChecked;
    protected ChatPrompt promptParams;
    protected boolean locked;

    protected ApiSettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 0, 15, sViewsWithIds);
        itemApiUrl = (View) bindings[1];
        itemApiKey = (View) bindings[2];
        itemApiStream = (View) bindings[3];
        itemTemperature = (View) bindings[4];
        itemPresencePenalty = (View) bindings[5];
        itemFrequencyPenalty = (View) bindings[6];
        itemMaxTokens = (View) bindings[7];
    }

    public void setApiUrlText(String apiUrlText) {
        this.apiUrlText = apiUrlText;
        invalidateAll();
    }

    public void setApiKeyText(String apiKeyText) {
        this.apiKeyText = apiKeyText;
        invalidateAll();
    }

    public void setStreamChecked(boolean streamChecked) {
        this.streamChecked = streamChecked;
        invalidateAll();
    }

    public void setPromptParams(ChatPrompt promptParams) {
        this.promptParams = promptParams;
        invalidateAll();
    }

    /** Locked settings rows can't be opened. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false, so the caller knows the variable wasn't taken. A value of
        // the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 6:
                setApiUrlText((String) variable);
                return true;
            case 5:
                setApiKeyText((String) variable);
                return true;
            case 25:
                // Only Boolean.TRUE checks the switch. null and any other value uncheck it.
                setStreamChecked(Boolean.TRUE.equals(variable));
                return true;
            case 4:
                setPromptParams((ChatPrompt) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void bind() {
        ((TextView) bindings[8]).setText(apiUrlText);
        ((TextView) bindings[9]).setText(apiKeyText);
        ((SwitchCompat) bindings[10]).setChecked(streamChecked);
        // With null promptParams, the four parameter texts keep whatever they last showed.
        if (promptParams != null) {
            ((TextView) bindings[11]).setText(String.format(Locale.ROOT, "%.1f", promptParams.temperature));
            ((TextView) bindings[12]).setText(String.format(Locale.ROOT, "%.1f", promptParams.presence_penalty));
            ((TextView) bindings[13]).setText(String.format(Locale.ROOT, "%.1f", promptParams.frequency_penalty));
            ((TextView) bindings[14]).setText(String.valueOf(promptParams.max_token));
        }
        // Locking disables only slots 1 and 2, the URL and key rows. With locked true, i = 1 gives
        // false, and i = 3 gives true because i > 2.
        for (int i = 1; i <= 7; i++) {
            ((View) bindings[i]).setEnabled(!locked || i > 2);
        }
    }
}
