/*
 * Collects what to show through chained setters. show() then parks the previewer in a static field
 * and starts PreviewActivity. onCreate reads that field, builds a black full-screen image view
 * with a button at the bottom end, and hands both views to the loader. Tapping the image closes
 * the screen, and the button reports the index and URL to the listener.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows one image full screen (its own screen, so any context can open it), loaded by the given
 * loader, with an optional button below it.
 */
public class ImagePreviewer {

    /**
     * Only the last previewer shown is kept: a second show() before the activity is created
     * replaces the first. Nothing here resets it, so a recreated PreviewActivity shows the same
     * image again.
     */
    private static ImagePreviewer pending;
    private final Context context;
    private ImageLoader loader;
    private String imageUrl;
    private int index;
    private boolean showButton;
    private OnPreviewButtonClickListener listener;

    private ImagePreviewer(Context context) {
        this.context = context;
    }

    public static ImagePreviewer with(Context context) {
        return new ImagePreviewer(context);
    }

    public ImagePreviewer setImageLoader(ImageLoader loader) {
        this.loader = loader;
        return this;
    }

    public ImagePreviewer setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ImagePreviewer setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreviewer setShowButton(boolean showButton) {
        this.showButton = showButton;
        return this;
    }

    public ImagePreviewer setOnButtonClickListener(OnPreviewButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        pending = this;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // screen.
        context.startActivity(new Intent(context, PreviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Loads url into the image view; top and text are the preview's other views. */
    public interface ImageLoader {
        void load(Context context, String url, ImageView imageView, View topView, View textView);
    }

    public static class PreviewActivity extends FragmentActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ImagePreviewer p = pending;
            // No previewer is pending, for example after the process restarted and the static
            // field was lost, so the screen closes at once.
            if (p == null) {
                finish();
                return;
            }
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            ImageView image = new ImageView(this);
            image.setOnClickListener(v -> finish());
            root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            Button button = new Button(this);
            button.setText("···");
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            button.setVisibility(p.showButton ? View.VISIBLE : View.GONE);
            button.setOnClickListener(v -> {
                if (p.listener != null) {
                    // The activity itself is passed as context, so the listener can act within the
                    // preview screen.
                    p.listener.onButtonClick(this, v, p.index, p.imageUrl);
                }
            });
            root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
            setContentView(root);
            // Without a loader the screen stays black until it is tapped.
            if (p.loader != null) {
                // The root fills the interface's top view and the button its text view.
                p.loader.load(this, p.imageUrl, image, root, button);
            }
        }
    }
}
