/*
 * Shows one stored chat message full screen with a close button, looked up by the id passed in the
 * launching intent. onPreInit checks the id, inflates the layout through data binding and then
 * calls loadRefMsg. loadRefMsg reads the message as a Task and writes either its text or a
 * not-found string into the bound view. The binding field must be set before loadRefMsg runs,
 * since every callback writes into it.
 */
package com.ixbevan.star.wars.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

import app.resources.ActChatMsgBinding;
import app.resources.ChatMessage;
import app.resources.MessageDao;
import app.resources.RxTransformers;
import app.resources.Task;

public class RefMsgAct extends BaseEnjoyActivity implements View.OnClickListener {

    public ActChatMsgBinding binding;

    public long msgId;

    @Override
    public void onPreInit(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A zero or negative id ends the activity before any layout is set, so binding stays unset
        // and loadRefMsg is not reached.
        msgId = getIntentExtra(Long.class, "app_chat_msg_id");
        if (msgId <= 0) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_chat_msg);
        binding.setShowTitle(getIntentExtra(Boolean.class, "param_bool_key"));
        binding.closeButton.setOnClickListener(this);
        loadRefMsg();
    }

    public void loadRefMsg() {
        // The subscription is registered through addDisposable; a null result and a thrown error
        // both end in the same not-found string.
        addDisposable(RxTransformers.executeAsync(new Task<ChatMessage>() {
            @Override
            public ChatMessage compute() throws Exception {
                // Runs in compute(), so the lookup happens inside the subscription that executeAsync
                // builds rather than inline here.
                return MessageDao.getMessageById(msgId);
            }

            @Override
            public void onResult(@Nullable ChatMessage result) {
                if (result != null) {
                    binding.msgText.setText(result.msg);
                } else {
                    binding.msgText.setText(R.string.chat_gpt_msg_not_exist);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                binding.msgText.setText(R.string.chat_gpt_msg_not_exist);
            }
        }));
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition; it follows super.finish so
        // it applies to this activity's exit.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public String getTitleText() {
        return "";
    }
}
