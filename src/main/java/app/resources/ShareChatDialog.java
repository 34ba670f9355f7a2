/*
 * Shows a chat excerpt in an expanded bottom sheet and turns it into one tall image to save or
 * share. showMessages converts chat items into display items, records the position and path of the
 * last image message, appends a footer and binds everything to a RecyclerView. Either button then
 * calls captureChat, which binds every adapter item off-screen, snapshots each one and stacks the
 * snapshots on one canvas, drawing a scaled copy of the recorded image just before its row. Save
 * writes the result through ImageSaver; share stores it in MediaStore and opens a share chooser.
 */
package app.resources;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbevan.star.chat.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareChatDialog extends BottomSheetDialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * -1 means no image message; otherwise this is the list index of the last image item.
     */
    public int imagePosition = -1;
    /**
     * captureChat decodes this as a file path; an empty value means no image is drawn.
     */
    public String imageUrl = "";
    public MessageAdapter<ChatItem> adapter;

    public ShareChatDialog(Context context, int theme) {
        super(context, theme);
        initViews();
    }

    public final void initViews() {
        setContentView(R.layout.dialog_share_chat);
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        // Opening expanded shows the whole sheet at once instead of its peek height.
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void showMessages(List<ChatItem> items) {
        List<ChatItem> resultItems = new ArrayList<>();
        for (ChatItem item : items) {
            if (item.message.isLoading()) {
                // Loading messages become a LoadingItem and skip the avatar and time settings
                // below.
                resultItems.add(new LoadingItem(item.message));
                continue;
            }

            MessageItem messageItem;
            if (item.message.isImage()) {
                messageItem = new ImageMessageItem(item.message);
                // Read before the add, so size() equals this item's index in the list; a later
                // image message overwrites both fields.
                imagePosition = resultItems.size();
                imageUrl = item.message.imgUrl;
            } else {
                messageItem = new MessageItem(item.message, new ObservableBoolean(false), null);
            }
            // Every message row shows its avatar and hides its time in this view.
            messageItem.showAvatar = true;
            messageItem.showTime = false;
            resultItems.add(messageItem);
        }

        ChatMessage m = new ChatMessage();
        m.msg = getContext().getString(R.string.app_mp_link);
        // The footer is always the last row, after all messages, with the app_mp_link string as
        // its text.
        resultItems.add(new FooterItem(m));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the last rows in view when the list is taller than the
        // sheet.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // Each call builds a fresh adapter, so items from an earlier call are replaced rather than
        // appended.
        adapter = new MessageAdapter<ChatItem>() {};
        recyclerView.setAdapter(adapter);
        adapter.setItems(resultItems);
        show();
    }


    /**
     * Inserts the bitmap into the device image store and shares the returned content URI; if
     * insertion returns null, a save-failed toast appears and no chooser opens.
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        // The current time in milliseconds makes each stored title distinct.
        String stored = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "chat_" + System.currentTimeMillis() + ".png", null);
        if (stored == null) {
            ToastUtil.show(context, R.string.msg_menu_save_fail);
            return;
        }
        Uri storeUrl = Uri.parse(stored);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, storeUrl);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    // Renders every item of the list, plus the scaled image at imagePosition, into one bitmap
    public static Bitmap captureChat(RecyclerView view, int imagePosition, String imageUrl) {

        // Without an adapter there is nothing to draw, and null is returned so callers show the
        // failure toast.
        RecyclerView.Adapter adapter = view.getAdapter();

        if (null != adapter) {
            // The embedded image is always scaled to 256 dp wide, whatever the list width.
            int width = DisplayUtils.dpToPx(view.getContext(), 256F);
            int height = 0;
            int size = adapter.getItemCount();

            Paint paint = new Paint();
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024L);
            // maxMemory is converted from bytes to KB and one eighth is kept; a 256 MB heap gives
            // 262144 KB and a limit of 32768. LruCache counts each entry as 1 unless sizeOf is
            // overridden, so that limit is an entry count.
            int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmaps = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                // Each row gets a new holder of its own view type, separate from the views on
                // screen, so rows scrolled out of view are captured too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // The width is fixed to the list's width and the height is left unconstrained, so
                // each row measures to its full content height.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // The row must be laid out at its measured size before its drawing cache can
                // render it.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // A null drawing cache is not stored, so that row is left out when drawing, though
                // its measured height is still added below.
                if (null != drawingCache) {
                    bitmaps.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
                // Only the row at imagePosition adds the image, and only when imageUrl is
                // non-empty and the file decodes.
                if (i == imagePosition && StringUtil.isNotEmpty(imageUrl)) {
                    Bitmap img = BitmapFactory.decodeFile(imageUrl);
                    if (img != null) {
                        int w = img.getWidth();
                        int h = img.getHeight();
                        // The height keeps the aspect ratio: a 1000x500 image at a width of 768 px
                        // becomes 768x384.
                        Bitmap resizedImg = Bitmap.createScaledBitmap(img, width, (int) (width * ((float) h / w)), true);
                        bitmaps.put("img", resizedImg);
                        height += resizedImg.getHeight();
                    }
                }
            }

            // The output is as wide as the list and as tall as all rows plus the image; RGB_565
            // stores no alpha and uses two bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            Drawable bg = view.getBackground();
            // Only a plain color background is painted; any other kind leaves the canvas
            // unpainted.
            if (bg instanceof ColorDrawable) {
                canvas.drawColor(((ColorDrawable) bg).getColor());
            }
            // height is reset and reused as the running y offset while drawing.
            height = 0;
            for (int i = 0; i < size; i++) {
                if (i == imagePosition) {
                    Bitmap imgBitmap = bitmaps.get("img");
                    if (imgBitmap != null) {
                        // The image is centered with the screen width, not the list width, and
                        // drawn above the row at the same index.
                        canvas.drawBitmap(imgBitmap, (DisplayUtils.screenWidth - width) / 2.0F, height, paint);
                        height += imgBitmap.getHeight();
                        // Each bitmap is recycled right after it is drawn; the cache is not read
                        // again after this loop.
                        imgBitmap.recycle();
                    }
                }
                Bitmap cachedBitmap = bitmaps.get(String.valueOf(i));
                if (cachedBitmap != null) {
                    canvas.drawBitmap(cachedBitmap, 0F, height, paint);
                    height += cachedBitmap.getHeight();
                    cachedBitmap.recycle();
                }
            }

            return bitmap;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Both buttons capture the list afresh on every click, and a null capture shows the
        // save-failed toast for share as well.
        int id = v.getId();
        if (id == R.id.tv_save) {
            Bitmap bitmap = captureChat(recyclerView, imagePosition, imageUrl);
            if (bitmap != null) {
                // The success toast follows saveBitmap directly, and the file name carries the
                // current time in milliseconds.
                ImageSaver.saveBitmap(bitmap, getContext(), "chat_" + System.currentTimeMillis() + ".png", "", 100);
                ToastUtil.show(getContext(), R.string.msg_menu_save_success);
            } else {
                ToastUtil.show(getContext(), R.string.msg_menu_save_fail);
            }
        } else if (id == R.id.tv_share) {
            Bitmap bitmap = captureChat(recyclerView, imagePosition, imageUrl);
            if (bitmap != null) {
                shareBitmap(getContext(), bitmap);
            } else {
                ToastUtil.show(getContext(), R.string.msg_menu_save_fail);
            }
        }
    }
}
