/*
 * Hosts the active-devices fragment inside a toolbar layout and adds a menu with a buy action.
 * Choosing buy opens a confirmation dialog. Confirming it requests a login token and opens the web
 * login page in the browser, with the token when the server returns one and without it otherwise.
 * The loading indicator shown before the request is dismissed on both success and error.
 */
package com.ixbevan.star.wars.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.ixbevan.star.chat.R;
import com.solnorio.android.support.library.BaseWeFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;

import app.resources.ApiService;
import app.resources.ActivityNav;
import app.resources.SchedulerProvider;
import app.resources.ApiRequestFactory;
import app.resources.RxTransformers;
import app.resources.ResultObserver;
import app.resources.LoginTokenResponse;

public class ActiveDevicesAct extends BaseEnjoyActivity {

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_frg_with_toolbar);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, so adding again would stack a second copy in
        // frg_container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            final BaseWeFragment fragment = BaseWeFragment.createFragment(ActiveDevicesFragment.class, args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frg_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_active_devices, menu);
        // Returning true is what makes the inflated menu, including the buy item, appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // The toolbar's up arrow closes this screen instead of navigating up a parent hierarchy.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.menu_buy) {
            showBuyDialog();
            return true;
        }
        // Items this activity does not handle go to the base class, so other menu behaviour stays
        // intact.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.active_devices);
    }

    private void showBuyDialog() {
        // The message comes from an HTML-formatted string resource, so markup in it is rendered
        // rather than shown as text.
        new AlertDialog.Builder(this)
                .setTitle(R.string.user_buy_code_title)
                .setMessage(Html.fromHtml(getString(R.string.user_buy_code_desc)))
                .setPositiveButton(R.string.btn_buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The token request starts before dismiss, but it runs asynchronously and
                        // only shows the activity-level loading indicator.
                        openAccountWithToken();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void openAccountWithToken() {
        showLoading();
        // The token is fetched on the io scheduler and delivered on the main thread, which
        // ActivityNav and dismissLoading need. The subscription is passed to addDisposable so the
        // base activity tracks it.
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class)
                .getLoginToken()
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<LoginTokenResponse>() {
                    @Override
                    public void onSuccess(LoginTokenResponse tokenResponse) {
                        // A token URL is built only when the call succeeded and data is present,
                        // so a null data body cannot cause a null dereference here.
                        if (tokenResponse.isSuccess() && tokenResponse.data != null) {
                            ActivityNav.openUrl(ActiveDevicesAct.this, "https://login.example/auth/token/login?token=" + tokenResponse.data.token);
                        } else {
                            ActivityNav.openUrl(ActiveDevicesAct.this, "https://login.example");
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parse failure falls back to the plain login page, so the
                        // user still reaches the purchase flow without a token.
                        ActivityNav.openUrl(ActiveDevicesAct.this, "https://login.example");
                        dismissLoading();
                    }
                }));
    }
}
