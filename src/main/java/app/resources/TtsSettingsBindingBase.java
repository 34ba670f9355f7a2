/*
 * Holds the views of the speech settings layout as final fields for a data binding. The
 * constructor hands the binding component, the root view and the count of observed local fields to
 * ViewDataBinding, then stores each view it is given. The engine choice, the English voices and
 * the Chinese voices each have their own radio group, and the toolbar sits beside them. Code that
 * reads the binding reaches these views directly and never looks them up by id.
 */
package app.resources;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import com.solnorio.android.tabbar.TitleToolbar;

/** The speech settings layout's views. */
public abstract class TtsSettingsBindingBase extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so a subclass can read the views
     * but cannot swap them.
     */
    public final LinearLayoutCompat voiceContainer;
    public final RadioButton rbEnAbbi;
    public final RadioButton rbEnGuy;
    public final RadioButton rbEnJenny;
    public final RadioButton rbEnNoah;
    public final RadioButton rbGoogleTts;
    public final RadioButton microsoftTtsButton;
    public final RadioButton rbXiaoXiao;
    public final RadioButton rbYunXi;
    public final RadioGroup rgAppTts;
    public final RadioGroup rgAppTtsVoiceEn;
    public final RadioGroup rgAppTtsVoiceZh;
    public final TitleToolbar toolbarMain;

    protected TtsSettingsBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayoutCompat voiceContainer,
            RadioButton rbEnAbbi,
            RadioButton rbEnGuy,
            RadioButton rbEnJenny,
            RadioButton rbEnNoah,
            RadioButton rbGoogleTts,
            RadioButton microsoftTtsButton,
            RadioButton rbXiaoXiao,
            RadioButton rbYunXi,
            RadioGroup rgAppTts,
            RadioGroup rgAppTtsVoiceEn,
            RadioGroup rgAppTtsVoiceZh,
            TitleToolbar toolbarMain) {
        // Java requires the superclass constructor to run first; the assignments after it only
        // store the views passed in, with no checks on them.
        super(bindingComponent, root, localFieldCount);
        this.voiceContainer = voiceContainer;
        this.rbEnAbbi = rbEnAbbi;
        this.rbEnGuy = rbEnGuy;
        this.rbEnJenny = rbEnJenny;
        this.rbEnNoah = rbEnNoah;
        this.rbGoogleTts = rbGoogleTts;
        this.microsoftTtsButton = microsoftTtsButton;
        this.rbXiaoXiao = rbXiaoXiao;
        this.rbYunXi = rbYunXi;
        this.rgAppTts = rgAppTts;
        this.rgAppTtsVoiceEn = rgAppTtsVoiceEn;
        this.rgAppTtsVoiceZh = rgAppTtsVoiceZh;
        this.toolbarMain = toolbarMain;
    }
}
