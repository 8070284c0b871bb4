/*
 * Shows an about screen inside a collapsing app bar. setupToolbar fills the header with the app
 * name, an about subtitle and a background image, then registers the activity for offset
 * callbacks. onOffsetChanged shows or clears the centered toolbar title as the bar scrolls, and
 * remembers the last state in a field so the text changes only when that state changes. Taps
 * routed to onClick open one of three fixed web pages through UrlUtils, or start callServicePhone,
 * which confirms in a dialog, checks the CALL_PHONE permission and dials the support number
 * directly.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.alerter.Alerter;
import com.zendenor.insurance.base.support.dialog.AlertDialogBuilder;
import com.zendenor.insurance.base.support.dialog.AlertDialogWrapper;
import com.zendenor.insurance.base.ui.BaseActivityCoordinator;
import com.zendenor.insurance.base.ui.BaseCollapsingToolbarLayoutState;
import com.zendenor.insurance.base.utils.UrlUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：关于主界面
 */
public class AboutActivity extends BaseActivityCoordinator implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Last collapse state seen by onOffsetChanged. It starts null, so the first callback matches
     * none of the three states and sets the title once.
     */
    BaseCollapsingToolbarLayoutState baseCollapsingToolbarLayoutState;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        setupToolbar();
    }

    void setupToolbar() {
        // The plain toolbar title and the collapsing layout's title are both switched off, so the
        // only title text in the bar is the centered view driven by onOffsetChanged.
        getToolbar().setTitle(null);
        getLayoutCollapsingToolbar().setTitleEnabled(false);
        getLayoutAppbar().setExpanded(true);
        // Registering this activity makes every scroll of the bar call onOffsetChanged.
        getLayoutAppbar().addOnOffsetChangedListener(this);

        getTvTitle().setText(R.string.app_name);
        getTvTitleDesc().setText(R.string.about_us);
        getImgCoordinatorLayoutBg().setImageResource(R.drawable.ic_address_top);

        getToolbar().setNavigationIcon(R.drawable.ic_back_white);
        // The back arrow closes this screen by finishing the activity.
        getToolbar().setNavigationOnClickListener(navigationOnClickListener);

        getLayoutCopyright().setVisibility(View.VISIBLE);
    }

    /**
     * Toolbar 返回按钮点击事件
     */
    View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            finish();
        }
    };

    /**
     * 拨打客服电话
     */
    void callServicePhone() {
        // Builds a confirm dialog where only the positive button leads to a call; the negative
        // button just dismisses it.
        AlertDialogBuilder alertDialogBuilder = AlertDialogWrapper.createAlertDialogBuilder();
        alertDialogBuilder.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_customer_service_green));
        alertDialogBuilder.setTitle(getString(R.string.about_us_contact_us));
        alertDialogBuilder.setMessage(getString(R.string.about_us_service_time_dialog_message));
        alertDialogBuilder.setPositiveText(getString(R.string.about_us_btn_call));
        alertDialogBuilder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The dialog is cancelled before the permission check, so it is gone on every
                // path, including when the call cannot be made.
                dialog.cancel();
                // Without CALL_PHONE the system permission prompt is requested with code 0 and a
                // notice is raised, and this tap returns without dialing.
                if (!EasyPermissions.hasPermissions(AboutActivity.this, Manifest.permission.CALL_PHONE)) {
                    ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    Alerter.create(AboutActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                    return;
                }
                // ACTION_CALL places the call at once instead of opening the dialer, which is why
                // the permission check comes first; the tel: URI is built from the number string
                // resource.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + getString(R.string.about_us_contact_phone_number)));
                // Any exception from starting the call shows the same notice as the
                // missing-permission path instead of letting the tap crash the screen.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Alerter.create(AboutActivity.this)
                            .setTitle(getString(R.string.message_notification))
                            .setText(getString(R.string.permission_error_call_phone_error_msg))
                            .show();
                }

            }
        });
        alertDialogBuilder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * 监听 AppBarLayout 的折叠状态
     *
     * @param appBarLayout
     * @param verticalOffset
     */
    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded. With a total scroll range of 300, an offset of -300
        // counts as collapsed and -120 as intermediate. Each branch acts only when the state
        // changes, so the text is not reset on every scrolled pixel.
        if (verticalOffset == 0) {
            if (baseCollapsingToolbarLayoutState != BaseCollapsingToolbarLayoutState.EXPANDED) {
                baseCollapsingToolbarLayoutState = BaseCollapsingToolbarLayoutState.EXPANDED;
                // When expanded, the large header already shows the app name, so the centered
                // toolbar title is cleared.
                getToolbarCenterTitle().setText("");
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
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

    /**
     * Bound to four views. Three open a fixed page in the in-app web view and the phone row opens
     * the call dialog; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.layout_company_url, R.id.layout_call_service_phone, R.id.tv_company_introduce_url, R.id.tv_service_agreement_url}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_company_url:
                UrlUtils.openWithWebViewActivity(Uri.parse("http://www.insurer.example/"), this);
                break;
            case R.id.layout_call_service_phone:
                callServicePhone();
                break;
            case R.id.tv_company_introduce_url:
                UrlUtils.openWithWebViewActivity(Uri.parse("http://wx.insurer.example/Team/All/aboutus/?from=2"), this);
                break;
            case R.id.tv_service_agreement_url:
                UrlUtils.openWithWebViewActivity(Uri.parse("https://bx.insurer.example/console/unifiedInsure/phone/agreement"), this);
                break;
        }
    }
}
