/*
 * Binds three ObservableBoolean state flags to a translation screen: input (id 11), loading (id
 * 24) and output (id 20). Each setter registers its flag, sets a dirty bit, notifies and requests
 * a rebind. onFieldChange sets the same bits when a flag's value changes. executeBindings reads
 * all three flags when any bit is set. It passes them to a circle background, an animation and a
 * title text, and computes whether all three are off to decide the container's invisibility. Dirty
 * bits are 0x1 input, 0x2 loading, 0x4 output and 0x8 full refresh. 0x10 to 0x80 exist only in the
 * local copy during executeBindings.
 */
package app.resources;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixbevan.star.chat.R;

public class TranslateBinding extends ActVoiceBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are found by id. Slots 0 to 4 are the views with binding expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.we_view_toolbar, 5);
        sViewsWithIds.put(R.id.tv_input, 6);
        sViewsWithIds.put(R.id.tv_output, 7);
    }
    // Field Id
    static final int INPUT = 0;
    /**
     * Slot indexes for updateRegistration and onFieldChange. They differ from the variable ids 11,
     * 24 and 20.
     */
    static final int LOADING = 1;
    static final int OUTPUT = 2;
    // End of Field Id

    // Dirty Flag
    public long mDirtyFlags = -1L;
    // End of Dirty Flag

    public TranslateBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view,
             ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    // Obtain the bound views and instantiate the variables.
    public TranslateBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Three observable slots. bindings[0] is the root and becomes containerLayout.
        super(bindingComponent, root, 3
              ,(com.afollestad.materialdialogs.color.CircleView) bindings[2]
            ,(com.airbnb.lottie.LottieAnimationView) bindings[3]
            ,(androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            ,(android.widget.RelativeLayout) bindings[1]
            ,(com.solnorio.android.tabbar.TitleToolbar) bindings[5]
            ,(android.widget.TextView) bindings[6]
            ,(android.widget.TextView) bindings[7]
            ,(me.grantland.widget.AutofitTextView) bindings[4]
            );
        // Clears the tags of the root and of the four views written in executeBindings.
        this.circleView.setTag(null);
        this.animationView.setTag(null);
        this.containerLayout.setTag(null);
        this.relativeContainer.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Its value is included in the 0xf test, so every
                // flag is read again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are checked in this order: 11 input, 24 loading and 20 output. Any other id
        // returns false.
        if (11 == variableId) {
            setInputFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else if (24 == variableId) {
            setLoadingFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else if (20 == variableId) {
            setOutputFlag((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputFlag(@Nullable androidx.databinding.ObservableBoolean inputFlag) {
        // Moves the change listener in slot INPUT to the new observable, so a later set() marks
        // 0x1 through onInputChanged.
        updateRegistration(INPUT, inputFlag);
        this.inputFlag = inputFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setOutputFlag(@Nullable androidx.databinding.ObservableBoolean outputFlag) {
        // Slot OUTPUT and bit 0x4. The call order is the same as in the other setters: register,
        // store, mark, notify, rebind.
        updateRegistration(OUTPUT, outputFlag);
        this.outputFlag = outputFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setLoadingFlag(@Nullable androidx.databinding.ObservableBoolean loadingFlag) {
        // Slot LOADING and bit 0x2.
        updateRegistration(LOADING, loadingFlag);
        this.loadingFlag = loadingFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot index picks which flag's bit to set. An unknown slot returns false.
        switch (localFieldId) {
            case INPUT :
                return onInputChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case LOADING :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case OUTPUT :
                return onOutputChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onInputChanged(androidx.databinding.ObservableBoolean inputFlag, int fieldId) {
        switch (fieldId) {
            // ObservableBoolean signals a value change with fieldId 0.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.databinding.ObservableBoolean loadingFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    return true;
                }
            }
        }
        return false;
    }
    public final boolean onOutputChanged(androidx.databinding.ObservableBoolean outputFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and reset under the lock. Bits added below go only to this local copy and never
        // reach mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean inputFlag = this.inputFlag;
        androidx.databinding.ObservableBoolean loadingFlag = this.loadingFlag;
        androidx.databinding.ObservableBoolean outputFlag = this.outputFlag;
        boolean inputFlagGet = false;
        boolean loadingFlagGet = false;
        boolean outputFlagGet = false;
        boolean notOutputFlagGet = false;
        boolean notOutputAndNotInput = false;
        boolean notLoadingFlagGet = false;
        boolean allFlagsOff = false;

        // 0xf is any real dirty bit. Each null flag counts as false.
        if ((dirtyFlags & 0xfL) != 0) {

                if (inputFlag != null) {
                    // read inputFlag.get()
                    inputFlagGet = inputFlag.get();
                }
                if (loadingFlag != null) {
                    // read loadingFlag.get()
                    loadingFlagGet = loadingFlag.get();
                }
                if (outputFlag != null) {
                    // read outputFlag.get()
                    outputFlagGet = outputFlag.get();
                }
                // read !outputFlag.get()
                notOutputFlagGet = !outputFlagGet;
            if((dirtyFlags & 0xfL) != 0) {
                // 0x80 records that output is false, so !input must be evaluated. 0x40 records the
                // short-circuit case.
                if(notOutputFlagGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Evaluated only when output is false, which mirrors the && short circuit.
        if ((dirtyFlags & 0x80L) != 0) {

                // read !inputFlag.get()
                notOutputAndNotInput = !inputFlagGet;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read !outputFlag.get() && !inputFlag.get()
                notOutputAndNotInput = notOutputFlagGet ? notOutputAndNotInput : false;
            if((dirtyFlags & 0xfL) != 0) {
                // 0x20 means both output and input are off, so loading still has to be checked.
                if(notOutputAndNotInput) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Reached only on the 0x20 path. Otherwise notLoadingFlagGet stays false.
        if ((dirtyFlags & 0x20L) != 0) {

                // read !loadingFlag.get()
                notLoadingFlagGet = !loadingFlagGet;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // read !outputFlag.get() && !inputFlag.get() && !loadingFlag.get()
                allFlagsOff = notOutputAndNotInput ? notLoadingFlagGet : false;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The three adapters get the raw flags. Only setInvisible gets the derived
            // allFlagsOff.
            BindingAdapters.setStateBackground(this.circleView, outputFlagGet, inputFlagGet, loadingFlagGet);
            BindingAdapters.setStateAnimation(this.animationView, outputFlagGet, inputFlagGet, loadingFlagGet);
            BindingAdapters.setInvisible(this.relativeContainer, allFlagsOff);
            BindingAdapters.setStateText(this.titleText, outputFlagGet, inputFlagGet, loadingFlagGet);
        }
    }
}
