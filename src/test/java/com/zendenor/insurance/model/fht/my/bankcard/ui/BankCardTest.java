/*
 * Covers the bank card row of the user tab for two accounts, each logged in through
 * logInFromUserTab. An account seeded with a card sees the bound state and opens the card details,
 * masked, with a button leading to the binding form. A salesman added by the test opens the
 * binding form, is refused by the server for a wrong number, then scans a card: the permission is
 * granted, a photo is supplied through pickPhoto from HomeFragmentTest, and a confirmation dialog
 * copies the number into the form. Binding it then changes the row to bound.
 */
package com.zendenor.insurance.model.fht.my.bankcard.ui;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static com.zendenor.insurance.model.home.HomeFragmentTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTestBase {

    /** A business manager with a card: the row says bound and opens the card, masked, with its bank and holder. */
    @Test
    public void showsTheBoundCard() {
        // This account already has a bound card on the test server.
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138000", "123456");
        assertEquals("已绑定", ((TextView) home.get().findViewById(R.id.tv_band_card_state)).getText().toString());
        click(home.get(), R.id.layout_bank_card_binding);
        BankCardInfoActivity info = next(BankCardInfoActivity.class);
        // The change button being shown is used as the sign that the details have loaded.
        waitFor(() -> info.findViewById(R.id.btn_change).isShown());
        String shown = screen(info.getWindow().getDecorView());
        // Only the last four digits of the card number stay visible.
        for (String text : new String[]{"**** **** **** 3334", "中国工商银行 ICBC", "借记卡 牡丹灵通卡", "张伟", "已绑定"}) {
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
        click(info, R.id.btn_change);
        // next asserts that the change button started the binding form.
        next(BankCardBindingActivity.class);
    }

    /**
     * A salesman without a card: the row opens the binding form with his name; the server refuses
     * a wrong number, a scanned card's number is used and bound, and the row then opens the card.
     */
    @Test
    public void bindsAScannedCard() throws Exception {
        // The fourth argument gives the account its role.
        server.addUser("13912340621", "123456", "周敏", "salesMan");
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13912340621", "123456");
        assertEquals("未绑定", ((TextView) home.get().findViewById(R.id.tv_band_card_state)).getText().toString());
        click(home.get(), R.id.layout_bank_card_binding);
        BankCardBindingActivity binding = next(BankCardBindingActivity.class);
        // The holder name is filled in from the logged-in account.
        assertEquals("周敏", ((EditText) binding.findViewById(R.id.et_card_name)).getText().toString());
        EditText cardNo = binding.findViewById(R.id.et_card_no);
        cardNo.setText("6217 0012 3456 7890 010");
        click(binding, R.id.btn_binding);
        // The alerter view exists only while a message is shown, so its presence is the condition
        // waited for.
        waitFor(() -> binding.findViewById(R.id.base_alerter) != null);
        assertEquals("银行卡号不正确", ((TextView) binding.findViewById(R.id.base_alerter_text)).getText().toString());
        // A refused number leaves no card on the server.
        assertNull(server.bankCardNo("13912340621"));

        click(binding, R.id.fab_top);
        ShadowActivity.PermissionsRequest request = shadowOf(binding).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The two zeros are PERMISSION_GRANTED, one for each of the two permissions this request
        // is expected to contain.
        binding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // The text handed to pickPhoto carries the card number and bank that the scan is expected
        // to yield.
        pickPhoto(binding, "card=6217 0012 3456 7890 015\nbank=中国建设银行");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screen(dialog.getWindow().getDecorView()).contains("卡号 :6217 0012 3456 7890 015"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog copies the number without its spaces: 6217 0012 3456 7890 015
        // becomes 6217001234567890015, nineteen digits.
        waitFor(() -> cardNo.getText().toString().equals("6217001234567890015"));
        click(binding, R.id.btn_binding);
        waitFor(binding::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6217001234567890015", server.bankCardNo("13912340621"));

        // Pausing and resuming the home screen makes the row show the new state.
        home.pause().resume();
        assertEquals("已绑定", ((TextView) home.get().findViewById(R.id.tv_band_card_state)).getText().toString());
        click(home.get(), R.id.layout_bank_card_binding);
        next(BankCardInfoActivity.class);
    }
}
