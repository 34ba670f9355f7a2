/*
 * Shows the user's activated devices and lets them activate a new code, deactivate a listed
 * device, or copy a device's code. requestData runs checkDeviceStatus. That either loads the list
 * at once or first verifies the session with the server, then calls loadDevices, which refills the
 * adapter newest first and updates the count label. Activation goes through showActivationDialog
 * and activateWithCode and, on success, updates the UserSession singleton and the AA ready flag
 * before reloading. Deactivation calls checkActiveStatus and then requestData. The private static
 * helpers only forward to instance methods on the fragment passed in.
 */
package com.ixbevan.star.wars.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixbevan.star.chat.R;
import com.ixbevan.star.wars.AA;
import com.solnorio.android.ui.BaseEnjoyListFragment;

import java.util.Collections;
import java.util.Comparator;

import app.resources.UserInfo;
import app.resources.LayoutManagerProvider;
import app.resources.ApiService;
import app.resources.DeactivateRequest;
import app.resources.Md5Util;
import app.resources.AlertDialogView;
import app.resources.ForwardUrlState;
import app.resources.ActivateResponse;
import app.resources.CheckRequest;
import app.resources.PrefsUtil;
import app.resources.ListDividerDecoration;
import app.resources.ActivityNav;
import app.resources.CheckResponse;
import app.resources.ClipboardUtil;
import app.resources.SchedulerProvider;
import app.resources.ApiRequestFactory;
import app.resources.RxTransformers;
import app.resources.ToastUtil;
import app.resources.DialogAction;
import app.resources.ActivateRequest;
import app.resources.ApiKeyRecord;
import app.resources.DeviceListResponse;
import app.resources.StreamObserver;
import app.resources.ResultObserver;
import app.resources.MessageAdapter;
import app.resources.ErrorParser;
import app.resources.UserSession;
import app.resources.ClickHandler;
import app.resources.RefreshListener;
import app.resources.LoginTokenResponse;
import app.resources.RefreshLayout;

public class ActiveDevicesFragment extends BaseEnjoyListFragment<ForwardUrlState> implements ClickHandler<ForwardUrlState> {

    /**
     * Holds the most recently shown activation dialog. activateWithCode dismisses it only on
     * success, so a failed code leaves the dialog open for another try.
     */
    private AlertDialog activationDialog;
    /**
     * Shows the device count summary. loadDevices rewrites it after each successful load.
     */
    private TextView deviceCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment is marked user-visible before the base onCreate runs.
        setUserVisibleHint(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceCountView = view.findViewById(R.id.tv_device_cnt);
        // Tapping the activate entry always opens a fresh activation dialog.
        view.findViewById(R.id.tv_active_device).setOnClickListener(v -> onActivateClicked(v));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        initRecyclerView(view);
        // Pull-to-refresh and manual load-more are turned off, and only auto load-more is enabled.
        // Reloads come from requestData.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.setAutoLoadMoreEnabled(true);
        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page with a page size of 30.
                ActiveDevicesFragment.this.onLoadMore(page + 1, 30);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ActiveDevicesFragment.this.onRefresh();
            }
        });

    }

    @Override
    public void onItemClick(View view, final ForwardUrlState item) {
        final int id = view.getId();
        // Only the deactivate button asks for confirmation. Deactivation starts after the dialog
        // is dismissed.
        if (id == R.id.btn_de_active_code) {
            new AlertDialog.Builder(getContext())
                    .setMessage("确保激活码已经保存好，然后点击确定反激活，需要反激活吗？")
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onDeactivateRequested(ActiveDevicesFragment.this, item);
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
        } else {
            // A tap anywhere else on the row copies that device's activation code. The toast
            // appears only when copyText reports success.
            boolean copied = ClipboardUtil.copyText(getContext(), item.record.activeCode);
            if (copied) {

                ToastUtil.showResId(getContext(), R.string.copy_success);
            }
        }

    }

    @Override
    public void loadData(int page) {
    }

    @Override
    public boolean canRefresh() {
        // The base class is told refreshing is not supported, matching the disabled refresh
        // gesture.
        return false;
    }

    public void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(LayoutManagerProvider.getInstance().create(getContext()));
        // A plain anonymous MessageAdapter is used. Row clicks are routed back to onItemClick
        // through setClickHandler below.
        adapter = new MessageAdapter<ForwardUrlState>() {
        };
        recyclerView.setNestedScrollingEnabled(true);
        adapter.addItemDecoration(new ListDividerDecoration(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setClickHandler(this);
    }

    private void onActivateClicked(View view) {
        showActivationDialog();
    }

    private void activateWithCode(final String code) {
        showLoading();
        final ActivateRequest request = new ActivateRequest(code);
        // The server device id joins the user id and the MD5 of the code with "@". For example,
        // user 42 with code ABC gives "42@" followed by the MD5 of "ABC". The session later keeps
        // only the MD5 part.
        request.deviceId = UserSession.getInstance().getUserId() + "@" + Md5Util.md5(code);
        request.deviceInfo = AA.getDeviceInfo();
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class).activate(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<ActivateResponse>() {

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showText(getContext(), throwable.getLocalizedMessage());
                        hideLoadingAfterActivateFailure(ActiveDevicesFragment.this);
                    }

                    @Override
                    public void onSuccess(ActivateResponse response) {
                        // The session is marked activated, the AA ready flag is set, and the
                        // session is persisted before the list reloads. That way loadDevices and
                        // later checks see the new state.
                        if (response != null && response.isSuccess()) {
                            UserInfo userInfo = UserSession.getInstance();
                            userInfo.setDeviceId(Md5Util.md5(code));
                            userInfo.setActivated(true);
                            AA.setSdkReady(true);
                            UserSession.save();
                            onActivationSucceeded(ActiveDevicesFragment.this);
                            ToastUtil.showResId(getContext(), R.string.user_active_success);
                            activationDialog.dismiss();
                        } else {
                            // On a rejected or null response, ErrorParser turns the response into
                            // the message shown, and the dialog stays open.
                            ToastUtil.showText(getContext(), ErrorParser.parseActivateError(response));
                        }
                        // The loading indicator is dismissed for both outcomes of a delivered
                        // response. onError dismisses it on its own path.
                        hideLoadingAfterActivate(ActiveDevicesFragment.this);
                    }
                })
        );

    }

    private void showActivationDialog() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.input_activation_code_view, null);
        // The dialog is not cancelable, so back or an outside tap will not close it. Only sure
        // (with a valid code), cancel or buy do.
        activationDialog = new AlertDialog.Builder(getContext(), R.style.AppAlertDialog)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        final EditText editText = dialogView.findViewById(R.id.et_code);
        TextView button = dialogView.findViewById(R.id.tv_sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = editText.getText().toString().trim();
                // The code is trimmed first, so input made only of spaces counts as empty and is
                // rejected without a request.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showText(getContext(), "激活码不能为空");
                } else {
                    onActivationCodeEntered(ActiveDevicesFragment.this, code);
                }
            }
        });


        TextView cancelView = dialogView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activationDialog.dismiss();
            }
        });

        TextView buyView = dialogView.findViewById(R.id.action_buy);
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activation dialog is closed before the buy dialog opens, so the two never
                // stack.
                activationDialog.dismiss();
                onBuyCodeRequested(ActiveDevicesFragment.this);
            }
        });
        activationDialog.show();
        editText.requestFocus();

    }

    private void showBuyDialog() {
        new AlertDialogView.DialogBuilder(getContext())
                .setTitle(R.string.user_buy_code_title)
                .setMessage(Html.fromHtml(getString(R.string.user_buy_code_desc)))
                .setPositiveText(R.string.btn_buy)
                .setPositiveAction((dialog, action) -> onBuyDialogConfirmed(dialog, action))
                .show();
    }

    /**
     * Both dialog and action are ignored. Confirming always runs openAccountLogin.
     */
    private void onBuyDialogConfirmed(AlertDialogView dialog, DialogAction action) {
        openAccountLogin();
    }

    private void openAccountLogin() {
        showLoading();
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class)
                .getLoginToken()
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<LoginTokenResponse>() {
                    @Override
                    public void onSuccess(LoginTokenResponse tokenResponse) {
                        if (tokenResponse.isSuccess() && tokenResponse.data != null) {
                            // Same token logic as the activity's buy flow: a token URL only when
                            // success and data are both present, and the plain login page
                            // otherwise.
                            ActivityNav.openUrl(getContext(), "https://login.example/auth/token/login?token=" + tokenResponse.data.token);
                        } else {
                            ActivityNav.openUrl(getContext(), "https://login.example");
                        }
                        hideLoadingAfterReactivate(ActiveDevicesFragment.this);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ActivityNav.openUrl(getContext(), "https://login.example");
                        hideLoadingAfterReactivateFailure(ActiveDevicesFragment.this);
                    }
                }));
    }

    /**
     * Activation success leads to a device list reload. The other static helpers below each
     * forward to one instance method, mostly dismissLoading.
     */
    private static void onActivationSucceeded(final ActiveDevicesFragment frg) {
        frg.loadDevices();
    }

    private static void hideLoadingAfterActivate(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterActivateFailure(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterReactivateFailure(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterReactivate(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    /**
     * After a deactivation the session is re-checked with the server, which may clear the
     * activated flag.
     */
    private static void onDeviceReactivated(final ActiveDevicesFragment frg) {
        frg.checkActiveStatus();
    }

    private static void onActivationCodeEntered(final ActiveDevicesFragment frg, String code) {
        frg.activateWithCode(code);
    }

    private static void onBuyCodeRequested(final ActiveDevicesFragment frg) {
        frg.showBuyDialog();
    }

    private static void onDeactivateRequested(final ActiveDevicesFragment frg, ForwardUrlState item) {
        frg.deactivateDevice(item);
    }

    private static void hideLoadingAfterLoadDevices(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterLoadDevicesFailure(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterDeactivateFailure(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterCheck(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private static void hideLoadingAfterCheckFailure(ActiveDevicesFragment frg) {
        frg.dismissLoading();
    }

    private void deactivateDevice(final ForwardUrlState item) {
        showLoading();
        // The request carries the server-side device id stored on the row's record, not the local
        // session id.
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class).deactivate(new DeactivateRequest(item.record.deviceId))
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<ActivateResponse>() {
                    @Override
                    public void onSuccess(ActivateResponse response) {
                        if (response != null && response.isSuccess()) {
                            ToastUtil.showText(getContext(), "反激活成功...");
                            // On success, loading stays visible. checkActiveStatus dismisses it in
                            // its callback, while requestData reloads the list through
                            // checkDeviceStatus.
                            onDeviceReactivated(ActiveDevicesFragment.this);
                            requestData();
                        } else {
                            // A non-success response only hides loading, with no message, and the
                            // list is left as it was.
                            hideLoadingAfterDeactivateFailure(ActiveDevicesFragment.this);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showText(getContext(), throwable.getLocalizedMessage());
                        hideLoadingAfterDeactivateFailure(ActiveDevicesFragment.this);
                    }
                }));
    }

    private void loadDevices() {
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class)
                .getDeviceList()
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<DeviceListResponse>() {

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showText(getContext(), throwable.getLocalizedMessage());
                        hideLoadingAfterLoadDevicesFailure(ActiveDevicesFragment.this);
                        finishRefresh();
                    }

                    @Override
                    public void onSuccess(DeviceListResponse response) {
                        // The adapter is cleared before anything is added, so an empty or null
                        // response leaves an empty list and a count of zero.
                        adapter.clear();
                        if (response != null && response.hasDevices()) {
                            // Newest first
                            Collections.sort(response.devices, new Comparator<ApiKeyRecord>() {
                                @Override
                                public int compare(ApiKeyRecord recordA, ApiKeyRecord recordB) {
                                    // Arguments are swapped for descending order. For records
                                    // created at times 10 and 20, compare returns a positive value
                                    // for (10, 20), so the record at 20 comes first.
                                    return recordB.createdTime.compareTo(recordA.createdTime);
                                }
                            });
                            for (ApiKeyRecord apiKeyRecord : response.devices) {
                                adapter.add(new ForwardUrlState(apiKeyRecord));
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The count comes from the adapter after the refill, so it matches the
                        // rows shown. It is set on the empty path as well.
                        deviceCountView.setText(getString(R.string.user_device_summary, adapter.getDataCount()));
                        hideLoadingAfterLoadDevices(ActiveDevicesFragment.this);
                        finishRefresh();
                    }
                })
        );
    }

    /**
     * Takes the device id from UserSession, as checkDeviceStatus does (Context.getDeviceId() is taken by the
     * platform, so the Application class has no static of that name).
     */
    private void checkActiveStatus() {
        CheckRequest request = new CheckRequest();
        // This check uses the locally stored device id, not the userId@MD5 form sent during
        // activation.
        request.deviceId = UserSession.getDeviceId();
        String stepKey = UserSession.getInstance().getStepKey();
        // The step key is sent only when one is stored. Otherwise the request field is left unset.
        if (!TextUtils.isEmpty(stepKey)) {
            request.stepKey = stepKey;
        }
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class).checkStatus(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ResultObserver<CheckResponse>() {
                    @Override
                    public void onSuccess(CheckResponse response) {
                        // A revoked device clears activation, turns the AA ready flag off and
                        // persists that. No check time is recorded.
                        if (response.isDeviceRevoked()) {
                            UserSession.getInstance().setActivated(false);
                            AA.setSdkReady(false);
                            UserSession.save();
                        } else {
                            // On any other result, the current time is saved as the last check
                            // time, and the returned check info is stored before the session is
                            // saved and marked ready.
                            PrefsUtil.putLong("sp_active_check_time_key", System.currentTimeMillis());
                            UserSession.saveCheckInfo(response.checkInfo);
                            UserSession.save();
                            AA.setSdkReady(true);
                        }
                        hideLoadingAfterCheck(ActiveDevicesFragment.this);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showText(getContext(), throwable.getLocalizedMessage());
                        hideLoadingAfterCheckFailure(ActiveDevicesFragment.this);
                    }
                }));
    }

    private void checkDeviceStatus() {
        // Activated and not expired: the list can be loaded directly
        if (UserSession.getInstance().isActivated() && !UserSession.getInstance().isExpired()) {
            // This shortcut skips the server call. Expired or unactivated sessions fall through to
            // the status check below.
            loadDevices();
            return;
        }
        CheckRequest request = new CheckRequest();
        request.deviceId = UserSession.getDeviceId();
        String stepKey = UserSession.getInstance().getStepKey();
        if (!TextUtils.isEmpty(stepKey)) {
            request.stepKey = stepKey;
        }
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class).checkStatus(request)
                .subscribeOn(SchedulerProvider.io())
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new StreamObserver<CheckResponse>() {
                    @Override
                    public void onNext(CheckResponse response) {
                        // The response can arrive after the fragment is detached. Both callbacks
                        // return early then, so getContext and view updates are never touched
                        // without an activity.
                        FragmentActivity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        // A successful check stores the check info, persists the session, sets AA
                        // ready and then loads the list through onActivationSucceeded.
                        if (response != null && response.isSuccess()) {
                            UserSession.saveCheckInfo(response.checkInfo);
                            UserSession.save();
                            AA.setSdkReady(true);
                            onActivationSucceeded(ActiveDevicesFragment.this);
                        } else {
                            // On failure the message comes from ErrorParser. Refresh is stopped
                            // and the empty view is updated, so the list shows its empty state
                            // instead of a spinner.
                            ToastUtil.showText(getContext(), ErrorParser.parseCheckError(response));
                            finishRefresh();
                            updateEmptyView();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        FragmentActivity activity = getActivity();
                        if (!isAdded() || activity == null) {
                            return;
                        }
                        ToastUtil.showText(getContext(), throwable.getLocalizedMessage());
                        finishRefresh();
                        updateEmptyView();
                    }
                }));
    }

    @Override
    public void requestData() {
        // Every reload, including the one after deactivation, goes through the status check, so
        // the list is never fetched for a session that fails it.
        checkDeviceStatus();
    }
}
