/*
 * Shows the login form, and when the button is clicked posts the e-mail and password to the login
 * API, with a loading indicator shown until the answer arrives. A successful answer puts the
 * returned token into the shared UserSession, saves the whole session to preferences and finishes
 * the screen with RESULT_OK. An unsuccessful answer or a failed call shows its message as a toast
 * and leaves the screen open, so the user can try again.
 */
package com.ixbevan.star.wars.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.ixbevan.star.chat.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

import app.resources.ApiMessageErrorObserver;
import app.resources.ApiRequestFactory;
import app.resources.ApiService;
import app.resources.LoginTokenResponse;
import app.resources.RxTransformers;
import app.resources.ToastUtil;
import app.resources.TokenRequest;
import app.resources.UserSession;

/**
 * Signs in to the maker's account with e-mail and password (TokenRequest, the OAuth password grant); a token
 * received is kept in the user session and the screen finishes with RESULT_OK for its caller (request 600).
 */
public class LoginAct extends BaseEnjoyActivity {

    private EditText emailView;
    private EditText passwordView;

    @Override
    public void onPreInit(Bundle savedInstanceState) {
        // The binding that comes back is not kept; the views are looked up by id once the layout
        // is set.
        DataBindingUtil.setContentView(this, R.layout.act_login);
        emailView = findViewById(R.id.et_email);
        passwordView = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.login_title);
    }

    private void login() {
        TokenRequest request = new TokenRequest();
        // Only the e-mail is trimmed; any spaces in the password are kept exactly as typed.
        request.email = emailView.getText().toString().trim();
        request.password = passwordView.getText().toString();
        showLoading();
        addDisposable(ApiRequestFactory.getInstance().create(ApiService.class).login(request)
                .compose(RxTransformers.ioToMain())
                .subscribeWith(new ApiMessageErrorObserver<LoginTokenResponse>() {
                    @Override
                    public void onSuccess(LoginTokenResponse response) {
                        dismissLoading();
                        // response.data is read only after this check, so an unsuccessful answer
                        // never reaches the token.
                        if (!response.isSuccess()) {
                            ToastUtil.show(LoginAct.this, response.msg);
                            return;
                        }
                        UserSession.getInstance().setToken(response.data.token);
                        // Saving writes the whole session object as JSON, so the new token sits in
                        // preferences together with the other user fields.
                        UserSession.save();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtil.show(LoginAct.this, e.getMessage());
                    }
                }));
    }
}
