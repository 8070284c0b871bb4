/*
 * Drives the about screen, reached from the user tab, inside a Robolectric-hosted app. Each link
 * row is clicked and the web screen it opens is checked for the page it loaded. The service-call
 * row is then tried twice, first without the phone permission and then with it. The shared helpers
 * click, next and startAndOpenUserTab come from the login test, and callAndConfirm puts both call
 * attempts through the same tap, confirm and wait sequence.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;
import static com.zendenor.insurance.model.home.HomeFragmentTest.findWebView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AboutActivityTest extends AppTestBase {

    /**
     * About opens the site, the introduction and the agreement in the app; the call row asks first,
     * asks for the phone permission while it is missing, and once granted calls the service line.
     */
    @Test
    public void opensItsPagesAndCallsTheService() {
        click(startAndOpenUserTab().get(), R.id.layout_about_us);
        AboutActivity about = next(AboutActivity.class);
        // rows and pages are parallel arrays: the row at index i must open the page at the same
        // index, so a new link has to be added to both at the same position.
        int[] rows = {R.id.layout_company_url, R.id.tv_company_introduce_url, R.id.tv_service_agreement_url};
        String[] pages = {"http://www.insurer.example/", "http://wx.insurer.example/Team/All/aboutus/?from=2",
                "https://bx.insurer.example/console/unifiedInsure/phone/agreement"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            WebViewActivity web = next(WebViewActivity.class);
            assertEquals(pages[i], shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
            // The web screen is finished before the next row is clicked, so each pass of the loop
            // starts again from the about screen.
            web.finish();
        }

        // This first attempt runs before CALL_PHONE is granted, so confirming leads to the
        // permission request, the alert text and the settings intent checked below rather than to
        // a call.
        assertEquals("客服服务时间：每天 9:00-18:00\n是否拨打客服电话？", callAndConfirm(about));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("没有拨打电话的权限，请在设置中开启",
                ((TextView) about.findViewById(R.id.base_alerter_text)).getText().toString());
        // The next started activity is the permission-request intent and not a call intent, which
        // shows no call was placed while the permission was missing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(about).getNextStartedActivity().getAction());

        // The permission is granted on the application's shadow, and the second attempt then has
        // to end in ACTION_CALL with the service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        callAndConfirm(about);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    /** Taps the call row, confirms the dialog and returns the dialog's message. */
    private static String callAndConfirm(AboutActivity about) {
        click(about, R.id.layout_call_service_phone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait lets the dialog close before the message is returned, so the caller's next
        // checks see the state after the confirm.
        waitFor(() -> !dialog.isShowing());
        return message;
    }
}
