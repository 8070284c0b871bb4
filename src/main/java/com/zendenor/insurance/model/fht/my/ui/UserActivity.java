/*
 * Shows the account screen: a collapsing header whose centered toolbar title is visible except at
 * full expansion, a login summary refreshed on every resume, and a list of rows that route taps to
 * other screens, the upgrade check, feedback, exit or a WeChat authorization request. onResume
 * reads the current user and caches its openId. wxLogin later checks that cached value to decide
 * whether binding is still needed. Taps arrive through the single onClick switch, which the
 * binding class attaches to each clickable row.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.zendenor.insurance.FhtMallApplication;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerListActivity;
import com.zendenor.insurance.model.insurance.order.ui.OrderListFragments;
import com.zendenor.insurance.model.insurance.policy.ui.PolicyActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Registers itself as the app bar's offset listener in setupToolbar, so onOffsetChanged runs on
 * each step of the header's scroll.
 */
public class UserActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.layout_user_info)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layout_car_manage)
    LinearLayout layoutCarManage;
    @BindView(R.id.layout_name_manage)
    LinearLayout layoutNameManage;
    @BindView(R.id.layout_address_manage)
    LinearLayout layoutAddressManage;
    @BindView(R.id.tv_version_info)
    TextView tvVersionInfo;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.layout_version_info)
    LinearLayout layoutVersionInfo;
    @BindView(R.id.layout_about_us)
    LinearLayout layoutAboutUs;
    @BindView(R.id.layout_feed)
    LinearLayout layoutFeed;
    @BindView(R.id.layout_exit_app)
    LinearLayout layoutExitApp;
    @BindView(R.id.layout_wechat_info)
    LinearLayout layoutWechatInfo;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * Last header state seen by onOffsetChanged. It starts null, so the first callback always
     * enters one of the three branches and sets the centered title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_insurance_user);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        setupToolbar();
    }

    void setupToolbar() {
        // The toolbar's own title and the collapsing layout's title are turned off, so the only
        // text in the bar is the centered title that onOffsetChanged drives.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // The header starts expanded, which matches the empty centered title set on the first
        // offset callback of zero.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.my_title);
        getTvTitleDesc().setText(R.string.my_hint_welcome);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative as the header collapses. With
        // a total scroll range of 300, an offset of -300 counts as collapsed and -120 as
        // intermediate. Each branch acts only when the state changes, so the text is not reset on
        // every scroll frame.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED; //修改状态标记为展开
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.my_title));
            }
        } else {
            // Partly collapsed headers also show the title, so the title is hidden only at full
            // expansion.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.my_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the version row and login summary reflect changes made on other
        // screens, such as logging in or out.
        checkUpgradeInfo();
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        // With no user, the exit row is hidden and openId is cleared, so a later WeChat tap cannot
        // report a binding left from a previous account.
        if (fhtUserInfo == null) {
            getTvTitleOther().setText(getString(R.string.my_hint_please_login));
            tvWechat.setText(getString(R.string.data_unknown));
            layoutExitApp.setVisibility(View.GONE);
            openId = null;
        } else {
            openId = fhtUserInfo.getOpenId();
            if (TextUtils.isEmpty(openId)) {
                tvWechat.setText(getString(R.string.my_title_wechat_binding_un));
            } else {
                tvWechat.setText(getString(R.string.my_title_wechat_binding_yes));
            }
            layoutExitApp.setVisibility(View.VISIBLE);
            String userName = fhtUserInfo.getUserName();
            // Falls back to the user code when the name is null or empty.
            getTvTitleOther().setText(TextUtils.isEmpty(userName) ? fhtUserInfo.getUserCode() : userName);
        }
    }

    void checkUpgradeInfo() {
        // The upgrade row ends up visible only when the upgrade SDK holds pending upgrade info.
        rlVersion.setVisibility(View.GONE);
        if (Beta.getUpgradeInfo() == null) {
            rlVersion.setVisibility(View.GONE);
        } else {
            rlVersion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty means not bound. It is cleared while no user is logged in.
     */
    String openId;

    /**
     * Starts WeChat authorization only when no openId is cached and the WeChat app is installed;
     * in either other case it shows a toast and returns. The request is only sent through the
     * shared API object, and the reply is not handled in this method.
     */
    public void wxLogin() {
        if (!TextUtils.isEmpty(openId)) {
            Toast.makeText(this, getString(R.string.my_title_wechat_binding_yes), Toast.LENGTH_LONG).show();
            return;
        }
        if (FhtMallApplication.mWxApi.isWXAppInstalled() == false) {
            Toast.makeText(this, getString(R.string.login_wechat_not_install), Toast.LENGTH_LONG).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests the user-profile scope. The state string travels with the
        // request and is returned with the response.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        FhtMallApplication.mWxApi.sendReq(req);
    }

    /**
     * One handler serves every tappable row. Policy, order, address and user info pass their
     * target screen to fhtLoginVerification, and the title text calls it with no target. About
     * opens without a login check.
     */
    @OnClick({R.id.tv_title_other, R.id.layout_user_info, R.id.layout_wechat_info, R.id.layout_policy, R.id.layout_order, R.id.layout_address_manage, R.id.layout_version_info, R.id.layout_about_us, R.id.layout_feed, R.id.layout_exit_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_other:
                AppManagerHelper.INSTANCE.fhtLoginVerification();
                break;
            case R.id.layout_user_info:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, UserInfoActivity.class);
                break;
            case R.id.layout_wechat_info:
                wxLogin();
                break;
            case R.id.layout_policy:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, PolicyActivity.class);
                break;
            case R.id.layout_order:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, OrderListFragments.class);
                break;
            case R.id.layout_address_manage:
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, AddressManagerListActivity.class);
                break;
            case R.id.layout_version_info:
                Beta.checkUpgrade();
                break;
            case R.id.layout_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.layout_feed:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.layout_exit_app:
                // The exit row can be tapped only while it is visible, which onResume allows only
                // when a user is logged in.
                AppManagerHelper.INSTANCE.appExit(this);
                break;

        }

    }

}
