/*
 * Collects a policy owner's full name and ID card number, checks both, and passes them on through
 * the event bus. The app bar offset listener swaps the centred toolbar title as the header expands
 * or collapses. Tapping the floating button or the header image asks for storage and camera
 * permission, opens a photo picker, and sends the chosen photo to an OCR task. The task's result
 * is offered in a dialog that can fill in the two fields. A sticky SubscribeEvent from the
 * previous screen supplies the payload sent along with the owner data, and a pay-success event
 * closes the screen.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.FileUtils;
import com.zendenor.insurance.base.utils.IdCardValidator;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.dropdownmenu.mgr.SubscribeEvent;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.ocr.IdCardOcr;
import com.zendenor.insurance.model.insurance.ocr.IdCardOcrTask;
import com.zendenor.insurance.model.insurance.order.mgr.OrderInfoOwnerEvent;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderInfoOwnerActivity extends BaseActivityCoordinator implements
        AppBarLayout.OnOffsetChangedListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_full_name)
    MaterialEditText etFullName;
    @BindView(R.id.et_id_card_no)
    MaterialEditText etIdCardNo;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_insurance)
    Button btnInsurance;

    /**
     * Last app bar state seen by onOffsetChanged. It starts as null, which differs from every
     * state, so the first offset callback always writes the title.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * OCR callbacks. onSuccess needs both a zero response code and a non-null result before
     * filling the form; any other outcome shows the generic OCR error banner.
     */
    private IdCardOcrTask idCardOcrTask = new IdCardOcrTask() {

        @Override
        public void onStart() {
            Toast.makeText(OrderInfoOwnerActivity.this, getString(R.string.car_ocr_loading), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(IdCardOcr idCardOcr) {
            LogUtils.e(idCardOcr);
            if (getResCode() == 0 && idCardOcr != null) {
                showIdCardOcrInfo(idCardOcr);
            } else {
                showMsg(getString(R.string.car_ocr_error));
            }
        }

        @Override
        public void onError(String msg) {
            showMsg(msg);
        }
    };

    /**
     * Set by onEvent and read in next() when posting the owner data. It stays null if no such
     * event is delivered.
     */
    private SubscribeEvent subscribeEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_owner);
        setupToolbar();
    }

    /**
     * Runs from onCreate after the layout is set. The collapsing toolbar's own title is turned
     * off, so text comes only from the custom title views and the centre title managed by
     * onOffsetChanged.
     */
    void setupToolbar() {
        getToolbar().setTitle(null);
        getFabTop().setVisibility(View.VISIBLE);
        getFabTop().setImageResource(R.drawable.ic_ocr);
        //展开后的标题
        getLayoutCollapsingToolbar().setTitleEnabled(false);

        getLayoutAppbar().setExpanded(true);
        // Registers this activity so that scrolling the header drives onOffsetChanged.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.insurance_owner_info);
        getTvTitleDesc().setText(R.string.insurance_title_msg);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        //标题的返回键
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnInsurance.setText(getString(R.string.ok));
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows negative while scrolling. For
     * example, with a total scroll range of 300, an offset of -300 counts as collapsed and -150 as
     * intermediate. Each branch writes the title only when the state changes, so repeated
     * callbacks during one scroll don't reset the text.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // The expanded header already shows the large title, so the centre title is
                // cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.insurance_owner_info));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Shows a red banner alert with the standard notification title.
     */
    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Scrolls the nested scroll view to the top and expands the app bar so the failing field is
     * visible. It then focuses the field and shows its inline error.
     */
    void positionViewAndShowErrorMsg(MaterialEditText editText, String msg) {
        //滑动到顶部
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(msg);
    }

    /**
     * Checks the name first and then the ID number, stopping at the first failure with both an
     * inline error and a banner. When both pass, it closes the screen and posts the data.
     */
    void next() {
        String fullName = etFullName.getText().toString().trim();
        // The value is trimmed first, so whitespace-only input counts as empty and fails before
        // the legality check.
        if (TextUtils.isEmpty(fullName) || !ValidationUtils.isLegalName(fullName)) {
            positionViewAndShowErrorMsg(etFullName, getString(R.string.watch_telephone_name_error_hint));
            showMsg(getString(R.string.watch_telephone_name_error_hint));
            return;
        }
        String idCardNo = etIdCardNo.getText().toString().trim();
        if (!IdCardValidator.isValidatedIdCard(idCardNo)) {
            positionViewAndShowErrorMsg(etIdCardNo, getString(R.string.insurance_id_card_no_error));
            showMsg(getString(R.string.insurance_id_card_no_error));
            return;
        }
        // The event carries the previous screen's subscription together with the entered name and
        // ID number, tagged with the POST_OWNER_DATA action.
        finish();
        EventBus.getDefault().post(new OrderInfoOwnerEvent(OrderInfoOwnerEvent.Action.POST_OWNER_DATA,
                subscribeEvent.getSubscribe(), fullName, idCardNo));
    }

    /**
     * Request code 1 ties four things together: the permission request, this annotation (which
     * reruns the method once permission is granted), the picker launch, and the check in
     * onActivityResult.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        // Opens the photo picker once storage and camera permissions are granted, otherwise requests them.
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(FileUtils.getUsedCarSDPath());
            // The picker saves taken photos in the directory from FileUtils and limits the
            // selection to one image.
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false);
            startActivityForResult(photoPickerIntent, 1);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because a grant is handled by EasyPermissions rerunning choicePhotoWrapper.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            Toast.makeText(this, getString(R.string.permission_error_image_chose_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns early when there is no result intent or nothing was selected. Only a successful
     * result for request 1 goes further: the first image path is sent to the OCR task, whose
     * outcome arrives through idCardOcrTask's callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || BGAPhotoPickerActivity.getSelectedImages(data).size() == 0) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<String> selectedImageList = BGAPhotoPickerActivity.getSelectedImages(data);
            if (selectedImageList == null || selectedImageList.size() == 0) {
                return;
            }
            // Only the first path is used, matching the picker's one-image limit.
            String pathUrl = selectedImageList.get(0);
            idCardOcrTask.setPathUrl(pathUrl);
            idCardOcrTask.execPostJson();
        }
    }

    /**
     * Formats the recognised name and number into a confirmation message. On confirm, each field
     * is overwritten only when its recognised value is non-empty, so a partial result leaves the
     * other field as the user typed it.
     */
    void showIdCardOcrInfo(final IdCardOcr idCardOcr) {
        final String fullName = idCardOcr.getName();
        final String id = idCardOcr.getId();
        String msg = String.format(getResources().getString(R.string.car_owner_ocr_dialog),
                fullName, id);
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(msg);
        builder.setPositiveText(getString(R.string.use));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (!TextUtils.isEmpty(fullName)) {
                    etFullName.setText(fullName);
                }
                if (!TextUtils.isEmpty(id)) {
                    etIdCardNo.setText(id);
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The confirm button runs the checks, while the floating button and the header image both
     * start photo selection for OCR.
     */
    @OnClick({R.id.btn_insurance, R.id.fab_top, R.id.img_coordinator_layout_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_insurance:
                next();
                break;
            case R.id.fab_top:
            case R.id.img_coordinator_layout_bg:
                choicePhotoWrapper();
                break;
            default:
                break;
        }
    }

    /**
     * 上级页面传递的数据
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeEvent subscribeEvent) {
        // Because the subscription is sticky, an event posted before this subscriber registers is
        // still delivered. A null event leaves the stored value unchanged.
        if (subscribeEvent == null) {
            return;
        }
        this.subscribeEvent = subscribeEvent;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent paySuccessEvent) {
        // Ignores null events and any action other than the close-activity action.
        if (paySuccessEvent == null) {
            return;
        }
        if (paySuccessEvent.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }
}
