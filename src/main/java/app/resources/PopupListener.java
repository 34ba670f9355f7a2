package app.resources;

import com.lxj.xpopup.core.BasePopupView;

/** Callbacks of a popup built by PopupFactory. */
public class PopupListener {
    /**
     * Both callbacks do nothing; override only the one needed.
     */
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
