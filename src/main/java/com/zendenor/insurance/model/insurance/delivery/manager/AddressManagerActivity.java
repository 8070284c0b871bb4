/*
 * Runs a form that adds a new delivery address or edits an existing one, then saves it or deletes
 * it on the server. The DeliveryAddress read from the launch extras picks the mode: null means
 * add, and a value means edit. The consignee can be filled from a contact picker and the area from
 * a city picker. Before opening either picker the activity posts a sticky SubscribeEvent with its
 * own tag, and it only accepts result events that carry that tag. On submit the fields are checked
 * in order, copied into the DeliveryAddress and sent by DeliveryEditTask. A delete from the
 * toolbar menu is confirmed first and sent by DeliveryAddressDeleteTask.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.AppManagerHelper;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.address.mgr.AddressEvent;
import com.zendenor.insurance.model.fht.address.mgr.AddressUtils;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.fht.address.vo.Address;
import com.zendenor.insurance.model.fht.contacts.mgr.ContactsEvent;
import com.zendenor.insurance.model.fht.contacts.ui.ContactsActivity;
import com.zendenor.insurance.model.fht.contacts.vo.Contact;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryAddressDeleteTask;
import com.zendenor.insurance.model.insurance.delivery.mgr.DeliveryEditTask;
import com.zendenor.insurance.model.insurance.delivery.vo.DeliveryAddress;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 配送地址编辑或添加
 */
public class AddressManagerActivity extends BaseActivityCoordinator implements EasyPermissions.PermissionCallbacks
        , AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.et_consignee)
    MaterialEditText etConsignee;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_address)
    MaterialEditText etAddress;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.cb_set_default)
    AppCompatCheckBox cbSetDefault;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Last header state seen by onOffsetChanged, so the centre title is only rewritten when the
     * state changes. It stays null until the first offset callback.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * The address being edited. It is null in add mode until subMitInfo creates one, and
     * onPrepareOptionsMenu and the delete action check it for null.
     */
    DeliveryAddress deliveryAddress;
    /**
     * Area chosen in the city picker during this session. While it is null, subMitInfo leaves the
     * province, city and district already on deliveryAddress unchanged.
     */
    Address address;
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {
        @Override
        public void onSuccess(Boolean data) {
            // A false result means the server did not delete the address: the user sees the error
            // toast and the screen stays open.
            String msg = data ? getString(R.string.deleted_successfully) : getString(R.string.deleted_error);
            Toast.makeText(AddressManagerActivity.this, msg, Toast.LENGTH_LONG).show();
            if (data) finish();//删除成功后-关闭界面。
        }

        @Override
        public void onError(String msg) {
            showMsg(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_edit);
        setupToolbar();
        getBundleData();
    }

    /**
     * Hides the collapsing toolbar's own title, so the header text views and the centre title set
     * in onOffsetChanged are the only visible titles.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.my_title_address);
        getTvTitleDesc().setText(R.string.delivery_address_manager_title_desc);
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
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.my_title_address));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.my_title_address));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }


    /**
     * The extras key must be present or the screen closes with an error. A present key with a null
     * parcel is valid and means add mode.
     */
    void getBundleData() {
        Bundle data = getIntent().getExtras();
        if (data == null || !data.containsKey("bundle_data_key_delivery_address_info")) {
            Toast.makeText(AddressManagerActivity.this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
            // Returning here skips the field setup below, because finish() does not stop the rest
            // of this method from running.
            return;
        } else {
            deliveryAddress = data.getParcelable("bundle_data_key_delivery_address_info");
        }
        if (deliveryAddress == null) {
            btnAdd.setText(getString(R.string.add));
        } else {
            showInfo(deliveryAddress);
        }
    }

    void showInfo(DeliveryAddress deliveryAddress) {
        if (deliveryAddress == null) return;
        etConsignee.setText(deliveryAddress.getName());
        etPhone.setText(deliveryAddress.getPhone());
        // The area line is built from province, city and district through a format string
        // resource, so the order and separators come from that resource.
        String areaInfo = String.format(this.getString(R.string.delivery_address_edit_area), deliveryAddress.getProvince(), deliveryAddress.getCity(), deliveryAddress.getDistrict());
        etArea.setText(areaInfo);
        etAddress.setText(deliveryAddress.getAddress());
        // The server marks the default address with "1"; subMitInfo writes back "1" or "0" the
        // same way.
        cbSetDefault.setChecked("1".equals(deliveryAddress.getIsUse()));
        btnAdd.setText(getString(R.string.edit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_del) {
            if (deliveryAddress == null) {
                showMsg(getString(R.string.deleted_error));
                return true;
            }
            AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
            builder.setMessage(getString(R.string.delivery_address_item_dialog_delete));
            builder.setPositiveText(getString(R.string.ok));
            builder.setPositiveButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // The task gets the id as a string plus the owner's user code, both taken from
                    // the address loaded at start.
                    deliveryAddressDeleteTask.setId(String.valueOf(deliveryAddress.getId()));
                    deliveryAddressDeleteTask.setUserCode(deliveryAddress.getUserCode());
                    deliveryAddressDeleteTask.execPostJson();
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called before the menu is shown, so the delete item only appears when an existing
        // address is being edited.
        menu.findItem(R.id.action_del).setVisible(deliveryAddress != null);
        return super.onPrepareOptionsMenu(menu);
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .show();
    }

    /**
     * The sticky SubscribeEvent is posted before the picker starts, so the picker can read which
     * screen asked for a contact. onSelectContact then accepts only ContactsEvents carrying that
     * same tag.
     */
    void queryContact() {
        if (EasyPermissions.hasPermissions(AddressManagerActivity.this, "android.permission.READ_CONTACTS")) {
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_SELECT_DELIVERY_ADDRESS_MANAGER_CONTACT_ACTIVITY, false, false));
            startActivity(new Intent(AddressManagerActivity.this, ContactsActivity.class));
        } else {
            // Without the permission, the request is made with code 0 and the warning is shown at
            // once, without waiting for the user's answer.
            ActivityCompat.requestPermissions(AddressManagerActivity.this, new String[]{"android.permission.READ_CONTACTS"}, 0);
            Alerter.create(this)
                    .setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.permission_error_contact_error_msg))
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectContact(ContactsEvent event) {
        if (event == null) return;
        //选择联系人
        if (event.getAction() == ContactsEvent.Action.POST_CONTACT_DATA
                && event.getSubscribe() == SubscribeEvent.BY_SELECT_DELIVERY_ADDRESS_MANAGER_CONTACT_ACTIVITY) {
            Contact contact = event.getContact();
            if (contact == null) return;
            etConsignee.setText(contact.getName());
            etPhone.setText(contact.getPhone());
        }

    }

    /**
     * Scrolls to the top and expands the app bar first, so the field with the error is on screen
     * when it takes focus.
     */
    void positionViewAndShowErrorMsg(MaterialEditText materialEditText, String message) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        materialEditText.requestFocus();
        materialEditText.setError(message);
    }

    /**
     * If the user is not logged in, the method triggers a new login and sends nothing. Otherwise
     * it checks name, mobile number, area and street in that order, and the first failure marks
     * its field and stops.
     */
    void subMitInfo() {
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }
        String name = etConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            positionViewAndShowErrorMsg(etConsignee, getString(R.string.watch_telephone_name_error_hint));
            showMsg(getString(R.string.watch_telephone_name_error_hint));
            return;
        }
        String phone = etPhone.getText().toString().trim();

        if (!ValidationUtils.validateMobile(phone)) {
            positionViewAndShowErrorMsg(etPhone, getString(R.string.phone_error_phone));
            showMsg(getString(R.string.phone_error_phone));
            return;
        }

        String area = etArea.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            positionViewAndShowErrorMsg(etArea, getString(R.string.delivery_address_edit_area_error));
            showMsg(getString(R.string.delivery_address_edit_area_error));
            return;
        }
        // This local shadows the field of the same name, which is why the picked area is read
        // through this.address below.
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            positionViewAndShowErrorMsg(etAddress, getString(R.string.delivery_address_edit_area_address));
            showMsg(getString(R.string.delivery_address_edit_area_address));
            return;
        }
        // In add mode the object is created only here, after every check has passed, so a failed
        // check leaves deliveryAddress null and the menu still hides delete.
        if (deliveryAddress == null) deliveryAddress = new DeliveryAddress();
        deliveryAddress.setPhone(phone);
        deliveryAddress.setName(name);
        deliveryAddress.setAddress(address);
        if (this.address != null) {
            deliveryAddress.setProvince(AddressUtils.getProvince(this.address));
            deliveryAddress.setCity(AddressUtils.getCity(this.address));
            deliveryAddress.setDistrict(AddressUtils.getArea(this.address));
        }
        deliveryAddress.setIsUse(cbSetDefault.isChecked() ? "1" : "0");
        deliveryEditTask.setDeliveryAddress(deliveryAddress);
        deliveryEditTask.execPostJson();
    }

    /**
     * Saves the address through DeliveryEditTask. The server's description text is shown whatever
     * the result, and the screen closes only when the result is true.
     */
    DeliveryEditTask deliveryEditTask = new DeliveryEditTask() {
        @Override
        public void onSuccess(Boolean data) {
            Toast.makeText(AddressManagerActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
            if (data) finish();//保存成功后-关闭界面。
        }

        @Override
        public void onError(String msg) {
            // The task's own error handling runs first, then the message is shown in the in-app
            // alert.
            super.onError(msg);
            showMsg(msg);
        }
    };

    private void showLoading(boolean show) {
        if (show) {
            btnAdd.setEnabled(false);
            btnAdd.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnAdd.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAreaEvent(AddressEvent event) {
        if (event == null) return;
        //选择地区
        if (event.getAction() == AddressEvent.Action.POST_ADDRESS_DATA
                && event.getSubscribe() == SubscribeEvent.BY_SELECT_DELIVERY_ADDRESS_MANAGER_AREA_ACTIVITY) {
            this.address = event.getAddress();
            if (address == null) return;
            if (address.getCity() == null) return;
            etArea.setText(AddressUtils.getAddress(address));
        }
    }

    @OnClick({R.id.btn_add, R.id.iv_consignee, R.id.et_area})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_consignee:
                queryContact();
                break;
            case R.id.btn_add:
                subMitInfo();
                break;
            case R.id.et_area:
                // Tags the request so getSelectAreaEvent can recognise the reply from
                // CityActivity, then opens the picker.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_SELECT_DELIVERY_ADDRESS_MANAGER_AREA_ACTIVITY,true, true));
                startActivity(new Intent(this, CityActivity.class));
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, AddressManagerActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reached after the contacts permission is granted; queryContact posts the sticky tag
        // the picker needs and opens it.
        queryContact();
    }

    /**
     * Shows the same contact-permission warning that queryContact shows when it first asks.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(getResources().getString(R.string.permission_error_contact_error_msg))
                .show();
    }
}
