/*
 * Holds the voice screen's views and three observable flags for a subclass to bind. Several views
 * are stored under two names: cvAction is circleView, recognizedText is tvInput, and statusText is
 * titleText, so code using either name gets the same object. setAnswering, setRecording and
 * setSpeaking only forward to the abstract flag setters. A subclass therefore implements just
 * setInputFlag, setOutputFlag and setLoadingFlag.
 */
package app.resources;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.afollestad.materialdialogs.color.CircleView;
import com.airbnb.lottie.LottieAnimationView;
import com.solnorio.android.tabbar.TitleToolbar;
import me.grantland.widget.AutofitTextView;

/** The voice conversation layout's views (some under a second name its screen uses) and state flags. */
public abstract class ActVoiceBinding extends ViewDataBinding {

    public final CircleView circleView;
    public final CircleView cvAction;
    public final LottieAnimationView animationView;
    public final LinearLayoutCompat containerLayout;
    public final RelativeLayout relativeContainer;
    public final TitleToolbar toolbarMain;
    public final TextView tvInput;
    public final TextView recognizedText;
    public final TextView tvOutput;
    public final AutofitTextView titleText;
    public final AutofitTextView statusText;
    protected ObservableBoolean inputFlag;
    protected ObservableBoolean loadingFlag;
    protected ObservableBoolean outputFlag;

    protected ActVoiceBinding(Object bindingComponent, View root, int localFieldCount,
            CircleView circleView,
            LottieAnimationView animationView,
            LinearLayoutCompat containerLayout,
            RelativeLayout relativeContainer,
            TitleToolbar toolbarMain,
            TextView tvInput,
            TextView tvOutput,
            AutofitTextView titleText) {
        // localFieldCount tells ViewDataBinding how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.circleView = circleView;
        // Alias of circleView.
        this.cvAction = circleView;
        this.animationView = animationView;
        this.containerLayout = containerLayout;
        this.relativeContainer = relativeContainer;
        this.toolbarMain = toolbarMain;
        this.tvInput = tvInput;
        // Alias of tvInput.
        this.recognizedText = tvInput;
        this.tvOutput = tvOutput;
        this.titleText = titleText;
        // Alias of titleText.
        this.statusText = titleText;
    }

    public abstract void setInputFlag(ObservableBoolean inputFlag);

    public abstract void setOutputFlag(ObservableBoolean outputFlag);

    public abstract void setLoadingFlag(ObservableBoolean loadingFlag);

    /**
     * Answering feeds the input flag.
     */
    public void setAnswering(ObservableBoolean answering) {
        setInputFlag(answering);
    }

    /**
     * Recording feeds the output flag.
     */
    public void setRecording(ObservableBoolean recording) {
        setOutputFlag(recording);
    }

    /**
     * Speaking feeds the loading flag.
     */
    public void setSpeaking(ObservableBoolean speaking) {
        setLoadingFlag(speaking);
    }
}
