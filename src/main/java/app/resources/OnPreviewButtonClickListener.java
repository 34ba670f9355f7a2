package app.resources;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/** The preview screen's button: its screen, the button, and the index and URL of the image shown. */
public interface OnPreviewButtonClickListener {

    /**
     * Called on a tap of the button.
     */
    void onButtonClick(FragmentActivity activity, View button, int position, String imageUrl);
}
