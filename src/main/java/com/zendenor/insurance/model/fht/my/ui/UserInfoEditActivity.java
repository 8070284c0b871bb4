/*
 * Screen where the logged-in user completes personal details: it fills the form from the cached
 * user info, lets the user pick a birthday from a date dialog and a city from a separate activity,
 * checks each field in order, then posts the data through a UserInfoEditTask. The chosen city
 * comes back as an AddressEvent on the main thread, matched by the subscribe code this screen
 * posts as a sticky SubscribeEvent before opening CityActivity. The task callbacks swap the submit
 * button for a progress indicator and, on success, store the user info and close the screen. The
 * collapsing toolbar shows a centered title once the app bar leaves the fully expanded position.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.DateUtils;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.mgr.AddressUtils;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.fht.my.mgr.UserInfoEditTask;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善个人信息
 */

public class UserInfoEditActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener, DatePickerDialog.OnDateSetListener {

    /**
     * Last app bar state seen by onOffsetChanged; it starts null, so the first offset callback
     * sets a state and a title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @BindView(R.id.et_name)
    MaterialEditText etName;
    @BindView(R.id.et_birthday_date)
    MaterialEditText etBirthdayDate;
    @BindView(R.id.et_qq)
    MaterialEditText etQq;
    @BindView(R.id.et_id_card_no)
    MaterialEditText etIdCardNo;
    @BindView(R.id.et_city)
    MaterialEditText etCity;
    @BindView(R.id.et_address)
    MaterialEditText etAddress;
    @BindView(R.id.acs_sex)
    AppCompatSpinner acsSex;

    /**
     * Shifted back 17 years by selectBirthday and then used both as the dialog's initial date and
     * as its maximum date.
     */
    Calendar now = Calendar.getInstance();
    DatePickerDialog birthdayDatePickerDialog;
    /**
     * Area picked in CityActivity; it stays null while the user keeps the stored city, and then
     * edit() sends no province or city.
     */
    Address address;
    /**
     * Spinner position as text, set by spinnerSelectedListener; showUserInfo reads the stored
     * value back with Integer.valueOf, so both sides use the position-as-number form.
     */
    String sex;

    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_edit)
    Button btnEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        // The form is filled inside setupToolbar after the spinner listener is set, so the
        // listener is in place when the stored sex selection is restored.
        setupToolbar();
        selectBirthday();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.user_info_edit);
        getTvTitleDesc().setText(R.string.my_hint_welcome);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        acsSex.setOnItemSelectedListener(spinnerSelectedListener);
        showUserInfo();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and reaches minus the total scroll range when
        // fully collapsed; with a range of 300, an offset of -300 counts as collapsed and -120 as
        // intermediate.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                // The expanded header already shows the large title, so the centered toolbar title
                // is cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                getToolbarCenterTitle().setText(getString(R.string.user_info_edit));
            }
        } else {
            // Intermediate shows the same title as collapsed; the state check only avoids
            // resetting the text on every scroll step.
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.user_info_edit));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
            }
        }
    }

    /**
     * Snapshot from FhtLoginHelper taken in showUserInfo; edit() reads its user code and id from
     * it, and onSuccess writes it back to the helper.
     */
    FhtUserInfo fhtUserInfo;

    /**
     * Copies each non-empty stored value into its field; fields whose stored value is empty keep
     * what the layout gave them.
     */
    void showUserInfo() {
        fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) {
            return;
        }
        String name = fhtUserInfo.getUserName();
        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }
        String birthday = fhtUserInfo.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            etBirthdayDate.setText(birthday);
        }
        String qq = fhtUserInfo.getQq();
        if (!TextUtils.isEmpty(qq)) {
            etQq.setText(qq);
        }
        String identifyNumber = fhtUserInfo.getIdentifyNumber();
        if (!TextUtils.isEmpty(identifyNumber)) {
            etIdCardNo.setText(identifyNumber);
        }
        String city = fhtUserInfo.getCity();
        if (!TextUtils.isEmpty(city)) {
            etCity.setText(city);
        }
        String addressStr = fhtUserInfo.getAddress();
        if (!TextUtils.isEmpty(addressStr)) {
            etAddress.setText(addressStr);
        }
        String sex = fhtUserInfo.getSex();
        if (!TextUtils.isEmpty(sex)) {
            // Stored sex is a spinner index as text, so "1" selects the second entry and the
            // listener then sets the sex field to that same string.
            acsSex.setSelection(Integer.valueOf(sex), true);
        }
    }

    void selectBirthday() {
        now.add(Calendar.YEAR, -17);
        //生日选择,最晚为17年前的今天
        birthdayDatePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Capping with the same shifted Calendar means the dialog opens on its latest allowed day.
        birthdayDatePickerDialog.setMaxDate(now);
        birthdayDatePickerDialog.vibrate(false);
        birthdayDatePickerDialog.setTitle(getString(R.string.user_info_birthday_date));
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Guard against a callback with no dialog, leaving the birthday field unchanged.
        if (view == null) {
            return;
        }
        // The picker's month is zero-based, hence the +1; the text is unpadded, so year Y, month
        // 2, day 5 gives "Y-3-5", which the DateUtils parse and format with yyyy-MM-dd then
        // normalise.
        String date = year + "-" + (month + 1) + "-" + day;
        String birthday = DateUtils.formatDateTime(DateUtils.parseDate(date, "yyyy-MM-dd"), "yyyy-MM-dd");
        etBirthdayDate.setText(birthday);
    }

    AdapterView.OnItemSelectedListener spinnerSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Only the sex spinner updates a field; a selection from any other spinner is ignored.
            int parentId = parent.getId();
            if (parentId == R.id.acs_sex) {
                sex = String.valueOf(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Used for the birthday and city checks, which have no inline error, and for task failures;
     * shown as a red alert.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Scrolls to the top and expands the app bar before focusing, so the failing field is brought
     * into view with its error set on the field itself.
     */
    void positionViewAndShowErrorMsg(MaterialEditText materialEditText, String msg) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        materialEditText.requestFocus();
        materialEditText.setError(msg);
    }

    @OnClick({R.id.et_birthday_date, R.id.et_city, R.id.btn_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_birthday_date:
                // The dialog was built once in onCreate, so its cap and initial date stay fixed
                // for the activity's life.
                birthdayDatePickerDialog.show(getFragmentManager(), getString(R.string.user_info_birthday_date));
                break;
            case R.id.et_city:
                // A sticky event stays available to subscribers that register after this post, so
                // it can still be read once the next screen is up; getSelectAreaEvent accepts only
                // AddressEvents carrying this same code.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY, false, true));
                Intent intent = new Intent(this, CityActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_edit:
                edit();
                break;
        }
    }

    /**
     * Runs on the main thread so the field can be set directly; events with another action,
     * another subscribe code, no address or no city are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAreaEvent(AddressEvent addressEvent) {
        if (addressEvent == null) {
            return;
        }
        if (addressEvent.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) {
            return;
        }
        if (addressEvent.getSubscribe() != SubscribeEvent.BY_USER_INFO_EDIT_SELECT_AREA_ACTIVITY) {
            return;
        }
        // address is stored before the null and city checks, so an event without a city still
        // replaces the earlier choice that edit() sends.
        address = addressEvent.getAddress();
        if (address == null) {
            return;
        }
        if (address.getCity() == null) {
            return;
        }
        etCity.setText(AddressUtils.getAddress(address));//省市区
    }

    //完善用户个人信息
    void edit() {

        // Fields are checked top to bottom and the first failure ends the save, so only one error
        // shows at a time.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name) || !ValidationUtils.isLegalName(name)) {
            positionViewAndShowErrorMsg(etName, getString(R.string.register_real_user_name_error_hint));
            return;
        }

        String birthday = etBirthdayDate.getText().toString().trim();
        if (TextUtils.isEmpty(birthday)) {
            showMsg(getString(R.string.user_info_birthday_date_error));
            return;
        }

        String qq = etQq.getText().toString().trim();
        // A QQ value passes with at least 5 characters after trimming and no further check, so
        // "12345" passes and "1234" fails.
        if (TextUtils.isEmpty(qq) || qq.length() < 5) {
            positionViewAndShowErrorMsg(etQq, getString(R.string.user_info_qq_number_error));
            return;
        }

        String idCardNo = etIdCardNo.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNo) || !IdCardValidator.isValidatedIdCard(idCardNo)) {
            positionViewAndShowErrorMsg(etIdCardNo, getString(R.string.insurance_id_card_no_error));
            return;
        }

        // Only emptiness is checked, so a city filled in by showUserInfo passes even when no new
        // area was picked.
        if (TextUtils.isEmpty(etCity.getText().toString().trim())) {
            showMsg(getString(R.string.user_info_city_error));
            return;
        }

        String addressStr = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            positionViewAndShowErrorMsg(etAddress, getString(R.string.user_info_address_error));
            return;
        }

        // Checked values are copied into the shared task; sex is not validated and is sent as the
        // spinner listener last set it.
        userInfoEditTask.setName(name);
        userInfoEditTask.setUserCode(fhtUserInfo.getUserCode());
        userInfoEditTask.setBirthday(birthday);
        userInfoEditTask.setId(fhtUserInfo.getId());
        userInfoEditTask.setQq(qq);
        userInfoEditTask.setSex(sex);
        userInfoEditTask.setIdCardNo(idCardNo);
        userInfoEditTask.setAddressStr(addressStr);

        // Province and city are set only when an area was picked on this screen.
        if (address != null) {
            userInfoEditTask.setProvince(AddressUtils.getProvince(address));//省
            userInfoEditTask.setCity(AddressUtils.getCity(address));//城市
        }

        // Starts the request; results come back through onStart, onSuccess and onError below.
        userInfoEditTask.execPostJson();
    }

    /**
     * A single task instance serves every save, so each attempt's setters overwrite the previous
     * attempt's values.
     */
    private UserInfoEditTask userInfoEditTask = new UserInfoEditTask() {

        @Override
        public void onStart() {
            showLoading(true);

        }

        @Override
        public void onSuccess(Boolean success) {
            showLoading(false);
            // A false result shows the description from getResDesc and keeps the screen open for
            // another try.
            if (!success) {
                showMsg(getResDesc());
                return;
            }
            // Stores the snapshot read in showUserInfo, then closes the screen.
            FhtLoginHelper.INSTANCE.setFhtUserInfo(fhtUserInfo);
            UserInfoEditActivity.this.finish();
        }

        @Override
        public void onError(String e) {
            // The button is restored before the error is shown, so the user can submit again.
            showLoading(false);
            showMsg(e);
        }
    };

    /**
     * While a request runs the button is disabled and hidden so it cannot be tapped twice; false
     * restores it and hides the indicator.
     */
    private void showLoading(boolean visible) {
        if (visible) {
            btnEdit.setEnabled(false);
            btnEdit.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            btnEdit.setEnabled(true);
            btnEdit.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
    }
}
