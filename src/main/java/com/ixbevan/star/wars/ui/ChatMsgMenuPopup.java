/*
 * Shows a bubble-style menu attached to a chat message, with delete, copy, select-copy, quote,
 * text-to-speech, gpt4, multi-select, share and share to chat. The constructor captures two flags
 * and one callback, which onCreate reads once after the layout from getImplLayoutId is inflated to
 * decide which items stay visible. Delete and copy are always shown, readOnly hides every other
 * item, and hideAdvanced also hides gpt4 and multi-select. Every handler passes the tapped view to
 * the listener and then dismisses the popup.
 */
package com.ixbevan.star.wars.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixbevan.star.chat.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class ChatMsgMenuPopup extends BubbleAttachPopupView {

    /**
     * One callback serves every item, so the implementer must branch on the view it receives, such
     * as its layout id, to know which action was chosen.
     */
    public interface MsgMenuClickListener {
        void onClick(View v);
    }

    /**
     * Hides only gpt4 and multi-select; readOnly is the broader switch, and both are read once in
     * onCreate.
     */
    public boolean hideAdvanced;
    public boolean readOnly;
    public MsgMenuClickListener listener;

    public ChatMsgMenuPopup(Context context, boolean hideAdvanced, boolean readOnly, MsgMenuClickListener listener) {
        super(context);
        this.hideAdvanced = hideAdvanced;
        this.readOnly = readOnly;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.chat_msg_menu_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing 0 clears whatever background the inflated content view had.
        getPopupImplView().setBackgroundResource(0);
        final TextView tvDel = findViewById(R.id.tv_del);
        tvDel.setOnClickListener(view -> {
            handleDelete(view);
        });
        final TextView tvCopy = findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(view -> {
            handleCopy(view);
        });
        final TextView tvSelectCopy = findViewById(R.id.tv_select_copy);
        // Each hidden item also hides its paired split view, so no stray divider is left between
        // the remaining entries.
        if (readOnly) {
            tvSelectCopy.setVisibility(GONE);
            findViewById(R.id.tv_select_copy_split).setVisibility(GONE);
        }else {
            tvSelectCopy.setOnClickListener(view -> {
                handleSelectCopy(view);
            });
        }
        final TextView tvQuote = findViewById(R.id.tv_quote);
        if (readOnly) {
            tvQuote.setVisibility(GONE);
            findViewById(R.id.tv_quote_split).setVisibility(GONE);
        }else {
            tvQuote.setOnClickListener(view -> {
                handleQuote(view);
            });
        }
        final TextView tvTts = findViewById(R.id.tv_tts);
        if (readOnly) {
            tvTts.setVisibility(GONE);
            findViewById(R.id.tv_tts_split).setVisibility(GONE);
        }else {
            tvTts.setOnClickListener(view -> {
                handleTts(view);
            });
        }
        final TextView tvGpt4 = findViewById(R.id.tv_gpt4);
        // Either flag hides the item: with hideAdvanced true and readOnly false, quote, tts and
        // share stay visible but gpt4 is dropped. The else branch sets VISIBLE explicitly instead
        // of relying on the layout default.
        if (hideAdvanced || readOnly) {
            tvGpt4.setVisibility(GONE);
            findViewById(R.id.tv_gpt4_split).setVisibility(GONE);
        } else {
            tvGpt4.setVisibility(VISIBLE);
        }
        // Unlike the readOnly-only items, this listener is attached even when the item is hidden;
        // a GONE view receives no taps, so it fires only while the item is shown.
        tvGpt4.setOnClickListener(view -> {
            handleGpt4(view);
        });
        final TextView tvMultiSelect = findViewById(R.id.tv_multi_select);
        if (hideAdvanced || readOnly) {
            tvMultiSelect.setVisibility(GONE);
            findViewById(R.id.tv_multi_select_split).setVisibility(GONE);
        }else {
            tvMultiSelect.setVisibility(VISIBLE);
        }
        tvMultiSelect.setOnClickListener(view -> {
            handleMultiSelect(view);
        });
        final TextView tvShare = findViewById(R.id.tv_share);
        if (readOnly) {
            tvShare.setVisibility(GONE);
            findViewById(R.id.tv_share_split).setVisibility(GONE);
        }else {
            tvShare.setOnClickListener(view -> {
                handleShare(view);
            });
        }
        final TextView tvShareChat = findViewById(R.id.tv_share_chat);
        if (readOnly) {
            tvShareChat.setVisibility(GONE);
            findViewById(R.id.tv_share_chat_split).setVisibility(GONE);
        }else {
            tvShareChat.setOnClickListener(view -> {
                handleShareChat(view);
            });
        }

    }

    /**
     * The listener runs first while the popup is still showing, and dismiss runs even when the
     * listener is null, so a tap always closes the menu.
     */
    private void handleDelete(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    private void handleCopy(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleSelectCopy(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleQuote(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleTts(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleGpt4(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleMultiSelect(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
    private void handleShare(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    private void handleShareChat(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }
}
