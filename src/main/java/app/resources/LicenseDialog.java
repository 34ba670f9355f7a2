/*
 * Builds an alert dialog from the HTML text of a raw resource. The builder collects the resource
 * and two flags, build reads and renders the text, and LicenseDialog only wraps the result for
 * show.
 */
package app.resources;

import android.content.Context;
import android.text.Html;

import com.ixbevan.star.chat.R;

import java.io.InputStream;
import java.util.Scanner;

/** A dialog showing the licence notices of a raw HTML resource, with an optional title (header) and close button (footer). */
public class LicenseDialog {

    public final AlertDialogView dialog;

    LicenseDialog(AlertDialogView dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class LicenseDialogBuilder {

        private final Context context;
        /**
         * Must be set before build; left at 0 it names no resource, and opening it fails.
         */
        private int rawRes;
        private boolean showHeader = true;
        private boolean showFooter = true;

        public LicenseDialogBuilder(Context context) {
            this.context = context;
        }

        public LicenseDialogBuilder setRawResource(int rawRes) {
            this.rawRes = rawRes;
            return this;
        }

        public LicenseDialogBuilder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public LicenseDialogBuilder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public LicenseDialog build() {
            String html;
            // The \A delimiter matches only at the start of input, so the first token is the whole
            // stream; both the scanner and the stream close on exit.
            try (InputStream in = context.getResources().openRawResource(rawRes);
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                // An empty resource has no token and yields an empty message.
                html = scanner.hasNext() ? scanner.next() : "";
            } catch (java.io.IOException e) {
                // Read failures surface as an unchecked exception, so build declares none.
                throw new IllegalStateException(e);
            }
            AlertDialogView.DialogBuilder builder = DialogFactory.create(context).setMessage(Html.fromHtml(html));
            // The title and the OK button are added only when their flags are true, which both are
            // by default.
            if (showHeader) builder.title(R.string.license_notices_title);
            if (showFooter) builder.positiveText(R.string.btn_ok);
            return new LicenseDialog(builder.build());
        }
    }
}
