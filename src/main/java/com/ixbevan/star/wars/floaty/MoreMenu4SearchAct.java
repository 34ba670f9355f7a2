/*
 * Receives text selected in another app through the process-text action and sends it to
 * ChatManager, either alone or with a saved prompt the user picks. onCreate stores the text in
 * selectedText, which the permission callback, the prompt chooser and the item handler all read
 * later. Overlay (floating window) permission is checked first. When it is missing, a dialog leads
 * to the permission screen, and onActivityResult sends the text without a prompt if permission is
 * then granted. Every path that sends or gives up ends with finishWithoutAnimation.
 */
package com.ixbevan.star.wars.floaty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

import app.resources.AlertDialogView;
import app.resources.AppConfig;
import app.resources.ChatManager;
import app.resources.ChatPrompt;
import app.resources.DialogAction;
import app.resources.FloatyUtil;
import app.resources.ActivityNav;
import app.resources.PopupFactory;
import app.resources.PopupGravity;
import app.resources.PopupListener;
import app.resources.PromptStore;
import app.resources.StringUtil;

public class MoreMenu4SearchAct extends AppCompatActivity {

    /**
     * Stays null unless the launching intent carries ACTION_PROCESS_TEXT.
     */
    public String selectedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // For any other action selectedText stays null, so once permission is present the activity
        // just finishes.
        if ((intent != null) && StringUtil.isEqual(intent.getAction(), Intent.ACTION_PROCESS_TEXT)) {
            selectedText =
                    intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT);
        }

        // When permission is missing nothing more happens here; the activity stays open behind the
        // permission dialog.
        if (checkFloatyPermission(this)) {
            if (!TextUtils.isEmpty(selectedText)) {
                showProcessorChooser();
            } else {
                finishWithoutAnimation();
            }
        }
    }

    public final void finishWithoutAnimation() {
        finish();
        // Called after finish so the activity leaves with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission is checked again because the user may have declined it; the activity finishes
        // either way.
        if (FloatyUtil.hasPermission(MoreMenu4SearchAct.this)) {
            // 权限获取完成之后，调用显示功能
            if (!TextUtils.isEmpty(selectedText)) {
                ChatManager.getInstance(this).sendText(MoreMenu4SearchAct.this, selectedText, false);
            }
        }
        finishWithoutAnimation();
    }

    public void showProcessorChooser() {
        List<ChatPrompt> prompts = PromptStore.findAll();

        // With no saved prompts, the text is sent with a null prompt and no chooser is shown.
        if (prompts.size() == 0) {
            ChatManager.getInstance(this).sendPrompt(MoreMenu4SearchAct.this, null, selectedText);
            finishWithoutAnimation();
        } else {
            // names is built in the same order as prompts, so the popup's item index maps straight
            // back to the matching ChatPrompt.
            String[] names = new String[prompts.size()];
            for (int i = 0; i < prompts.size(); i++) {
                names[i] = prompts.get(i).title; // 获取 prompt 的名称
            }
            PopupFactory.Builder builder = new PopupFactory.Builder(this);
            // Both theme-mode constants count as dark for the popup.
            boolean isDarkMode = AA.getThemeMode() == AppConfig.THEME_DARK_ACTIVE ||
                    AA.getThemeMode() == AppConfig.THEME_DARK;
            builder.setDarkTheme(isDarkMode)
                    .setListener(new PopupListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // The activity stays open under the list popup and finishes once it
                            // closes, whether a prompt was chosen or not.
                            finishWithoutAnimation();
                        }
                    })
                    .asList(
                            getString(R.string.prompt_title_select),
                            names,
                            (index, text) -> onPromptItemSelected(prompts, index, text)
                    )
                    .show();
        }
    }

    private void onPromptItemSelected(List<ChatPrompt> list, int index, String text) {
        // index is the tapped row; with titles "A" and "B", tapping "B" gives index 1 and sends
        // prompts.get(1).
        ChatPrompt selected = list.get(index);
        ChatManager.getInstance(this)
                .sendPrompt(MoreMenu4SearchAct.this, selected, selectedText);
        finishWithoutAnimation();
    }

    /**
     * 检查应用是否能显示悬浮窗的权限.
     *
     * @param activity 上下文
     *
     * @return true-具有权限 false-没有权限
     */
    public boolean checkFloatyPermission(Activity activity) {
        // Returns true at once when overlay permission is already granted; otherwise the dialog
        // below is shown.
        if (FloatyUtil.hasPermission(activity)) {
            return true;
        }
        // 需要权限，弹窗告知引导
        new AlertDialogView.DialogBuilder(this)
                .setTitle(R.string.request_floaty_permissions_title)
                .setGravity(PopupGravity.CENTER)
                .content(R.string.request_floaty_permissions_details)
                .setPositiveText(R.string.btn_agree)
                .setPositiveListener(
                        (dialog, action) -> openFloatyPermissionSettings(activity, dialog, action)
                )
                .cancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
        // The dialog cannot be cancelled or closed by an outside touch, so its positive button is
        // the only way on.
        return false;
    }

    public static void openFloatyPermissionSettings(
            Activity activity, AlertDialogView dialog, DialogAction action) {
        try {
            // If the permission request throws, the general settings screen is opened instead.
            FloatyUtil.requestPermission(activity);
        } catch (Exception e) {
            e.printStackTrace();
            ActivityNav.openSettings(activity);
        }
    }
}
