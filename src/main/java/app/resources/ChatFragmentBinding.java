/*
 * Binds a chat screen layout to observable boolean flags, turning their values into an icon tint
 * and the visibility of several views. Setters and field-change callbacks only set bits in the
 * shared dirtyFlags mask, under a lock on this object, and request a rebind. executeBindings later
 * snapshots and clears the mask, reads just the flags whose bits are set, and pushes the results
 * through BindingAdapters. Bit 0x40 is set by invalidateAll and is part of every mask that guards
 * a view update, so a full invalidation rewrites all bound views. Views come from mapBindings as a
 * 23-slot array that the constructor casts by position.
 */
package app.resources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.solnorio.android.tabbar.TitleToolbar;

public class ChatFragmentBinding extends ChatFragmentBindingBase {
    /**
     * Null because the layout passes no included layouts to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 8 to 22 of the mapBindings array; each slot must match the cast
        // in the three-argument constructor, for example et_msg at slot 15 becomes the
        // AppCompatEditText argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.toolbar_main, 8);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.search_container, 9);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.search_input, 10);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_cancel, 11);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.recycler_view, 12);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.iv_img_vision, 13);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.bottom_input, 14);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.et_msg, 15);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.iv_audio, 16);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.iv_send_container, 17);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_quote, 18);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.iv_del_quote, 19);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_bottom_share, 20);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_bottom_quote, 21);
        sViewsWithIds.put(com.ixbevan.star.chat.R.id.tv_bottom_delete, 22);
    }

    /**
     * Slots 1, 4 and 7 are not in the id table; these three containers are held by this class
     * rather than by the base.
     */
    public final androidx.appcompat.widget.LinearLayoutCompat sendContainer;
    public final androidx.appcompat.widget.LinearLayoutCompat ttsContainer;
    public final androidx.appcompat.widget.LinearLayoutCompat muteContainer;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 0x40. Bits: 0x1 cancelVisible, 0x2 searchVisible, 0x4 quoteVisible, 0x8 audioEnabled,
     * 0x20 visionEnabled, 0x40 everything.
     */
    public long dirtyFlags = -1L;

    public ChatFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 23 sizes the array and must exceed the highest slot used, 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ChatFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // The 6 is the number of local observable slots, matching slots 0 to 5 used by
        // updateRegistration and onFieldChange; each cast assumes the layout's view type and
        // throws ClassCastException on a mismatch.
        super(bindingComponent, root, 6,
                (LinearLayoutCompat) mapBindings[14],
                (AppCompatEditText) mapBindings[15],
                (ImageView) mapBindings[16],
                (ImageView) mapBindings[19],
                (AppCompatImageView) mapBindings[13],
                (ImageView) mapBindings[5],
                (RelativeLayout) mapBindings[17],
                (LinearLayoutCompat) mapBindings[6],
                (SwipeMenuRecyclerView) mapBindings[12],
                (LinearLayoutCompat) mapBindings[0],
                (LinearLayout) mapBindings[9],
                (EditText) mapBindings[10],
                (TitleToolbar) mapBindings[8],
                (TextView) mapBindings[22],
                (TextView) mapBindings[21],
                (TextView) mapBindings[20],
                (TextView) mapBindings[11],
                (TextView) mapBindings[18],
                (TextView) mapBindings[2],
                (TextView) mapBindings[3]);

        // Clears the tags of the views this binding writes to, before setRootTag tags the root
        // with the binding itself.
        this.quoteIcon.setTag(null);
        this.sendContainer = (androidx.appcompat.widget.LinearLayoutCompat) mapBindings[1];
        this.sendContainer.setTag(null);
        this.ttsContainer = (androidx.appcompat.widget.LinearLayoutCompat) mapBindings[4];
        this.ttsContainer.setTag(null);
        this.muteContainer = (androidx.appcompat.widget.LinearLayoutCompat) mapBindings[7];
        this.muteContainer.setTag(null);

        this.searchContainer.setTag(null);
        this.bottomContainer.setTag(null);
        this.quoteText.setTag(null);
        this.cancelText.setTag(null);

        setRootTag(root);
        // Runs last so the first binding pass, with every field already assigned, writes every
        // view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone already selects every update, since each
            // guarding mask in executeBindings includes it.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setCancelVisible((androidx.databinding.ObservableBoolean) variable);
        } else if (24 == variableId) {
            setSearchVisible((androidx.databinding.ObservableBoolean) variable);
        } else if (23 == variableId) {
            setQuoteVisible((androidx.databinding.ObservableBoolean) variable);
        } else if (19 == variableId) {
            setAudioEnabled((androidx.databinding.ObservableBoolean) variable);
        } else if (7 == variableId) {
            setSendEnabled((androidx.databinding.ObservableBoolean) variable);
        } else if (18 == variableId) {
            setVisionEnabled((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCancelVisible(androidx.databinding.ObservableBoolean CancelVisible) {
        // Registers the observable in local slot 0 so later set() calls on it arrive as
        // onFieldChange(0); replacing the object moves the registration to the new one.
        updateRegistration(0, CancelVisible);
        this.cancelVisible = CancelVisible;
        synchronized (this) {
            // Marks bit 0x1 before requesting the rebind, so the scheduled executeBindings
            // re-reads this flag.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public void setSearchVisible(androidx.databinding.ObservableBoolean SearchVisible) {
        // Same pattern for slot 1 and bit 0x2; the following setters use slot 2 with bit 0x4, slot
        // 3 with 0x8 and slot 5 with 0x20.
        updateRegistration(1, SearchVisible);
        this.searchVisible = SearchVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setQuoteVisible(androidx.databinding.ObservableBoolean QuoteVisible) {
        updateRegistration(2, QuoteVisible);
        this.quoteVisible = QuoteVisible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setAudioEnabled(androidx.databinding.ObservableBoolean AudioEnabled) {
        updateRegistration(3, AudioEnabled);
        this.audioEnabled = AudioEnabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setSendEnabled(androidx.databinding.ObservableBoolean SendEnabled) {
        this.sendEnabled = SendEnabled;
    }

    public void setVisionEnabled(androidx.databinding.ObservableBoolean VisionEnabled) {
        updateRegistration(5, VisionEnabled);
        this.visionEnabled = VisionEnabled;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSearchChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onQuoteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onAudioChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onDeleteChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onShareChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onVisionChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onSearchChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        // Field id 0 is what ObservableBoolean.set reports through notifyChange; any other id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onQuoteChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAudioChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDeleteChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShareChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisionChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Copies the fields into locals so the whole pass uses one consistent set of observable
        // objects even if a setter replaces one meanwhile.
        androidx.databinding.ObservableBoolean cancelVisibleObj = cancelVisible;
        androidx.databinding.ObservableBoolean searchVisibleObj = searchVisible;
        androidx.databinding.ObservableBoolean quoteVisibleObj = quoteVisible;
        androidx.databinding.ObservableBoolean audioEnabledObj = audioEnabled;
        androidx.databinding.ObservableBoolean visionEnabledObj = visionEnabled;

        boolean cancelVisibleVal = false;
        boolean searchVisibleVal = false;
        boolean quoteVisibleBoolean = false;
        boolean audioEnabledBoolean = false;
        boolean visionEnabledBoolean = false;

        boolean visiblePrimaryVal = false;
        int quoteTintColor = 0;

        // A null observable counts as false, here and for each flag below.
        if ((dirtyFlags & 0x41L) != 0L) {
            cancelVisibleVal = (cancelVisibleObj != null) ? cancelVisibleObj.get() : false;
        }

        if ((dirtyFlags & 0x42L) != 0L) {
            searchVisibleVal = (searchVisibleObj != null) ? searchVisibleObj.get() : false;
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            quoteVisibleBoolean = (quoteVisibleObj != null) ? quoteVisibleObj.get() : false;
            if ((dirtyFlags & 0x44L) != 0L) {
                dirtyFlags |= quoteVisibleBoolean ? 0x100L : 0x80L;
            }
            // quoteVisible true picks c_text_hint, false picks c_brand_main; both resolve against
            // quoteIcon's resources.
            quoteTintColor = quoteVisibleBoolean ?
                    getColorFromResource(quoteIcon, com.ixbevan.star.chat.R.color.c_text_hint) :
                    getColorFromResource(quoteIcon, com.ixbevan.star.chat.R.color.c_brand_main);
        }

        // Mask 0x4a combines audioEnabled, searchVisible and everything, because sendContainer's
        // visibility depends on both flags.
        if ((dirtyFlags & 0x4aL) != 0L) {
            audioEnabledBoolean = (audioEnabledObj != null) ? audioEnabledObj.get() : false;
            if ((dirtyFlags & 0x4aL) != 0L) {
                // Bit 0x200 marks audio as disabled, so searchVisible is read below even when only
                // the audio bit was dirty.
                dirtyFlags |= audioEnabledBoolean ? 0x400L : 0x200L;
            }
        }

        if ((dirtyFlags & 0x60L) != 0L) {
            visionEnabledBoolean = (visionEnabledObj != null) ? visionEnabledObj.get() : false;
        }

        // searchVisible decides the send container only while audio is disabled
        if ((dirtyFlags & 0x200L) != 0L) {
            searchVisibleVal = (searchVisibleObj != null) ? searchVisibleObj.get() : false;
        }

        if ((dirtyFlags & 0x4aL) != 0L) {
            // audio true gives true whatever searchVisible is; audio false with search true gives
            // true; both false gives false.
            visiblePrimaryVal = audioEnabledBoolean ? true : searchVisibleVal;
        }

        if ((dirtyFlags & 0x44L) != 0) {
            BindingAdapters.setTint(quoteIcon, quoteTintColor);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            BindingAdapters.setVisible(sendContainer, visiblePrimaryVal);
        }

        if ((dirtyFlags & 0x41L) != 0L) {
            // One cancelVisible value drives both containers, passed to setGone for ttsContainer
            // and to setVisible for muteContainer.
            BindingAdapters.setGone(ttsContainer, cancelVisibleVal);
            BindingAdapters.setVisible(muteContainer, cancelVisibleVal);
        }

        if ((dirtyFlags & 0x60L) != 0L) {
            // searchContainer follows visionEnabled and is rewritten only when bit 0x20 or 0x40 is
            // set.
            BindingAdapters.setVisible(searchContainer, visionEnabledBoolean);
        }

        if ((dirtyFlags & 0x48L) != 0L) {
            // Mask 0x48 is audioEnabled or everything; quoteText takes the audio value, not
            // quoteVisible.
            BindingAdapters.setVisible(quoteText, audioEnabledBoolean);
        }

        if ((dirtyFlags & 0x42L) != 0L) {
            // cancelText follows searchVisible, rewritten when bit 0x2 or 0x40 is set.
            BindingAdapters.setVisible(cancelText, searchVisibleVal);
        }
    }
}
