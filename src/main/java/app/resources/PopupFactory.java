/*
 * Builder collects a context, a dark flag and an optional PopupListener. asList returns an
 * anonymous BasePopupView built on the platform list_content layout. Its onCreate adds a title
 * header, fills the list with items and colours the background and title by the dark flag. A
 * tapped row sends its item index and text to onSelect and then dismisses the popup. show and
 * onDismiss pass the popup to the listener when one is set.
 */
package app.resources;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/** Builds XPopup popups: a titled list whose tapped row goes to the select listener, then the popup closes. */
public class PopupFactory {

    public interface OnSelectListener {
        void onSelect(int index, String text);
    }

    public static class Builder {
        private final Context context;
        private boolean dark;
        private PopupListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDarkTheme(boolean dark) {
            this.dark = dark;
            return this;
        }

        public Builder setListener(PopupListener listener) {
            this.listener = listener;
            return this;
        }

        public BasePopupView asList(String title, String[] items, OnSelectListener onSelect) {
            return new BasePopupView(context) {
                @Override
                public int getImplLayoutId() {
                    return android.R.layout.list_content;
                }

                @Override
                public void onCreate() {
                    ListView list = findViewById(android.R.id.list);
                    TextView header = new TextView(getContext());
                    header.setText(title);
                    header.setPadding(32, 24, 32, 24);
                    // isSelectable false keeps the title row from acting as a clickable item.
                    list.addHeaderView(header, null, false);
                    list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
                    list.setOnItemClickListener((parent, view, position, id) -> {
                        // Header rows shift ListView positions. With one header, a tap at position
                        // 1 gives index 0, so items[index] is the tapped row.
                        int index = position - list.getHeaderViewsCount();
                        onSelect.onSelect(index, items[index]);
                        dismiss();
                    });
                    setBackgroundColor(dark ? Color.DKGRAY : Color.WHITE);
                    header.setTextColor(dark ? Color.WHITE : Color.BLACK);
                }

                @Override
                public BasePopupView show() {
                    super.show();
                    // super.show() runs first, so the listener hears of the popup only after it
                    // has been shown.
                    if (listener != null) listener.onShow(this);
                    return this;
                }

                @Override
                protected void onDismiss() {
                    if (listener != null) listener.onDismiss(this);
                }
            };
        }
    }
}
