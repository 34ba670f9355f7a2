/*
 * Binds one word list row. It pushes a PhoneticEntry's texts, phonetic count and three toggle
 * states (translate, heart, anki) into the row's views, and routes six child clicks to a
 * ClickHandler. Setters and observable callbacks only OR bits into dirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * view groups whose masks match. Observables registered in slots 0 to 2 report back through
 * onFieldChange, which maps each slot to its own bit.
 */
package app.resources;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.BR;
import com.ixbevan.star.wars.view.WordTextView;

import java.util.List;

public class WordItemBinding extends BaseWordItemBinding implements ClickListener.OnClickHandler {

    /**
     * Both are null, so mapBindings gets no included layouts and no extra id map, and the
     * constructor takes every view from the bindings array by index.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES       = null;
    public static final SparseIntArray                  VIEWS_WITH_IDS = null;
    public final        LinearLayoutCompat              rootLayout;
    public final        ImageView                       ankiIcon;
    public final        ImageView                       heartIcon;
    public final        ImageView                       translateIcon;
    public final        View.OnClickListener            translateClick;
    public final        View.OnClickListener            wordClick;
    public final        View.OnClickListener            phoneticClick;
    public final        View.OnClickListener            meaningClick;
    public final        View.OnClickListener            heartClick;
    public final        View.OnClickListener            ankiClick;
    /**
     * Pending-change bits: 0x1 translate, 0x2 heart and 0x4 anki observable changed, 0x8 presenter
     * set, 0x10 item set, 0x20 full refresh. The constructor's invalidateAll replaces the initial
     * -1 with 0x20.
     */
    public long dirtyFlags = -1;

    public WordItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the row's 13 views (indices 0 to 12) and hands the array to the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }

    public WordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observable slots, 0 to 2, that executeBindings fills with
        // updateRegistration and that onFieldChange reads back.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]    //ankiView
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]    //heartView
                , (ImageView) bindings[10]                                      //wordView
                , (ImageView) bindings[11]                                      //phoneticView
                , (ImageView) bindings[12]                                      //meaningView
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]    //translateView
                , (TextView) bindings[3]                                        //chineseText
                , (WordTextView) bindings[2]                                    //englishText
                , (WordTextView) bindings[1]);                                  //titleText
        this.ankiView.setTag(null);
        this.heartView.setTag(null);
        this.wordView.setTag(null);
        this.phoneticView.setTag(null);
        this.meaningView.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.ankiIcon = (ImageView) bindings[5];
        this.ankiIcon.setTag(null);
        this.heartIcon = (ImageView) bindings[7];
        this.heartIcon.setTag(null);
        this.translateIcon = (ImageView) bindings[9];
        this.translateIcon.setTag(null);
        this.translateView.setTag(null);
        this.chineseText.setTag(null);
        this.englishText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.translateClick = new ClickListener(this, 3);
        // Source ids 1 to 6 come back as sourceId in _internalCallbackOnClick. Every id leads to
        // the same presenter call, so only the clicked view tells them apart.
        this.wordClick = new ClickListener(this, 4);
        this.phoneticClick = new ClickListener(this, 5);
        this.meaningClick = new ClickListener(this, 6);
        this.heartClick = new ClickListener(this, 2);
        this.ankiClick = new ClickListener(this, 1);

        // Sets the full-refresh bit so the first executeBindings sets the listeners, icons and
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped. That loses nothing,
            // because 0x20 matches every mask executeBindings tests, and the presenter bit is
            // never tested.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit, even a lone 0x8 from setPresenter, waits for
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only onClickPresenter and viewModel are accepted; any other id returns false and sets
        // nothing. The setters pass these same ids to notifyPropertyChanged.
        boolean variableSet = true;
        if (BR.onClickPresenter == variableId) {
            setPresenter((ClickHandler) variable);
        } else if (BR.viewModel == variableId) {
            setItem((PhoneticEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ClickHandler presenter) {
        this.presenter = presenter;
        // The presenter is read only when a click arrives, so bit 0x8 is in none of
        // executeBindings' masks, and a presenter-only change redraws nothing.
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }

    public void setItem(PhoneticEntry item) {
        this.item = item;
        synchronized (this) {
            // 0x10 is in every data mask (0x31, 0x32, 0x34, 0x30), so a new item recomputes all
            // icons and texts and re-registers its observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen together under the lock. A change arriving while the views are
            // updated sets fresh bits for the next pass instead of being wiped at the end.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Drawable heartCompat = null;
        Drawable ankiCompat = null;
        boolean translateSelect = false;
        boolean heartSelect = false;
        boolean ankiSelect = false;
        // Read once, so every block of this pass uses the same item.
        PhoneticEntry item = this.item;
        Drawable translateCompat = null;
        String wordTitle = null;
        String wordEnglish = null;
        String wordChinese = null;
        boolean hasPhonetic = false;
        boolean multiplePhonetic = false;
        boolean chineseEmpty = false;
        boolean englishEmpty = false;
        boolean titleEmpty = false;

        // 0x37 covers 0x1, 0x2, 0x4, 0x10 and 0x20. With only 0x8 set, this block and every later
        // block is skipped.
        if ((dirtyFlags & 0x37) != 0) {

            // Runs for a translate change, a new item or a full refresh. Example: dirtyFlags 0x1
            // gives 0x1 & 0x31 = 0x1, so only this part and the translate view block at the end
            // run.
            if ((dirtyFlags & 0x31) != 0) {
                ObservableBoolean translateField = item != null ? item.translateState : null;
                // Slot 0 ties the current item's translateState to onChangeTranslate. With no
                // item, translateSelect stays false and the hidden icon is chosen.
                updateRegistration(0, translateField);
                translateSelect = translateField != null ? translateField.get() : false;
                //if translate checked
                if ((dirtyFlags & 0x31) != 0) {
                    if (translateSelect) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // translate icon Drawable
                translateCompat = AppCompatResources.getDrawable(this.translateIcon.getContext()
                        , translateSelect ? R.drawable.ic_translate_visible : R.drawable.ic_translate_hidden);
            }

            if ((dirtyFlags & 0x32) != 0) {
                ObservableInt heartField = item != null ? item.heartState : null;
                updateRegistration(1, heartField);
                // Only exactly 1 counts as hearted; 0, 2 or -1 show the empty heart. A missing
                // item or field reads as 0.
                int heartState = heartField != null ? heartField.get() : 0;
                heartSelect = (heartState == 1);
                //if heart checked
                if ((dirtyFlags & 0x32) != 0) {
                    if (heartSelect) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // heart icon Drawable
                heartCompat = AppCompatResources.getDrawable(this.heartIcon.getContext()
                        , heartSelect ? R.drawable.ic_hearted : R.drawable.ic_heart);
            }

            if ((dirtyFlags & 0x34) != 0) {
                ObservableBoolean ankiField = item != null ? item.ankiState : null;
                // Slot 2 feeds onChangeAnki, which sets bit 0x4.
                updateRegistration(2, ankiField);
                ankiSelect = ankiField != null ? ankiField.get() : false;
                //if anki checked
                if ((dirtyFlags & 0x34) != 0) {
                    if (ankiSelect) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // anki icon Drawable
                ankiCompat = AppCompatResources.getDrawable(this.ankiIcon.getContext()
                        , ankiSelect ? R.drawable.ic_anki_added : R.drawable.ic_anki_add);
            }

            // The texts and phonetic flags come only from the item, so a toggle change (0x1, 0x2
            // or 0x4) alone leaves them untouched.
            if ((dirtyFlags & 0x30) != 0) {
                wordTitle = null;
                wordEnglish = null;
                wordChinese = null;
                List<PhoneticInfo> phonetics = null;
                ExampleInfo info = item != null ? item.info : null;
                if (info != null) {
                    wordEnglish = info.en;
                    wordTitle = info.title;
                    phonetics = info.phonetics;
                    wordChinese = info.cn;
                }
                // States
                englishEmpty = TextUtils.isEmpty(wordEnglish);
                titleEmpty = TextUtils.isEmpty(wordTitle);
                chineseEmpty = TextUtils.isEmpty(wordChinese);
                // Example: two phonetics make hasPhonetic and multiplePhonetic true, one makes
                // only hasPhonetic true, and none or a null list leaves both false.
                int phoneticsSize = (phonetics != null ? phonetics.size() : 0);
                multiplePhonetic = phoneticsSize > 1;
                hasPhonetic = phoneticsSize > 0;
            }
        }

        // Listeners are assigned only on the full-refresh bit. The listener objects are final, so
        // one assignment after construction carries them.
        if ((dirtyFlags & 0x20) != 0) {
            ankiView.setOnClickListener(ankiClick);
            heartView.setOnClickListener(heartClick);
            wordView.setOnClickListener(wordClick);
            phoneticView.setOnClickListener(phoneticClick);
            meaningView.setOnClickListener(meaningClick);
            translateView.setOnClickListener(translateClick);
        }

        if ((dirtyFlags & 0x34) != 0) {
            // setup for anki icon change
            ankiView.setSelected(ankiSelect);
            ImageViewBindingAdapter.setImageDrawable(ankiIcon, ankiCompat);
        }

        if ((dirtyFlags & 0x32) != 0) {
            // setup for heart icon change
            heartView.setSelected(heartSelect);
            ImageViewBindingAdapter.setImageDrawable(heartIcon, heartCompat);
        }

        if ((dirtyFlags & 0x30) != 0) {
            // wordView goes to setVisible and meaningView to setGone with the same hasPhonetic
            // flag, so the two are driven in opposite senses.
            BindingAdapters.setVisible(wordView, hasPhonetic);
            BindingAdapters.setVisible(phoneticView, multiplePhonetic);
            BindingAdapters.setGone(meaningView, hasPhonetic);

            // setup for chinese meaning changed
            TextViewBindingAdapter.setText(chineseText, wordChinese);
            // Each text view is also passed to setGone when its text is null or empty, by the
            // TextUtils.isEmpty checks above.
            BindingAdapters.setGone(chineseText, chineseEmpty);
            // setup for english meaning changed
            TextViewBindingAdapter.setText(englishText, wordEnglish);
            BindingAdapters.setGone(englishText, englishEmpty);
            // setup for title field changed
            TextViewBindingAdapter.setText(titleText, wordTitle);
            BindingAdapters.setGone(titleText, titleEmpty);
        }

        // This block sits after the text block, so when both run, the translate flag's setVisible
        // call on chineseText follows the setGone call from its empty check.
        if ((dirtyFlags & 0x31) != 0) {
            // setup for translate icon change;
            ImageViewBindingAdapter.setImageDrawable(translateIcon, translateCompat);
            translateView.setSelected(translateSelect);
            // visibility setup;
            BindingAdapters.setVisible(chineseText, translateSelect);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, final View view) {
        // sourceId is the id each ClickListener got in the constructor: anki 1, heart 2, translate
        // 3, word 4, phonetic 5, meaning 6. Presenter and item are read at click time, so a later
        // setPresenter needs no rebind. With no presenter the click is dropped, item may be null,
        // and an unknown id does nothing.
        switch (sourceId) {
            case 1: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
            case 2: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
            case 3: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
            case 4: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
            case 5: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
            case 6: {
                final ClickHandler presenter = WordItemBinding.this.presenter;
                final PhoneticEntry item = WordItemBinding.this.item;
                if (presenter != null) {
                    presenter.onItemChildClick(view, item);
                }
                break;
            }
        }
    }

    @Override
    public boolean onFieldChange(int ViewModelFieldId, Object ViewModel, int fieldId) {
        // ViewModelFieldId is the slot passed to updateRegistration: 0 translate, 1 heart, 2 anki.
        // Any other slot returns false.
        switch (ViewModelFieldId) {
            case 0:
                return onChangeTranslate((ObservableBoolean) ViewModel, fieldId);
            case 1:
                return onChangeHeart((ObservableInt) ViewModel, fieldId);
            case 2:
                return onChangeAnki((ObservableBoolean) ViewModel, fieldId);
        }
        return false;
    }

    public final boolean onChangeHeart(ObservableInt heartState, int fieldId) {
        // A set on an observable primitive reports field id 0, which marks heart bit 0x2.
        // Returning true lets the base class schedule a rebind; other ids change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAnki(ObservableBoolean ankiState, int fieldId) {
        // Same pattern as above, for the anki bit 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTranslate(ObservableBoolean translateState, int fieldId) {
        // Same pattern, for the translate bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
