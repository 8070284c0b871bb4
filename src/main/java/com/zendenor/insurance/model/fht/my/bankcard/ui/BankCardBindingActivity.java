/*
 * Binds a bank card for the logged-in user. binding() checks the holder's name and a 12 to 19
 * digit card number, then hands both to BankCardBindingTask. That task's callbacks swap the button
 * for a spinner and then either close the screen or show the server's message. The FAB or the
 * header image opens a photo picker once storage and camera permissions are held, and the chosen
 * image goes to CreditCardOcrTask. A card number found in the recognised text is offered in a
 * dialog that can fill the number field, and failures appear through showMsg as a red alert.
 */
package com.zendenor.insurance.model.fht.my.bankcard.ui;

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

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtLoginHelper;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.FileUtils;
import com.zendenor.insurance.base.utils.ValidationUtils;
import com.zendenor.insurance.model.fht.account.vo.FhtUserInfo;
import com.zendenor.insurance.model.fht.my.bankcard.mgr.BankCardBindingTask;
import com.zendenor.insurance.model.insurance.mgr.PaySuccessEvent;
import com.zendenor.insurance.model.insurance.ocr.CreditCardOcrTask;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 银行卡绑定: the holder's name and the card number, which can also be read from a photo of the
 * card. The bound card is used for commission withdrawals.
 */
public class BankCardBindingActivity extends BaseActivityCoordinator implements
        AppBarLayout.OnOffsetChangedListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.et_card_name)
    MaterialEditText etCardName;
    @BindView(R.id.et_card_no)
    MaterialEditText etCardNo;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    @BindView(R.id.btn_binding)
    Button btnBinding;

    /**
     * Starts as null, so the first onOffsetChanged call always differs from it and sets the
     * toolbar title once.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    /**
     * Card numbers have 12 to 19 digits.
     */
    private static final Pattern CARD_NO_PATTERN = Pattern.compile("\\d{12,19}");

    /**
     * A single task instance serves every submission; binding() sets its name and card fields just
     * before each execPostJson.
     */
    private BankCardBindingTask bankCardBindingTask = new BankCardBindingTask() {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(Boolean success) {
            showLoading(false);
            // On failure the server's description tells the user what to correct.
            if (!success) {
                showMsg(getResDesc());
                return;
            }
            // On success the server's description is shown as a toast rather than an alert,
            // because the screen closes right after and an alert would go with it.
            Toast.makeText(BankCardBindingActivity.this, getResDesc(), Toast.LENGTH_SHORT).show();
            BankCardBindingActivity.this.finish();
        }

        @Override
        public void onError(String msg) {
            showLoading(false);
            showMsg(msg);
        }
    };

    /**
     * The chosen image path comes from onActivityResult. These callbacks never touch the loading
     * spinner, so the bind button stays visible while recognition runs.
     */
    private CreditCardOcrTask creditCardOcrTask = new CreditCardOcrTask() {

        @Override
        public void onStart() {
            Toast.makeText(BankCardBindingActivity.this, getString(R.string.car_ocr_loading), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(String cardOcr) {
            // The result is the recognised items as text; only a card number in it can be used.
            String cardNo = getCardNo(cardOcr);
            // Both a zero result code and a 12 to 19 digit run in the text are needed; a
            // successful call whose text has no such run still shows the OCR error.
            if (getResCode() == 0 && cardNo != null) {
                showCreditCardOcrInfo(cardOcr, cardNo);
            } else {
                showMsg(getString(R.string.car_ocr_error));
            }
        }

        @Override
        public void onError(String msg) {
            showMsg(msg);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_binding);
        // setupToolbar follows setContentView because it reads the layout's views, including
        // etCardName.
        setupToolbar();
    }

    void setupToolbar() {
        getToolbar().setTitle(null);
        getFabTop().setVisibility(View.VISIBLE);
        // The FAB shows the OCR icon because tapping it starts photo selection for card
        // recognition, as onViewClicked shows.
        getFabTop().setImageResource(R.drawable.ic_ocr);
        //展开后的标题
        getLayoutCollapsingToolbar().setTitleEnabled(false);

        getLayoutAppbar().setExpanded(true);
        // The activity listens to its own app bar so onOffsetChanged can move the title into the
        // toolbar as the header collapses.
        getLayoutAppbar().addOnOffsetChangedListener(this);
        getTvTitle().setText(R.string.bank_card_binding_title);
        getTvTitleDesc().setText(R.string.bank_card_binding_title_desc);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);
        //标题的返回键
        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The card must be the user's own, so the holder's name starts as the user's real name.
        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo != null && !TextUtils.isEmpty(fhtUserInfo.getRealname())) {
            etCardName.setText(fhtUserInfo.getRealname());
        }
    }

    /**
     * An offset of 0 means fully expanded, and a magnitude reaching the total scroll range means
     * collapsed. For example, with a range of 300, an offset of -300 is collapsed and -120 is
     * intermediate. Only the expanded state clears the centre title; the other two show it.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The title is only rewritten when the state changes, not on every scroll callback.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.COLLAPSED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.COLLAPSED;
                getToolbarCenterTitle().setText(getString(R.string.bank_card_binding_title));
            }
        } else {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.INTERNEDIATE) {
                getToolbarCenterTitle().setText(getString(R.string.bank_card_binding_title));
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    void showMsg(String msg) {
        Alerter.create(this)
                .setTitle(getString(R.string.message_notification))
                .setText(msg)
                .setBackgroundColor(R.color.red)
                .show();
    }

    /**
     * Scrolls the form to the top and expands the app bar before focusing, so the field with the
     * error is in view. setError then shows the message on the field itself.
     */
    void positionViewAndShowErrorMsg(MaterialEditText editText, String msg) {
        //滑动到顶部
        getScrollviewNested().fullScroll(View.FOCUS_UP);
        getLayoutAppbar().setExpanded(true);
        editText.requestFocus();
        editText.setError(msg);
    }

    /**
     * Hides the button while the request runs so it cannot be submitted twice.
     */
    void showLoading(boolean show) {
        if (show) {
            progress.setVisibility(View.VISIBLE);
            btnBinding.setVisibility(View.INVISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            btnBinding.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first run of 12 to 19 digits once spaces are removed, e.g. "6222 0210 0111 2223 334"
     * gives "6222021001112223334"; null when there is none.
     */
    static String getCardNo(String text) {
        // Null or empty text returns null without running the pattern.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Spaces are removed first so a number printed in groups forms one run. find, unlike
        // matches, accepts digits inside other text, and a run longer than 19 digits yields its
        // first 19.
        Matcher matcher = CARD_NO_PATTERN.matcher(text.replace(" ", ""));
        return matcher.find() ? matcher.group() : null;
    }

    void binding() {
        // The name is trimmed only at its ends, while the card number below has every space
        // removed but no other character.
        String cardName = etCardName.getText().toString().trim();
        // The name is checked before the card number, and the first failure stops the flow.
        if (TextUtils.isEmpty(cardName) || !ValidationUtils.isLegalName(cardName)) {
            positionViewAndShowErrorMsg(etCardName, getString(R.string.bank_card_binding_name_error));
            showMsg(getString(R.string.bank_card_binding_name_error));
            return;
        }
        String cardNo = etCardNo.getText().toString().replace(" ", "");
        // matches needs the whole input to be 12 to 19 digits. For example, "6222 0210 0111 2223"
        // passes as 16 digits, while a dash or a letter anywhere fails.
        if (!CARD_NO_PATTERN.matcher(cardNo).matches()) {
            positionViewAndShowErrorMsg(etCardNo, getString(R.string.bank_card_binding_no_error));
            showMsg(getString(R.string.bank_card_binding_no_error));
            return;
        }
        // The fields are set before execPostJson because the task's initParams reads them when it
        // builds the request body.
        bankCardBindingTask.setCardName(cardName);
        bankCardBindingTask.setBankCard(cardNo);
        bankCardBindingTask.execPostJson();
    }

    /**
     * EasyPermissions calls this method again once request code 1 is granted, so the picker opens
     * after the user allows access without a second tap.
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(FileUtils.getUsedCarSDPath());
            // The picker allows at most one image, and photos taken with the camera go into the
            // directory from FileUtils.
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(this, takePhotoDir, 1, null, false);
            // Request code 1 is the one onActivityResult checks before starting OCR.
            startActivityForResult(photoPickerIntent, 1);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            Toast.makeText(this, getString(R.string.permission_error_image_chose_error_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives null data or an empty selection.
        if (data == null || BGAPhotoPickerActivity.getSelectedImages(data).size() == 0) {
            return;
        }
        // Only the first selected path is sent for recognition, which matches the picker's limit
        // of one.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<String> selectedImageList = BGAPhotoPickerActivity.getSelectedImages(data);
            creditCardOcrTask.setPathUrl(selectedImageList.get(0));
            creditCardOcrTask.execPostJson();
        }
    }

    /**
     * Lets the user accept or reject the recognised card number.
     */
    void showCreditCardOcrInfo(String cardOcr, final String cardNo) {
        // The whole recognised text, trimmed, is placed into the dialog message so the user can
        // compare it with the extracted number.
        String msg = String.format(getString(R.string.bank_card_binding_ocr_dialog), cardOcr.trim());
        AlertDialogBuilder builder = AlertDialogWrapper.createAlertDialogBuilder();
        builder.setMessage(msg);
        builder.setPositiveText(getString(R.string.use));
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Only the "use" button writes the number, and it leaves the name field untouched.
                etCardNo.setText(cardNo);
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

    @OnClick({R.id.btn_binding, R.id.fab_top, R.id.img_coordinator_layout_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_binding:
                binding();
                break;
            case R.id.fab_top:
            // Both the FAB and the header image start the photo selection for card OCR.
            case R.id.img_coordinator_layout_bg:
                choicePhotoWrapper();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. A PaySuccessEvent carrying PAY_SUCCESS_CLOSE_ACTIVITY finishes
     * this screen, and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(PaySuccessEvent paySuccessEvent) {
        if (paySuccessEvent == null) {
            return;
        }
        if (paySuccessEvent.getAction() == PaySuccessEvent.Action.PAY_SUCCESS_CLOSE_ACTIVITY) {
            finish();
        }
    }
}
