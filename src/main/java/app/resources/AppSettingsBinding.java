/*
 * A data binding for the app settings screen. Two ObservableInt values, theme mode and font size,
 * drive the texts that name them. Setters for those two store the value and call invalidateAll.
 * setVariable accepts only ids 33 and 28, and bind reads the current values into the name texts.
 * The four item views are taken from the bindings array once, in the constructor.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.ixbevan.star.chat.R;

/** Binds act_app_settings: the theme and message font size names follow their observables. */
public abstract class AppSettingsBinding extends BoundLayout {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1–4 are the settings rows and slots 5–6 the two name texts. bind reads slots 5 and
        // 6 with those numbers.
        sViewsWithIds.put(R.id.app_about, 1);
        sViewsWithIds.put(R.id.app_privacy_agreement, 2);
        sViewsWithIds.put(R.id.app_theme, 3);
        sViewsWithIds.put(R.id.chat_msg_font_size, 4);
        sViewsWithIds.put(R.id.tv_theme_name, 5);
        sViewsWithIds.put(R.id.tv_font_size_name, 6);
    }

    public final View aboutItem;
    public final View privacyAgreementItem;
    public final View themeItem;
    public final View fontSizeItem;
    protected ObservableInt themeMode;
    protected ObservableInt fontSize;
    protected ObservableBoolean stateFlag;
    protected ObservableBoolean altStateFlag;

    protected AppSettingsBinding(DataBindingComponent component, View root) {
        super(component, root, 2, 7, sViewsWithIds);
        aboutItem = (View) bindings[1];
        privacyAgreementItem = (View) bindings[2];
        themeItem = (View) bindings[3];
        fontSizeItem = (View) bindings[4];
    }

    public void setThemeMode(ObservableInt themeMode) {
        this.themeMode = themeMode;
        invalidateAll();
    }

    public void setFontSize(ObservableInt fontSize) {
        this.fontSize = fontSize;
        invalidateAll();
    }

    public void setStateFlag(ObservableBoolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public void setAltStateFlag(ObservableBoolean altStateFlag) {
        this.altStateFlag = altStateFlag;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 33 sets the theme mode and 28 the font size. Any other id returns false, and a wrong
        // value type throws at the cast.
        if (variableId == 33) {
            setThemeMode((ObservableInt) variable);
        } else if (variableId == 28) {
            setFontSize((ObservableInt) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bind() {
        // The observables are registered on every bind, before their values are read, so a
        // replaced observable is the one registered.
        updateRegistration(0, themeMode);
        updateRegistration(1, fontSize);
        // A null observable passes 0, so the name for value 0 is shown.
        BindingAdapters.setThemeName((TextView) bindings[5], themeMode != null ? themeMode.get() : 0);
        BindingAdapters.setFontSizeName((TextView) bindings[6], fontSize != null ? fontSize.get() : 0);
    }
}
