/*
 * Shows the user's profile details under a collapsing app bar and reloads them from a task
 * whenever the screen resumes. onCreate inflates the layout and binds the text views, then
 * setupToolbar configures the bar and registers this activity as its offset listener, whose
 * callback switches the centered toolbar title by collapse state. On resume, userInfoTask calls
 * execPostJson. Success hands the returned info to showUserInfo, while empty or error results hand
 * over null, so showUserInfo falls back to the info held by FhtLoginHelper.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.my.mgr.UserInfoTask;

/**
 * 用户信息界面
 */

public class UserInfoActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday_date)
    TextView tvBirthdayDate;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_reg_time)
    TextView tvRegTime;

    /**
     * Last collapse state seen by onOffsetChanged. It is null until the first callback, so the
     * first offset always writes the title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView, because binding looks up ids in the content just set; the
        // TextViews stay null before this line.
        ButterKnife.bind(this);

        setupToolbar();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.user_info);
        getTvTitleDesc().setText(R.string.my_hint_welcome);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * verticalOffset is 0 when fully expanded and becomes negative as the bar collapses, so its
     * absolute value is compared with the total scroll range. With a range of 300, offset -150
     * takes the intermediate branch and -300 the collapsed one. Both of those show the title, and
     * only full expansion clears it. Each branch writes only when the state changes, so steady
     * scrolling does not reset the text on every pixel.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //垂直偏移量为0表示展开
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                //修改状态标记为展开
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                //修改状态标记为折叠
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.user_info));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.user_info));
                //修改状态标记为中间
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_edit://编辑
                // The edit item passes this activity and the edit activity's class to
                // fhtLoginVerification instead of starting it directly; returning true marks the
                // item handled.
                AppManagerHelper.INSTANCE.fhtLoginVerification(this, UserInfoEditActivity.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads on every resume, not just in onCreate, so the details refresh when the user comes
     * back, for example from the edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        userInfoTask.execPostJson();
    }

    /**
     * Created along with the activity instance, so it already exists before onCreate and is reused
     * on each resume.
     */
    private UserInfoTask userInfoTask = new UserInfoTask() {
        @Override
        public void onSuccess(FhtUserInfo fhtUserInfo) {
            showUserInfo(fhtUserInfo);
        }

        @Override
        public void onEmpty(String msg) {
            showUserInfo(null);
        }

        @Override
        public void onError(String errMsg) {
            showUserInfo(null);
        }
    };

    /**
     * Null input falls back to the stored user info, and if that is also null nothing changes.
     * Each view is overwritten only when its value is non-empty, so an empty value leaves the
     * earlier text in place. The city line is written only when the city is non-empty, and the
     * format receives province then city.
     */
    void showUserInfo(FhtUserInfo fhtUserInfo){
        if (null == fhtUserInfo){
            fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        }
        if (null == fhtUserInfo){
            return;
        }
        String value = fhtUserInfo.getUserName();
        if (!TextUtils.isEmpty(value)){
            tvUserName.setText(value);
        }

        value = fhtUserInfo.getBirthday();
        if (!TextUtils.isEmpty(value)){
            tvBirthdayDate.setText(value);
        }

        value = fhtUserInfo.getQq();
        if (!TextUtils.isEmpty(value)){
            tvQq.setText(value);
        }

        value = fhtUserInfo.getIdentifyNumber();
        if (!TextUtils.isEmpty(value)){
            tvCardId.setText(value);
        }

        String cityValue = fhtUserInfo.getCity();
        String provinceValue = fhtUserInfo.getProvince();
        if (!TextUtils.isEmpty(cityValue)){
            value = String.format(getString(R.string.user_info_city_value), provinceValue, cityValue);
            tvCity.setText(value);
        }

        value = fhtUserInfo.getAddress();
        if (!TextUtils.isEmpty(value)){
            tvAddress.setText(value);
        }

        value = fhtUserInfo.getRegTime();
        if (!TextUtils.isEmpty(value)){
            tvRegTime.setText(value);
        }

        // Sex "1" shows 女士, any other non-empty value such as "0" shows 先生, and an empty or null
        // value shows the unknown-data string.
        value = fhtUserInfo.getSex();
        if (!TextUtils.isEmpty(value)){
            tvSex.setText("1".equals(value)? "女士" : "先生");
        }else{
            tvSex.setText(getString(R.string.data_unknown));
        }
    }
}
