/*
 * Turns shared or opened text into a search. The text comes from a plain-text send intent or from
 * the data URI of a view intent; if that is blank, the user is asked for a query in an input
 * dialog. Either way launchSearch passes the query to MAct under the key "search_query" and closes
 * this activity. Cancelling the dialog finishes without launching anything.
 */
package com.ixbevan.star.wars.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.ui.MAct;
import com.solnorio.android.support.library.BaseWeActivity;

import app.resources.ActivityNav;
import app.resources.DialogFactory;
import app.resources.StringUtil;

public class SearchActivity extends BaseWeActivity {

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(android.R.anim.fade_in, R.anim.fast_fade_out);
        String text = getSharedText();
        if (StringUtil.isNotBlank(text)) {
            launchSearch(text);
        } else {
            DialogFactory.create(this).setTitle(R.string.my_msg_send_hint)
                    .input("", "", false, (dialog, input) -> {
                        launchSearch(input.toString());
                    }).positiveText(R.string.btn_ok)
                    .negativeText(R.string.btn_cancel)
                    .onNegative(((dialog, action) -> {
                        finish();
                    })).show();
        }
    }

    public final String getSharedText() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // A send intent whose type is not text/plain or is missing falls through to the empty
            // string, as does any other action or a view intent with no data.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if ("text/plain".equals(type)) {
                    return intent.getStringExtra(Intent.EXTRA_TEXT);
                }
            } else if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    return uri.toString();
                }
            }
        }
        return "";
    }

    public final void launchSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("search_query", query);
        ActivityNav.start(this, MAct.class, bundle);
        // Finishing right after the start means this activity does not remain behind MAct once a
        // query has been given.
        finish();
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
