/*
 * Drives the user tab inside HomeFragmentsActivity. onInitView installs this fragment's toolbar in
 * the host and hooks the collapsing app bar, whose offset callbacks show or clear the centered
 * title. Each time the tab resumes, onResume refreshes the rows from the stored login data: name,
 * WeChat binding, bank card state and the role-dependent rows, plus the version row when Beta
 * holds upgrade info. Taps come through onClick, which passes most rows' target screens to
 * AppManagerHelper.fhtLoginVerification, builds a Store for the statistics screen, starts WeChat
 * authorization through wxLogin, or triggers an upgrade check or logout.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.BaseAppFragment;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.my.bankcard.ui.BankCardBindingActivity;
import com.zendenor.insurance.model.fht.my.bankcard.ui.BankCardInfoActivity;
import com.zendenor.insurance.model.fht.my.commission.ui.CommissionFragments;
import com.zendenor.insurance.model.fht.my.commission.ui.CommissionNoticeActivity;
import com.zendenor.insurance.model.fht.my.store.ui.StoreListActivity;
import com.zendenor.insurance.model.fht.my.store.vo.Store;
import com.zendenor.insurance.model.fht.my.team.ui.TeamActivity;
import com.zendenor.insurance.model.fht.my.team.ui.TeamAwardActivity;
import com.zendenor.insurance.model.fht.my.team.ui.TeamStatisticsActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;
import com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerListActivity;
import com.zendenor.insurance.model.insurance.order.ui.OrderListFragments;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class UserFragment extends BaseAppFragment implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last openId read in onResume; empty or null means no WeChat account is bound to the
     * logged-in user.
     */
    String openId;

    @BindView(R.id.layout_user_info) LinearLayout layoutUserInfo;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.layout_wechat_info) LinearLayout layoutWechatInfo;
    @BindView(R.id.layout_personal_statistics) LinearLayout layoutPersonalStatistics;
    @BindView(R.id.layout_store) LinearLayout layoutStore;
    @BindView(R.id.layout_team) LinearLayout layoutTeam;
    @BindView(R.id.layout_commission) LinearLayout layoutCommission;
    @BindView(R.id.layout_address_manage) LinearLayout layoutAddressManage;
    @BindView(R.id.layout_name_manage) LinearLayout layoutNameManage;
    @BindView(R.id.layout_car_manage) LinearLayout layoutCarManage;
    @BindView(R.id.layout_bank_card_binding) LinearLayout layoutBankCardBinding;
    @BindView(R.id.layout_version_info) LinearLayout layoutVersionInfo;
    @BindView(R.id.tv_version_info) TextView tvVersionInfo;
    @BindView(R.id.rl_version) RelativeLayout rlVersion;
    @BindView(R.id.layout_exit_app) LinearLayout layoutExitApp;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.app_bar) AppBarLayout appBar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_wechat) TextView tvWechat;
    @BindView(R.id.tv_band_card_state) TextView tvBandCardState;
    @BindView(R.id.layout_about_us) LinearLayout layoutAboutUs;
    @BindView(R.id.toolbar_center_title) TextView toolbarCenterTitle;

    /**
     * Host activity, cast in onInitView and used as the context for toasts and started screens.
     */
    HomeFragmentsActivity activity;

    /**
     * Starts null, so the first offset callback always sets the centered title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;// AppBarLayout 状态

    @Override protected String getFragmentTitle() {
        return getString(R.string.my_title);
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_fragment_insurance_user;
    }

    @Override protected void onInitView() {
        // The cast requires the host to be HomeFragmentsActivity; any other host throws
        // ClassCastException here.
        activity = (HomeFragmentsActivity) getActivity();
        activity.setToolbar(toolbar);
        toolbar.setTitle(null);
        // The navigation icon is the one_px drawable, so no visible back arrow appears on this
        // tab.
        toolbar.setNavigationIcon(R.drawable.one_px);

        toolbarLayout.setTitleEnabled(false);
        appBar.setExpanded(true);
        appBar.addOnOffsetChangedListener(this);
    }

    /**
     * 监听 AppBarLayout 的折叠状态
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Same three-way split as the about screen. With a scroll range of 300, offset 0 clears
        // the title, -300 is collapsed and -120 is intermediate; both of the last two show the tab
        // title, and each branch acts only on a change of state.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                toolbarCenterTitle.setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                toolbarCenterTitle.setText(getString(R.string.my_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                toolbarCenterTitle.setText(getString(R.string.my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from an upgrade check or a login screen updates the
        // version row and the user rows.
        checkUpgradeInfo();

        FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // Logged out: placeholder texts, no logout row and an empty bank card state. The bank card
        // and commission rows keep whatever visibility they last had.
        if (userInfo == null) {
            tvUserName.setText(getString(R.string.my_hint_please_login));
            tvWechat.setText(getString(R.string.data_unknown));
            layoutExitApp.setVisibility(View.GONE);
            tvBandCardState.setText("");
            return;
        }

        openId = userInfo.getOpenId();
        if (TextUtils.isEmpty(openId)) {
            tvWechat.setText(getString(R.string.my_title_wechat_binding_un));
        } else {
            tvWechat.setText(getString(R.string.my_title_wechat_binding_yes));
        }

        // Only whether the card string is empty matters here; the card value itself is never
        // displayed.
        tvBandCardState.setText(getString(TextUtils.isEmpty(userInfo.getBankCard()) ? R.string.bank_card_unbound : R.string.bank_card_bind));

        // hasMoneyRole gates both the bank card and commission rows, so they appear or hide
        // together.
        layoutBankCardBinding.setVisibility(FhtLoginHelper.INSTANCE.hasMoneyRole() ? View.VISIBLE : View.GONE);
        layoutCommission.setVisibility(FhtLoginHelper.INSTANCE.hasMoneyRole() ? View.VISIBLE : View.GONE);
        layoutExitApp.setVisibility(View.VISIBLE);

        String gradeName = userInfo.getGradeName();
        // The name row shows the grade name, not the real name.
        tvUserName.setText(gradeName);
    }

    void checkUpgradeInfo() {
        // The row is hidden first and shown again only when Beta.getUpgradeInfo returns non-null.
        rlVersion.setVisibility(View.GONE);
        if (Beta.getUpgradeInfo() == null) {
            rlVersion.setVisibility(View.GONE);
            return;
        }

        rlVersion.setVisibility(View.VISIBLE);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the view returned by the base class;
        // without this call every bound field stays null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // Logged out, and logged in without an openId, both send the same authorization request;
        // only an already bound user gets a toast instead. Each send path first checks that the
        // WeChat app is installed. sendReq only hands the request to the SDK and returns no result
        // here.
        FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (userInfo == null) {
            // 未登录—登录微信

            if (!FhtMallApplication.mWxApi.isWXAppInstalled()) {
                Toast.makeText(activity, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            FhtMallApplication.mWxApi.sendReq(req);
        } else {
            // 已登录

            if (!TextUtils.isEmpty(userInfo.getOpenId())) {
                // 已经绑定微信
                Toast.makeText(activity, getString(R.string.my_title_wechat_binding_yes), Toast.LENGTH_LONG).show();
            } else {
                // 未绑定微信—绑定微信

                if (!FhtMallApplication.mWxApi.isWXAppInstalled()) {
                    Toast.makeText(activity, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
                    return;
                }

                // Same scope and state values as the logged-out path, so both cases send an
                // identical request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                FhtMallApplication.mWxApi.sendReq(req);
            }
        }
    }

    @OnClick({
            R.id.layout_address_manage,
            R.id.layout_bank_card_binding,
            R.id.layout_team,
            R.id.layout_personal_statistics,
            R.id.layout_store,
            R.id.layout_commission,
            R.id.layout_award,
            R.id.layout_commission_notice,
            R.id.layout_order,
            R.id.layout_version_info,
            R.id.layout_about_us,
            R.id.layout_user_info,
            R.id.layout_wechat_info,
            R.id.layout_user_name,
            R.id.layout_exit_app
    }) public void onClick(View view) {
        // Each case either acts directly or hands fhtLoginVerification the screen class to open.
        // The cases with an explicit isFhtUserLogin check call reLoginFht and return when no user
        // is logged in.
        switch (view.getId()) {
            case R.id.layout_user_name:
                AppManagerHelper.INSTANCE.fhtLoginVerification();
                break;
            case R.id.layout_user_info:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, UserInfoActivity.class);// 用户个人信息
                break;
            case R.id.layout_wechat_info:
                wxLogin();// 微信登录
                break;
            case R.id.layout_address_manage:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, AddressManagerListActivity.class);// 收件地址管理
                break;
            case R.id.layout_bank_card_binding:
                // Login is checked first; after that, hasScanBankCardRole picks the card info
                // screen over the binding screen.
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }

                if (FhtLoginHelper.INSTANCE.hasScanBankCardRole()) {
                    AppManagerHelper.INSTANCE.fhtLoginVerification(activity, BankCardInfoActivity.class);// 银行卡信息
                } else {
                    AppManagerHelper.INSTANCE.fhtLoginVerification(activity, BankCardBindingActivity.class);// 银行卡绑定
                }
                break;
            case R.id.layout_team:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, TeamActivity.class);// 我的团队
                break;
            // The braces give userInfo and intent their own scope, so the layout_about_us case can
            // declare another intent in the same switch.
            case R.id.layout_personal_statistics: {
                // 个人统计数据
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }

                Store store = new Store();
                FhtUserInfo userInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
                LogUtils.e("3336" + userInfo.getUserCode());
                store.setToubaoUsername(userInfo.getUserCode());
                // The business name joins real name and grade with one space, so real name X and
                // grade G give "X G".
                store.setBusinessName(userInfo.getRealname() + " " + userInfo.getGradeName());

                Bundle bundle = new Bundle();
                // The Store goes to TeamStatisticsActivity as a Parcelable extra under this key.
                bundle.putParcelable("bundle_data_key_store_info", store);

                Intent intent = new Intent(activity, TeamStatisticsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            break;
            case R.id.layout_store:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, StoreListActivity.class);// 店铺列表
                break;
            case R.id.layout_commission:
                if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                    AppManagerHelper.INSTANCE.reLoginFht();
                    return;
                }

                // The role is re-checked at tap time. If it has been lost since onResume, the row
                // hides and nothing opens.
                if (FhtLoginHelper.INSTANCE.hasMoneyRole()) {
                    layoutCommission.setVisibility(View.VISIBLE);
                    AppManagerHelper.INSTANCE.fhtLoginVerification(activity, CommissionFragments.class);
                } else {
                    layoutCommission.setVisibility(View.GONE);
                }

                break;
            case R.id.layout_award:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, TeamAwardActivity.class);// 我的奖励
                break;
            case R.id.layout_commission_notice:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, CommissionNoticeActivity.class);// 提成通知
                break;
            case R.id.layout_order:
                AppManagerHelper.INSTANCE.fhtLoginVerification(activity, OrderListFragments.class);// 订单
                break;
            case R.id.layout_version_info:
                // Starts a manual Beta upgrade check; the version row's visibility is recomputed
                // at the next onResume.
                Beta.checkUpgrade();// 手动检测新版本
                break;
            case R.id.layout_about_us:
                // The about screen opens directly, with no login check.
                Intent intent = new Intent(activity, AboutActivity.class);// 关于我们
                startActivity(intent);
                break;
            case R.id.layout_exit_app:
                // appExit receives the host from getActivity rather than from the cast activity
                // field.
                AppManagerHelper.INSTANCE.appExit(getActivity());// 退出登录
                break;
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
