/*
 * Screen reached from WXEntryActivity with a WeChat openId, where the user binds that openId to a
 * phone number. onCreate sets up the collapsing title bar and reads the openId from the intent,
 * closing at once if it is missing or empty. Both buttons route through onViewClicked: the SMS
 * button validates the phone and runs getSmsCodeTask, and the bind button validates name, phone
 * and code and sends them with the openId through wXEntryBindingTask. The binding result decides
 * the ending: an empty password in the returned user gives a success toast and closes, a non-empty
 * one is shown in a dialog with the account code, and failures show an alert and keep the form
 * open for another try.
 */
package com.zendenor.insurance.wxapi;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.sms.mgr.GetSmsCodeTask;
import com.zendenor.insurance.model.sms.mgr.SmsCountDownButtonUtils;
import com.zendenor.insurance.model.sms.vo.SMSInfo;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Implements the offset listener so onOffsetChanged can switch the centered toolbar title as the
 * app bar collapses and expands.
 */
public class WXEntryBindingActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_sms_code)
    MaterialEditText etSmsCode;
    @BindView(R.id.btn_get_sms_code)
    Button btnGetSmsCode;
    @BindView(R.id.btn_binding)
    Button btnBinding;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    /**
     * Last title state applied; it starts null, so the first offset callback sets the centered
     * title whatever the offset.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * 通过bundle传入的微信openId
     * */
    String openId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry_binding);
        setupToolbar();
        // getBundleData may call finish(), but onCreate still returns normally after it.
        getBundleData();
    }

    /**
     * 设置折叠标题栏
     * */
    void setupToolbar() {
        // Titles on the toolbar and the collapsing layout are turned off so only the custom title
        // views show text.
        getToolbar().setTitle(null);

        getLayoutCollapsingToolbar().setTitleEnabled(false);

        //设置初始为打开状态.否则刚进来是折叠状态
        getLayoutAppbar().setExpanded(true);

        //设置折叠监听
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(getString(R.string.login_wechat_binding));
        getTvTitleDesc().setText(R.string.register_please_input);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXEntryBindingActivity.this.finish();
            }
        });
    }

    /**
     * 根据折叠状态切换居中标题
     * */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //I.最上面显示
        if (verticalOffset == 0) {
            // The state check makes setText run only when the state changes, not on every scroll
            // frame; offset 0 means fully expanded and clears the centered title.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        }
        //II.最下面显示
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Collapsed when the offset reaches the full scroll range: with a range of 300, an
            // offset of -300 lands here.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.login_wechat_binding));
            }
        } else {
            // Any offset strictly between 0 and the full range, such as -120 with a range of 300,
            // also shows the title, so only the fully expanded bar hides it.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.login_wechat_binding));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Bundle数据逻辑
     */
    void getBundleData() {
        Bundle bundleData = getIntent().getExtras();
        // The openId must be present and non-empty; otherwise a data-error toast shows and the
        // screen closes, since binding cannot work without it.
        if (bundleData != null && bundleData.containsKey("bundle_data_key_wechat_open_id")) {
            openId = bundleData.getString("bundle_data_key_wechat_open_id");
            if(TextUtils.isEmpty(openId)){
                Toast.makeText(WXEntryBindingActivity.this, getString(R.string.data_error), Toast
                        .LENGTH_LONG).show();
                finish();
            }
            return;
        } else {
            Toast.makeText(WXEntryBindingActivity.this, getString(R.string.data_error), Toast
                    .LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * onStart begins the resend countdown on the SMS button as the request starts, before any
     * result arrives; both label arguments use the same re-get string.
     */
    private GetSmsCodeTask getSmsCodeTask = new GetSmsCodeTask() {
        @Override
        public void onStart() {
            SmsCountDownButtonUtils smsCountDownButtonUtils = new SmsCountDownButtonUtils(WXEntryBindingActivity
                    .this, btnGetSmsCode, WXEntryBindingActivity.this.getString(R.string
                    .phone_btn_re_get_phone_code), WXEntryBindingActivity.this.getString(R.string
                    .phone_btn_re_get_phone_code));
            smsCountDownButtonUtils.start();
        }

        @Override
        public void onSuccess(SMSInfo smsInfo) {
            // A null result or code "0" counts as failure and marks the code field; any other code
            // counts as sent, and the alert appends the number held in phoneStr.
            if (smsInfo == null || "0".equals(smsInfo.getCode())) {
                positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_error_get_phone_code));
            } else {
                //提示获取验证码成功
                Alerter.create(WXEntryBindingActivity.this)
                        .setTitle(getString(R.string.message_notification))
                        .setText(getString(R.string.phone_msg_get_phone_code_success) + phoneStr)
                        .show();
            }
        }

        @Override
        public void onError(String msg) {
            //获取验证码出错
            positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_error_get_phone_code));
        }
    };

    /**
     * Set in getSmsCode before the request, so the success alert names the number that was
     * submitted even if the field has been edited since.
     */
    String phoneStr; // 保存手机号码,用于获取验证码及成功提示

    /**
     * 将微信openId绑定到手机号
     * */
    private WXEntryBindingTask wXEntryBindingTask = new WXEntryBindingTask() {
        @Override
        public void onStart() {
            // Loading starts here and both onSuccess and onError end it, so the bind button comes
            // back whichever way the request ends.
            showLoading(true);
        }

        @Override
        public void onSuccess(FhtUserInfo fhtUserInfo) {
            showLoading(false);
            // Only result code 0 with a non-null user counts as bound; any other code shows the
            // server's description in a red alert and leaves the form filled in.
            if (getResCode() == 0 && fhtUserInfo != null) {
                if (TextUtils.isEmpty(fhtUserInfo.getPassword())) {  //老用户
                    Toast.makeText(WXEntryBindingActivity.this, getString(R.string
                            .login_wechat_binding_success_old_user), Toast.LENGTH_LONG).show();
                    WXEntryBindingActivity.this.finish();
                } else {  //新用户
                    showUserInfo(fhtUserInfo);
                }
            } else {
                //提示获取失败原因
                Alerter.create(WXEntryBindingActivity.this)
                        .setBackgroundColor(R.color.red)//设置背景色
                        .setTitle(getString(R.string.message_notification))
                        .setText(getResDesc())
                        .show();
            }
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            //异常情况,提示异常原因
            Alerter.create(WXEntryBindingActivity.this)
                    .setBackgroundColor(R.color.red)//设置背景色
                    .setTitle(getString(R.string.message_notification))
                    .setText(msg)
                    .show();
        }
    };

    /**
     * 绑定,新用户进行注册用户名展示
     * */
    void showUserInfo(FhtUserInfo fhtUserInfo) {
        String accountCode = fhtUserInfo.getUserCode();
        String accountPassword = fhtUserInfo.getPassword();
        // The string resource takes two values in order: the account code first, then the
        // password.
        String message = String.format(getResources().getString(R.string.login_wechat_binding_success_new_user),
                accountCode, accountPassword);
        AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveText(getString(R.string.ok));
        alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is dismissed before the activity closes, which ends the binding flow
                // after the user confirms.
                dialogInterface.cancel();
                WXEntryBindingActivity.this.finish();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * 显示提示错误信息
     */
    void positionViewAndShowErrorMsg(MaterialEditText view, String message) {
        //1.滚动到顶部
        //2.处于折叠状态时展开标题栏
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        // Scrolling to the top and expanding the bar come before the focus request, so the field
        // carrying the error message is brought into view; every validation and SMS error goes
        // through here.
        getLayoutAppbar().setExpanded(true);
        //3.获取焦点并显示错误提示
        view.requestFocus();
        view.setError(message);
    }

    /**
     * 请求短信验证码
     */
    void getSmsCode() {
        //每次提交前,取消错误提示
        etSmsCode.setError(null);

        etSmsCode.setError(null);

        // Stored trimmed in phoneStr so the SMS success alert can show it later.
        phoneStr = etPhone.getText().toString().trim();
        // An invalid number returns before the task runs, so no request goes out.
        if (!ValidationUtils.validateMobile(phoneStr)) {
            //切记当前View->etPhone(获取焦点{等价有requestFocus()}，显示错误提示)
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        // Uses the same SMS type "3" that submitRegisterInfo sends with the binding request.
        getSmsCodeTask.setSmsType("3");
        getSmsCodeTask.setMobilePhone(phoneStr);
        getSmsCodeTask.execPostJson();
    }

    /**
     * 验证注册信息
     */
    void submitRegisterInfo() {
        String trueNameStr = etName.getText().toString().trim();
        // The name must be non-empty and pass isLegalName; otherwise the name field shows the
        // error and nothing is sent.
        if (!TextUtils.isEmpty(trueNameStr) && ValidationUtils.isLegalName(trueNameStr)) {
            //OK 不做处理
        } else {
            positionViewAndShowErrorMsg(etName, getString(R.string.register_real_user_name_error_hint));
            return;
        }
        // Read again from the field rather than from phoneStr, so the binding uses whatever number
        // is in the field now.
        String currentPhone = etPhone.getText().toString().trim();
        if (!ValidationUtils.validateMobile(currentPhone)) {
            //切记当前View->etPhone(获取焦点{等价有requestFocus()}，显示错误提示)
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            return;
        }
        /*验证码，非空验证*/
        String smsCode = etSmsCode.getText().toString().trim();
        // Only emptiness is checked here; whether the code is correct is left to the binding
        // request.
        if (TextUtils.isEmpty(smsCode)) {
            //切记当前View->etSmsCode(获取焦点{等价有requestFocus()}，显示错误提示)
            positionViewAndShowErrorMsg(etSmsCode, getString(R.string.phone_msg_input_phone_code));
            return;
        }
        /*
        * 绑定的主要关键点设置微信的唯一识别码openId
        * */
        wXEntryBindingTask.setContext(WXEntryBindingActivity.this);
        // The openId comes from getBundleData and ties the WeChat account to this phone number.
        wXEntryBindingTask.setOpenId(openId);
        wXEntryBindingTask.setCode(smsCode);
        wXEntryBindingTask.setMobilePhone(currentPhone);
        wXEntryBindingTask.setPassword(null);
        wXEntryBindingTask.setSmsType("3");
        wXEntryBindingTask.setName(trueNameStr);
        wXEntryBindingTask.execPostJson();
    }

    /**
     * 请求中隐藏绑定按钮并显示加载动画,请求结束后恢复
     */
    private void showLoading(boolean show) {
        // While a request is in flight the bind button is disabled and hidden, so it cannot be
        // tapped to send a second request.
        if (show) {
            btnBinding.setEnabled(false);
            btnBinding.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnBinding.setEnabled(true);
            btnBinding.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_binding, R.id.btn_get_sms_code})
    public void onViewClicked(View view) {
        // Routes by view ID; IDs other than the two bound buttons are ignored.
        switch (view.getId()) {
            case R.id.btn_binding:
                submitRegisterInfo();
                break;
            case R.id.btn_get_sms_code:
                getSmsCode();
                break;
        }
    }
}
