/*
 * Shows a bubble-style menu attached to a chat image, with delete, copy URL, save to album, share
 * image and share to chat. The constructor stores a read-only flag and one callback, and onCreate
 * binds each item once the layout from getImplLayoutId is inflated. Every tap takes the same path:
 * the tapped view goes to the single listener, then the popup closes. Callers therefore tell the
 * actions apart by the view they receive, for example by its id.
 */
package com.ixbevan.star.wars.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.star.chat.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class ChatImageMenuPopup extends BubbleAttachPopupView {
    public boolean hideAdvanced;
    /**
     * Only onCreate reads this, so changing it after the menu is built does not show or hide share
     * to chat.
     */
    public boolean readOnly;

    public interface ImageMenuClickListener {
        void onClick(View v);
    }

    /**
     * May be null, in which case a tap only closes the menu.
     */
    public ImageMenuClickListener listener;



    public ChatImageMenuPopup(Context context, boolean hideAdvanced, boolean readOnly, ImageMenuClickListener listener) {
        super(context);
        this.hideAdvanced = hideAdvanced;
        this.readOnly = readOnly;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.chat_image_menu_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing 0 clears whatever background the inflated content view had.
        getPopupImplView().setBackgroundResource(0);
        final TextView tvDel = findViewById(R.id.tv_del);
        tvDel.setOnClickListener(v -> {
            handleDelete(v);
        });
        final TextView tvCopyUrl = findViewById(R.id.tv_copy_url);
        tvCopyUrl.setOnClickListener(v -> {
            handleCopyUrl(v);
        });
        final TextView tvSaveAlbum = findViewById(R.id.tv_save_album);
        tvSaveAlbum.setOnClickListener(v -> {
            handleSaveAlbum(v);
        });
        final TextView tvShareImage = findViewById(R.id.tv_share_image);
        tvShareImage.setOnClickListener(v -> {
            handleShareImage(v);
        });
        final TextView tvShareChat = findViewById(R.id.tv_share_chat);
        // In read-only mode the item is removed from the layout and never gets a click listener.
        if (readOnly) {
            tvShareChat.setVisibility(GONE);
        }else {
            tvShareChat.setOnClickListener(v -> {
                handleShareChat(v);
            });
        }

    }

    /**
     * The listener runs while the popup is still showing, and dismiss runs afterwards even when no
     * listener is set.
     */
    private void handleShareChat(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    private void handleSaveAlbum(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    private void handleDelete(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    private void handleCopyUrl(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    private void handleShareImage(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }
}
