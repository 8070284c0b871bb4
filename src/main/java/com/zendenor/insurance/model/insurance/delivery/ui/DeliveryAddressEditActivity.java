/*
 * Lets the user create or edit one delivery address. The form is filled from an optional
 * DeliveryAddress passed in the launch intent, and the submit button checks the consignee, phone,
 * area and street fields in order before sending the record through a DeliveryEditTask. Contacts
 * and areas are picked in other activities: before starting each one, a sticky SubscribeEvent
 * tagged with this screen's constant is posted. The replies arrive as ContactsEvent or
 * AddressEvent, and the subscriber methods accept only those carrying that tag. The chosen Address
 * is kept in a field and read again at submit time to fill province, city and district. Deletion
 * goes through a confirmation dialog and a DeliveryAddressDeleteTask, and a successful save or
 * delete finishes the activity.
 */
package com.zendenor.insurance.model.insurance.delivery.ui;

import android.Manifest;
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

public class DeliveryAddressEditActivity extends BaseActivityCoordinator
        implements EasyPermissions.PermissionCallbacks, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.et_consignee)
    MaterialEditText etConsignee;
    @BindView(R.id.et_phone)
    MaterialEditText etPhone;
    @BindView(R.id.et_area)
    MaterialEditText etArea;
    @BindView(R.id.et_address)
    MaterialEditText etAddress;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.cb_set_default)
    AppCompatCheckBox cbSetDefault;

    /**
     * Last collapse state seen by onOffsetChanged. It starts null, so the first offset callback
     * always sets the center title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;
    /**
     * Area chosen in CityActivity, set by getSelectAreaEvent. While it is null, submit leaves the
     * record's province, city and district as they were.
     */
    Address address;
    /**
     * Record being edited; null means a new address. It decides the button label and whether the
     * delete menu item shows, and submit creates it if it is still null.
     */
    DeliveryAddress deliveryAddress;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_edit);

        setupToolbar();
        getBundleData();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.delivery_address_title);
        getTvTitleDesc().setText(R.string.delivery_address_title_desc);

        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded, growing negative as it collapses.
     * With a scroll range of 300, -150 is the intermediate state and -300 the collapsed one. The
     * center title shows in both of those and is cleared when expanded, and the state check
     * updates the text once per state change rather than on every scroll step.
     */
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

                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.delivery_address_title));

                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * The intent must carry the key, even with a null value. A present key with a null value opens
     * an empty add form, and a present key with a record fills the form for editing. A missing
     * key, or no extras at all, shows a data error and closes the screen.
     */
    void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bundle_data_key_delivery_address_info")) {
            deliveryAddress = bundle.getParcelable("bundle_data_key_delivery_address_info");

            if (deliveryAddress == null) {
                btnAdd.setText(getString(R.string.add));
                return;
            }

            showInfo(deliveryAddress);
        } else {
            Toast.makeText(this, getString(R.string.data_error), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    void showInfo(DeliveryAddress info) {
        if (info == null) return;

        etConsignee.setText(info.getName());
        etPhone.setText(info.getPhone());
        // The area line comes from the format resource, with province, city and district as its
        // three arguments.
        String str = String.format(getString(R.string.delivery_address_edit_area), info.getProvince(), info.getCity(), info.getDistrict());
        etArea.setText(str);
        etAddress.setText(info.getAddress());

        // Only the string "1" counts as the default address; submit writes back "1" or "0".
        cbSetDefault.setChecked("1".equals(info.getIsUse()));

        btnAdd.setText(getString(R.string.edit));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Deletion needs an existing record. The dialog's OK hands its id and user code to the
            // delete task, whose callbacks at the end of the class report the outcome.
            case R.id.action_del:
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
        // The delete item is hidden while there is no record, that is, for a new address.
        menu.findItem(R.id.action_del).setVisible(deliveryAddress != null);
        return super.onPrepareOptionsMenu(menu);
    }

    void showMsg(String msg) {
        Alerter.create(this).setTitle(getString(R.string.message_notification))
                .setText(msg).show();
    }

    /**
     * Without READ_CONTACTS, this requests the permission with code 0 and shows a notice. Once the
     * permission is granted, onPermissionsGranted calls this again, so the contacts screen opens.
     */
    void queryContact() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            // The sticky event tells the contacts screen who asked, so its reply carries this
            // screen's tag.
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, false, false));

            Intent intent = new Intent(this, ContactsActivity.class);
            startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 0);

            Alerter.create(this).setTitle(getString(R.string.message_notification))
                    .setText(getString(R.string.permission_error_contact_error_msg)).show();
        }
    }

    /**
     * Fills the consignee name and phone from a picked contact. It ignores events with another
     * action, events from another requesting screen, and null contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectContact(ContactsEvent event) {
        if (event == null) return;
        if (event.getAction() != ContactsEvent.Action.POST_CONTACT_DATA) return;
        if (event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY) return;

        Contact ct = event.getContact();

        if (ct == null) return;

        etConsignee.setText(ct.getName());
        etPhone.setText(ct.getPhone());
    }

    /**
     * Scrolls to the top and expands the app bar so the field is visible before it is focused and
     * marked with the error.
     */
    void positionViewAndShowErrorMsg(MaterialEditText view, String msg) {
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        view.requestFocus();
        view.setError(msg);
    }

    /**
     * Checks in order: login, a non-empty consignee, a phone accepted by
     * ValidationUtils.validateMobile, non-empty area text and a non-empty street address. The
     * first failure marks its field, shows a message and stops, so later fields are not checked.
     */
    void subMitInfo() {
        // Without a logged-in user, nothing is validated or sent; the user is sent to log in
        // again.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            AppManagerHelper.INSTANCE.reLoginFht();
            return;
        }

        String consignee = etConsignee.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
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

        String str = etArea.getText().toString().trim();

        if (TextUtils.isEmpty(str)) {
            positionViewAndShowErrorMsg(etArea, getString(R.string.delivery_address_edit_area_error));
            showMsg(getString(R.string.delivery_address_edit_area_error));
            return;
        }

        String mComplete = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(mComplete)) {
            positionViewAndShowErrorMsg(etAddress, getString(R.string.delivery_address_edit_area_address));
            showMsg(getString(R.string.delivery_address_edit_area_address));
            return;
        }

        // A new address gets a fresh record here, so a retry after a failed request reuses the
        // same object.
        if (deliveryAddress == null) {
            deliveryAddress = new DeliveryAddress();
        }

        deliveryAddress.setPhone(phone);
        deliveryAddress.setName(consignee);
        deliveryAddress.setAddress(mComplete);

        // If no area was picked on this screen, an edited record keeps its existing province, city
        // and district.
        if (address != null) {
            deliveryAddress.setProvince(AddressUtils.getProvince(address));
            deliveryAddress.setCity(AddressUtils.getCity(address));
            deliveryAddress.setDistrict(AddressUtils.getArea(address));
        }

        deliveryAddress.setIsUse(cbSetDefault.isChecked() ? "1" : "0");
        deliveryEditTask.setDeliveryAddress(deliveryAddress);
        // The button is hidden and disabled while the request runs. The edit task's callbacks
        // bring it back on failure.
        showLoading(true);
        deliveryEditTask.execPostJson();
    }

    private void showLoading(boolean loading) {
        if (loading) {
            btnAdd.setEnabled(false);
            btnAdd.setVisibility(View.GONE);

            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);

            btnAdd.setEnabled(true);
            btnAdd.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes the area picked in CityActivity. The field is assigned before the null checks, so an
     * event with a null address or city still replaces the stored one but leaves the area text as
     * it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAreaEvent(AddressEvent event) {
        if (event == null) return;
        if (event.getAction() != AddressEvent.Action.POST_ADDRESS_DATA) return;
        if (event.getSubscribe() != SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY)
            return;

        address = event.getAddress();
        if (address == null) return;
        if (address.getCity() == null) return;

        etArea.setText(AddressUtils.getAddress(address));
    }

    /**
     * One handler serves the contact icon, the area field and the submit button, wired through the
     * view binding class.
     */
    @OnClick({R.id.iv_consignee, R.id.et_area, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_consignee:
                queryContact();
                break;
            case R.id.et_area:
                // Tags the request with this screen's constant so that getSelectAreaEvent accepts
                // the reply.
                EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_INSURANCE_ONLINE_SELECT_DELIVERY_AREA_ACTIVITY, true, true));
                startActivity(new Intent(this, CityActivity.class));
                break;
            case R.id.btn_add:
                subMitInfo();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        queryContact();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Alerter.create(this).setTitle(getString(R.string.message_notification))
                .setText(getString(R.string.permission_error_contact_error_msg)).show();
    }

    /**
     * Save callbacks. The server's description is shown as a toast either way. On success, a
     * sticky event tagged for the premium calculation screen is posted and the activity closes;
     * otherwise the button comes back so the user can retry.
     */
    DeliveryEditTask deliveryEditTask = new DeliveryEditTask() {
        @Override
        public void onSuccess(Boolean success) {
            Toast.makeText(DeliveryAddressEditActivity.this, getResDesc(), Toast.LENGTH_LONG).show();
            if (!success) {
                showLoading(false);
                return;
            }
            EventBus.getDefault().postSticky(new SubscribeEvent(SubscribeEvent.BY_PREMIUM_CALCULATION_SUBMIT_SELECT_DELIVERY_ACTIVITY, false, true));
            finish();
        }

        @Override
        public void onError(String error) {
            super.onError(error);
            showLoading(false);
            showMsg(error);
        }
    };

    /**
     * Delete callbacks. A toast reports the result and the screen closes only on success; errors
     * are shown as an alert.
     */
    private DeliveryAddressDeleteTask deliveryAddressDeleteTask = new DeliveryAddressDeleteTask() {
        @Override
        public void onSuccess(Boolean success) {
            String msg = success ? getString(R.string.deleted_successfully) : getString(R.string.deleted_error);
            Toast.makeText(DeliveryAddressEditActivity.this, msg, Toast.LENGTH_LONG).show();

            if (success) {
                finish();
            }
        }

        @Override
        public void onError(String error) {
            showMsg(error);
        }
    };
}
