/*
 * Runs one permission request for a caller that stores a static listener and starts this activity
 * with extras: "permissions", plus an optional rationale, deny message, settings-button flag and
 * button texts. onCreate drops permissions that are already granted, then reports at once,
 * requests directly, or shows the rationale first. onRequestPermissionsResult combines the results
 * and, on denial with a message, shows a dialog before reporting. report finishes the activity and
 * calls the listener at most once.
 */
package com.solnorio.android.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources.PermissionListener;

/**
 * A window-less screen that asks for PermissionChecker's permissions (after its rationale, if any) and reports to
 * the listener: granted when all are, else denied (after its deny message, with a settings button if asked for).
 */
public class ShadowPermissionActivity extends Activity {
    /**
     * Static so the caller can set it before the activity exists. setListener must come before the
     * activity is started, and report clears the field, so each listener gets one callback.
     */
    private static PermissionListener listener;
    private String[] permissions;

    public static void setListener(PermissionListener permissionListener) {
        listener = permissionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        // A restored instance neither asks again nor shows the rationale again; it only waits for
        // the result callback.
        if (savedInstanceState != null) return;
        List<String> needed = new ArrayList<>();
        for (String p : permissions) {
            // Only permissions not yet granted are requested. If every one is already granted, the
            // listener gets onGranted without any dialog.
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) needed.add(p);
        }
        String rationale = getIntent().getStringExtra("rationale_message");
        if (needed.isEmpty()) {
            report(true);
        } else if (TextUtils.isEmpty(rationale)) {
            // Request code 1 is never checked when the result arrives.
            requestPermissions(needed.toArray(new String[0]), 1);
        } else {
            // The dialog cannot be cancelled, so its confirm button is the only way to reach the
            // request.
            new AlertDialog.Builder(this).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(text("rationale_confirm_text", android.R.string.ok),
                            (d, w) -> requestPermissions(needed.toArray(new String[0]), 1)).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        boolean granted = true;
        // ANDs every result together. Example: granted plus denied gives false. An empty
        // grantResults array leaves granted true.
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        String denyMessage = getIntent().getStringExtra("deny_message");
        // With no deny message, the outcome is reported at once without a dialog.
        if (granted || TextUtils.isEmpty(denyMessage)) {
            report(granted);
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this).setMessage(denyMessage).setCancelable(false)
                .setPositiveButton(text("denied_dialog_close_text", android.R.string.cancel), (d, w) -> report(false));
        if (getIntent().getBooleanExtra("setting_button", false)) {
            // Opens this app's detail page in system settings and reports denied straight away,
            // without waiting for the user to come back.
            dialog.setNegativeButton(com.ixbevan.star.chat.R.string.permission_setting, (d, w) -> {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                report(false);
            });
        }
        dialog.show();
    }

    private String text(String extra, int fallback) {
        String text = getIntent().getStringExtra(extra);
        // A caller-supplied text wins; a missing or empty extra falls back to the framework
        // string.
        return TextUtils.isEmpty(text) ? getString(fallback) : text;
    }

    private void report(boolean granted) {
        // The listener is taken and the field cleared before finishing, so a repeated report finds
        // null and calls no one.
        PermissionListener l = listener;
        listener = null;
        finish();
        // Zero resources remove the closing animation of this window-less activity.
        overridePendingTransition(0, 0);
        if (l == null) return;
        if (granted) l.onGranted();
        else l.onDenied();
    }
}
