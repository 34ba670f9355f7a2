/*
 * An AlertDialog configured by DialogBuilder, whose options the constructor turns into a vertical
 * body of an optional input line, list and custom view. Buttons are created with null listeners
 * and rewired in onCreate to onButton, so the dialog, not AlertDialog, decides whether a click
 * dismisses it. On the positive button, onButton passes the input text to the input callback and
 * the checked row to the list callback, which can veto closing, then runs the positive callback. A
 * TextWatcher keeps the positive button enabled only while the input length is allowed.
 */
package app.resources;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;

/**
 * The app's dialog: title, text, an input line, a list (plain or single choice) or a custom view,
 * and a positive and a negative button. A button runs the input, choice and button callbacks, then
 * dismisses the dialog unless {@code autoDismiss(false)}. {@link AppDialog} is its other name.
 */
public class AlertDialogView extends AlertDialog {

    public interface ListCallback {
        /** The choice on the positive button; false keeps the dialog open. */
        boolean onSelect(AlertDialogView dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Called on a tap in a plain list, one without a list callback, before any auto dismiss.
     */
    public interface OnItemClickListener {
        void onItemClick(AlertDialogView dialog, View view, int position, CharSequence item);
    }

    /** A button callback written as a class under this name (lambdas go to AppDialog.ButtonCallback). */
    public abstract static class ButtonCallback {
        public abstract void onAction(AlertDialogView dialog, DialogAction which);
    }

    /** An input callback written as a class under this name (lambdas go to AppDialog.InputCallback). */
    public abstract static class InputCallback {
        public abstract void onInput(AlertDialogView dialog, CharSequence input);
    }

    /**
     * Kept because onCreate, onButton and updatePositive read callbacks and limits from it after
     * construction.
     */
    private final DialogBuilder builder;
    private View customView;
    /**
     * Null unless an input callback was set; onButton and updatePositive check it to tell whether
     * there is an input.
     */
    private EditText input;
    private ListView list;
    /**
     * Row texts, indexed by position when callbacks are passed the chosen text.
     */
    private CharSequence[] items;

    AlertDialogView(DialogBuilder builder) {
        super(builder.context, R.style.AppAlertDialog);
        this.builder = builder;
        Context ctx = getContext();
        if (builder.title != null) setTitle(builder.title);
        if (builder.content != null) setMessage(builder.content);
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        // 20 dp on the sides, half that at the top, none at the bottom.
        int pad = DisplayUtil.dpToPx(ctx, 20);
        body.setPadding(pad, pad / 2, pad, 0);
        if (builder.inputCallback != null) {
            input = new EditText(ctx);
            // Zero keeps EditText's default input type.
            if (builder.inputType != 0) input.setInputType(builder.inputType);
            // A max length of zero or less, including the default -1, adds no filter, so typing
            // isn't capped.
            if (builder.maxLength > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.maxLength)});
            input.setHint(builder.hint);
            input.setText(builder.prefill);
            // Puts the cursor after the prefilled text.
            input.setSelection(input.length());
            input.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // Each edit re-checks the length rules, so the positive button follows the
                    // text.
                    updatePositive();
                }
            });
            body.addView(input);
        }
        if (builder.itemsRes != 0) {
            items = ctx.getResources().getTextArray(builder.itemsRes);
            list = new ListView(ctx);
            // A list callback selects the single-choice row layout; without one, a tap acts at
            // once through the click listener.
            boolean choice = builder.listCallback != null;
            list.setAdapter(new ArrayAdapter<>(ctx, choice ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, items));
            if (choice) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // An index outside 0 to length-1, including the default -1, leaves no row checked.
                if (builder.selected >= 0 && builder.selected < items.length) list.setItemChecked(builder.selected, true);
            } else {
                list.setOnItemClickListener((parent, view, position, id) -> {
                    if (builder.itemClick != null) builder.itemClick.onItemClick(this, view, position, items[position]);
                    // With auto dismiss, a tap closes the dialog even when no click listener was
                    // set.
                    if (builder.autoDismiss) dismiss();
                });
            }
            body.addView(list);
        }
        if (builder.customViewRes != 0) {
            // Inflated with body as parent so it gets layout params, but not attached, so it can
            // be wrapped in a ScrollView first.
            customView = LayoutInflater.from(ctx).inflate(builder.customViewRes, body, false);
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(ctx);
                scroll.addView(customView);
                body.addView(scroll);
            } else {
                body.addView(customView);
            }
        }
        // With no input, list or custom view, no body is set and the default message layout stays
        // as it is.
        if (body.getChildCount() > 0) setView(body);
        // A null listener here; onCreate puts its own listener on the button, replacing
        // AlertDialog's handler, which would dismiss on every click.
        if (builder.positive != null) setButton(BUTTON_POSITIVE, builder.positive, (DialogInterface.OnClickListener) null);
        if (builder.negative != null) setButton(BUTTON_NEGATIVE, builder.negative, (DialogInterface.OnClickListener) null);
        setCancelable(builder.cancelable);
        // Set only when chosen explicitly; otherwise the platform default stays.
        if (builder.canceledOnTouchOutside != null) setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist only after super.onCreate, so their listeners are attached here.
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) positive.setOnClickListener(v -> onButton(DialogAction.POSITIVE));
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) negative.setOnClickListener(v -> onButton(DialogAction.NEGATIVE));
        if (builder.gravity != null) {
            // The gravity goes to both the title and the message views, whichever are present.
            for (int id : new int[]{androidx.appcompat.R.id.alertTitle, android.R.id.message}) {
                TextView text = findViewById(id);
                if (text != null) text.setGravity(builder.gravity.gravity);
            }
        }
        // The first check: an empty prefill with allowEmpty false starts with the button disabled.
        updatePositive();
    }

    /** Runs the callbacks of a button as the class doc says. */
    void onButton(DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            // The cast holds for dialogs made by build(), which creates an AppDialog.
            if (input != null) builder.inputCallback.onInput((AppDialog) this, input.getText());
            if (list != null && builder.listCallback != null) {
                int at = list.getCheckedItemPosition();
                // getChildAt takes an index among visible rows, so the first visible position is
                // subtracted; row is null when the checked row is scrolled off screen.
                View row = list.getChildAt(at - list.getFirstVisiblePosition());
                // With no row checked (at is -1), the list callback is skipped and the positive
                // callback still runs. A false return exits before the positive callback and
                // before dismissal.
                if (at >= 0 && !builder.listCallback.onSelect(this, row, at, items[at])) return;
            }
            if (builder.onPositive != null) builder.onPositive.onClick((AppDialog) this, which);
        } else if (builder.onNegative != null) {
            builder.onNegative.onClick((AppDialog) this, which);
        }
        // With autoDismiss false, closing is left to the callbacks.
        if (builder.autoDismiss) dismiss();
    }

    /** The positive button is enabled while the input is allowed: non-empty unless allowed empty, within its length range. */
    private void updatePositive() {
        Button positive = getButton(BUTTON_POSITIVE);
        if (input == null || positive == null) return;
        int n = input.length();
        // Example with minLength 3, maxLength 10 and allowEmpty false: 0 or 2 characters disable
        // the button, 3 to 10 enable it. An empty input passes the minimum check, so with
        // allowEmpty true, 0 characters enables it.
        positive.setEnabled((n > 0 || builder.allowEmpty) && (n == 0 || n >= builder.minLength) && (builder.maxLength <= 0 || n <= builder.maxLength));
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Fluent builder: every setter returns this. setTitle, setPositiveText, setPositiveListener
     * and setPositiveAction forward to title, positiveText and onPositive.
     */
    public static class DialogBuilder {

        final Context context;
        CharSequence title, content, positive, negative, hint, prefill;
        /**
         * maxLength -1 means no upper limit, selected -1 means no checked row, and zero resource
         * ids mean no list and no custom view.
         */
        int inputType, minLength, maxLength = -1, itemsRes, selected = -1, customViewRes;
        boolean allowEmpty, wrapInScroll, cancelable = true, autoDismiss = true;
        /**
         * Boxed so null can mean the platform default is left alone.
         */
        Boolean canceledOnTouchOutside;
        PopupGravity gravity;
        AppDialog.InputCallback inputCallback;
        AppDialog.ButtonCallback onPositive, onNegative;
        ListCallback listCallback;
        OnItemClickListener itemClick;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder title(int res) {
            title = context.getText(res);
            return this;
        }

        public DialogBuilder setTitle(int res) {
            return title(res);
        }

        public DialogBuilder content(int res) {
            // content and setMessage write the same field, so the last call wins.
            return setMessage(context.getText(res));
        }

        public DialogBuilder setMessage(CharSequence text) {
            content = text;
            return this;
        }

        public DialogBuilder positiveText(int res) {
            positive = context.getText(res);
            return this;
        }

        public DialogBuilder setPositiveText(int res) {
            return positiveText(res);
        }

        public DialogBuilder negativeText(int res) {
            negative = context.getText(res);
            return this;
        }

        public DialogBuilder onPositive(AppDialog.ButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public DialogBuilder onPositive(ButtonCallback callback) {
            // Wraps the class-style callback in a method reference, so both kinds are stored as
            // AppDialog.ButtonCallback.
            return onPositive(callback::onAction);
        }

        public DialogBuilder setPositiveListener(AppDialog.ButtonCallback callback) {
            return onPositive(callback);
        }

        public DialogBuilder setPositiveAction(AppDialog.ButtonCallback callback) {
            return onPositive(callback);
        }

        public DialogBuilder onNegative(AppDialog.ButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public DialogBuilder onNegative(ButtonCallback callback) {
            return onNegative(callback::onAction);
        }

        /** An input line; on the positive button the callback gets its text. */
        public DialogBuilder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, AppDialog.InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.allowEmpty = allowEmpty;
            inputCallback = callback;
            return this;
        }

        public DialogBuilder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, InputCallback callback) {
            // The cast gives the method reference its target type, so the class-style callback is
            // stored as the AppDialog.InputCallback form.
            return input(hint, prefill, allowEmpty, (AppDialog.InputCallback) callback::onInput);
        }

        public DialogBuilder inputType(int type) {
            inputType = type;
            return this;
        }

        /**
         * A max of zero or less means no upper limit; the minimum is checked only for non-empty
         * text.
         */
        public DialogBuilder inputLength(int min, int max) {
            minLength = min;
            maxLength = max;
            return this;
        }

        public DialogBuilder items(int arrayRes) {
            itemsRes = arrayRes;
            return this;
        }

        public DialogBuilder setOnItemClickListener(OnItemClickListener listener) {
            itemClick = listener;
            return this;
        }

        /** The items as single choice, {@code selected} checked (none when out of range). */
        public DialogBuilder itemsSingleChoice(int selected, ListCallback callback) {
            this.selected = selected;
            listCallback = callback;
            return this;
        }

        public DialogBuilder customView(int layoutRes, boolean wrapInScroll) {
            customViewRes = layoutRes;
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public DialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * False keeps the dialog open after button clicks and list taps until a callback or the
         * caller dismisses it.
         */
        public DialogBuilder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public DialogBuilder setGravity(PopupGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public AppDialog build() {
            // Creates an AppDialog, the type onButton casts to before calling the callbacks.
            return new AppDialog(this);
        }

        /**
         * Builds and shows in one call and returns the dialog, so callers can dismiss it or read
         * its custom view.
         */
        public AppDialog show() {
            AppDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
