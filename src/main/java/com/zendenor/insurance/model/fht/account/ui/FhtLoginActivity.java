package com.zendenor.insurance.model.fht.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.SharedUtils;
import com.zendenor.insurance.model.fht.account.mgr.FhtLoginTask;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class FhtLoginActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.et_username)
    MaterialEditText etUsername;
    @BindView(R.id.et_password)
    MaterialEditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    String mUsername;
    String mPassword;
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * One task instance is reused for every attempt. onStart disables and hides the login button,
     * so no second request can start until one of the callbacks below shows it again.
     */
    private FhtLoginTask fhtLoginTask = new FhtLoginTask() {
        @Override
        public void onStart() {
            showLoginProgressBar(true);
        }

        @Override
        public void onSuccess(FhtUserInfo result) {
            showLoginProgressBar(false);
            // A code of 0 with a user closes the screen. A code of 0 with a null result shows a
            // generic error, and any other code shows the task's own description. All of these
            // errors appear on the password field.
            if (fhtLoginTask.getResCode() == 0) {
                if (result == null) {
                    etPassword.setError(getString(R.string.data_error_unknown));
                    return;
                }
                finish();
            } else {
                etPassword.setError(fhtLoginTask.getResDesc());
            }
        }

        @Override
        public void onError(String s) {
            showLoginProgressBar(false);
            // A failure message goes to the password field, the same place as server errors.
            etPassword.setError(s);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fht);
        setupToolbar();
    }

    /**
     * Hides the built-in titles and adds this activity as an offset listener, so onOffsetChanged
     * alone decides the centered title. It also fills in the saved phone number as the username.
     */
    void setupToolbar() {

        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getFabTop().setVisibility(View.GONE);
        getTvTitle().setVisibility(View.GONE);
        getTvTitleDesc().setText(R.string.app_name_es);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_login_top_bg);

        getLayoutCopyrightImage().setVisibility(View.VISIBLE);
        getIcBottomLauncher().setImageResource(R.drawable.ic_wechat_logo);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The wave animation starts here and is stopped in onDestroy.
        hasShowSupportDoubleWave(View.VISIBLE);
        getSupportDoubleWave().setAnim(true);

        String userName = SharedUtils.getLoginPhoneNum(this);
        if (!TextUtils.isEmpty(userName)) {
            etUsername.setText(userName);
        }
    }

    /**
     * The offset is 0 when the bar is fully expanded and grows more negative as it collapses. For
     * example, with a scroll range of 300, an offset of -300 counts as collapsed and -120 as
     * intermediate. The state field starts as null, so the first callback always sets a title.
     * After that, setText runs only when the state changes.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            //1.展开
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            //2.折叠
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.app_name));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.app_name));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }

    }

    @OnEditorAction(R.id.et_password)
    boolean loginEditorAction(int id) {
        // IME_NULL is also reported for the Enter key. The event is consumed even when the button
        // is disabled, so pressing done during a request does nothing.
        if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
            if (btnLogin.isEnabled()) {
                attemptStartLogin();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the progress UI and hides the login button.
     */
    private void showLoginProgressBar(boolean show) {
        if (show) {
            btnLogin.setEnabled(false);
            btnLogin.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setEnabled(true);
            btnLogin.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Both fields are checked before returning, so both errors can show at once, and focus goes to
     * the first bad field. If both are empty, both get errors and the username field gets focus.
     */
    private void attemptStartLogin() {

        // Input is trimmed, so a value made only of spaces counts as empty.
        mUsername = etUsername.getText().toString().trim();
        mPassword = etPassword.getText().toString().trim();

        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(mUsername)) {
            etUsername.setError(getString(R.string.login_msg_user_name_empty));
            focusView = etUsername;
            cancel = true;
        }

        if (TextUtils.isEmpty(mPassword)) {
            etPassword.setError(getString(R.string.login_msg_password_empty));
            if (focusView == null) {
                focusView = etPassword;
            }
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Clears errors left from an earlier failed attempt before the new request starts.
            etUsername.setError(null);
            etPassword.setError(null);

            // The context and credentials are set again on every attempt because the same task
            // object is reused.
            fhtLoginTask.setContext(this);
            fhtLoginTask.setUserName(mUsername);
            fhtLoginTask.setPassWord(mPassword);
            fhtLoginTask.execPostJson();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes this screen on return if a login has already finished by another route.
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            finish();
        }
    }

    /**
     * Register sends code "1" and forgot-password sends "2", under the key shown.
     */
    void reOrUpdatePwd(String smsType) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data_key_sms_type", smsType);
        Intent intent = new Intent(this, FhtReOrUpdatePwdActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void wxLogin() {

        // Without the WeChat app installed, the user gets a toast and no request is sent.
        if (!FhtMallApplication.mWxApi.isWXAppInstalled()) {
            Toast.makeText(this, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        FhtMallApplication.mWxApi.sendReq(req);
    }

    @OnClick({R.id.btn_login,
            R.id.btn_register_go,
            R.id.btn_forget_password,
            R.id.layout_copyright_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        attemptStartLogin();
                    }
                });
                break;
            case R.id.btn_register_go:
                reOrUpdatePwd("1");
                break;
            case R.id.btn_forget_password:
                reOrUpdatePwd("2");
                break;
            case R.id.layout_copyright_img:
                wxLogin();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the wave animation started in setupToolbar.
        getSupportDoubleWave().setAnim(false);
    }


}
