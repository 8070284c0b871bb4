/*
 * Drives the order list for users and orders that each test adds to the test server, using the
 * shared order steps. openOrders logs in and opens the list, tab picks a tab's list by index, and
 * tapRow taps a view in the row that holds a text. Orders are added with a state code, and the
 * tests show code 2 listed in tab 0 (to pay), 0 in tab 1 (unfinished) and 6 in tab 2 (finished).
 * Each test then follows one order into its screens and checks the outcome both on screen and in
 * the order the server stored.
 */
package com.zendenor.insurance.model.insurance.order.ui;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.address.ui.AreaActivity;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressEditActivity;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressUpdateActivity;
import com.zendenor.insurance.model.insurance.ui.InsurancePAEleSignActivity;
import com.zendenor.insurance.model.insurance.ui.InsurancePayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.home.HomeFragmentTest.pickPhoto;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.alert;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.find;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.openOrders;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.tab;
import static com.zendenor.insurance.model.insurance.order.ui.OrderSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListFragmentsTest extends AppTestBase {

    /**
     * An order of an insurer that asks for an e-signature shows the button; an empty phone is
     * refused on the screen, a valid one is sent, and the reloaded list drops the button.
     */
    @Test
    public void eSignsAnOrderFromTheList() throws Exception {
        // Each test uses its own phone number, so one test's orders never appear in another test's
        // lists.
        server.addUser("13900139201", "123456", "周敏");
        // The insurer code given here is one whose orders show the e-sign button, and state 2 puts
        // the order in tab 0.
        long id = server.addOrder("13900139201", "川A1E201", "PAIC", "2");
        OrderListFragments orders = openOrders("13900139201");
        RecyclerView toPay = tab(orders.getWindow().getDecorView(), 0);
        tapRow(toPay, "川A1E201", R.id.btn_elesign);
        InsurancePAEleSignActivity sign = next(InsurancePAEleSignActivity.class);
        assertTrue(screen(sign.getWindow().getDecorView()).contains("车牌：川A1E201　保险公司：中国平安财产保险"));

        // Submitting with the phone still empty sets an error on the field and sends nothing.
        sign.findViewById(R.id.btn_submit).performClick();
        EditText phone = sign.findViewById(R.id.et_phone);
        assertEquals("请输入正确的手机号", String.valueOf(phone.getError()));
        phone.setText("13698765432");
        sign.findViewById(R.id.btn_submit).performClick();
        waitFor(sign::isFinishing);
        assertEquals("电子签名短信已发送", ShadowToast.getTextOfLatestToast());
        // The server keeps the number in the order under eleSignMobilePhone, read back by the
        // order id.
        assertEquals("13698765432", new JSONObject(server.order(id)).getString("eleSignMobilePhone"));
        // The list reloads after signing; the wait lays it out again on each poll until the first
        // row's button has gone.
        waitFor(() -> OrderSteps.layOut(toPay).getChildAt(0).findViewById(R.id.btn_elesign).getVisibility() == View.GONE);
    }

    /**
     * Each tab lists the user's orders of its state; a to-pay order opens its details, whose pay
     * button opens the order's pay page.
     */
    @Test
    public void tabsListOrdersByStateAndAToPayOrderOpensItsPayPage() {
        server.addUser("13900139202", "123456", "吴刚");
        long toPayId = server.addOrder("13900139202", "川A2T202", "PICC", "2");
        // The state 0 and state 6 orders of the same user must stay out of the to-pay tab, which
        // is why each tab has to hold exactly one row.
        server.addOrder("13900139202", "川A2T200", "PICC", "0");
        server.addOrder("13900139202", "川A2T206", "PICC", "6");
        OrderListFragments orders = openOrders("13900139202");
        View root = orders.getWindow().getDecorView();
        String[][] expected = {{"川A2T202", "待支付"}, {"川A2T200", "继续投保"}, {"川A2T206", "已完成"}};
        // i runs 2, 1, 0, and expected[i] pairs tab i with its plate and state label; for example,
        // tab 1 is expected to show the state-0 order.
        for (int i = 2; i >= 0; i--) {
            RecyclerView list = tab(root, i);
            String shown = screen(list);
            // One item per tab shows that each order appears only in the tab of its own state.
            assertEquals(shown, 1, list.getAdapter().getItemCount());
            assertTrue(shown, shown.contains(expected[i][0] + " 中国人民财产保险") && shown.contains(expected[i][1]));
        }

        tapRow(tab(root, 0), "川A2T202", R.id.layout_info);
        OrderInfoActivity info = next(OrderInfoActivity.class);
        // The details load from the server, and the pay button's text appears only once they have.
        waitFor(() -> screen(info.getWindow().getDecorView()).contains("去支付"));
        click(info, R.id.btn_pay);
        // The details screen finishes as it starts the pay screen.
        waitFor(info::isFinishing);
        InsurancePayActivity pay = next(InsurancePayActivity.class);
        String url = find(pay.getWindow().getDecorView(), WebView.class).getUrl();
        // The pay URL carries the to-pay order's id followed by a pay token, whose value the test
        // leaves open.
        assertTrue(url, url.startsWith(server.baseUrl() + "/console/unifiedInsure/phone/payPage?id=" + toPayId + "&payToken="));
    }

    /**
     * A finished order's details show its policy numbers, which copy to the clipboard; its
     * delivery address changes on the server (an empty consignee is refused first).
     */
    @Test
    public void finishedOrderCopiesPolicyNumbersAndChangesItsDeliveryAddress() throws Exception {
        server.addUser("13900139203", "123456", "郑洁");
        long id = server.addOrder("13900139203", "川A3F206", "PICC", "6");
        // The stored policy numbers are read first as the expected values for the copied text.
        JSONObject stored = new JSONObject(server.order(id));
        OrderListFragments orders = openOrders("13900139203");
        tapRow(tab(orders.getWindow().getDecorView(), 2), "川A3F206", R.id.layout_info);
        OrderInfoActivity info = next(OrderInfoActivity.class);
        TextView business = info.findViewById(R.id.tv_business_id);
        // Waiting for the business policy number makes sure the details have loaded before the
        // copy buttons are tapped.
        waitFor(() -> business.getText().toString().equals(stored.optString("businessPolicyNo")));
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        click(info, R.id.tv_business_id_copy);
        // Each copy replaces the primary clip, so item 0 always holds the number copied last.
        assertEquals(stored.getString("businessPolicyNo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        click(info, R.id.tv_compulsory_id_copy);
        assertEquals(stored.getString("trafficPolicyNo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(info, R.id.btn_edit_delivery_info);
        DeliveryAddressUpdateActivity update = next(DeliveryAddressUpdateActivity.class);
        EditText consignee = update.findViewById(R.id.et_consignee);
        // The consignee is cleared to test the refusal before a valid name is typed.
        consignee.setText("");
        click(update, R.id.btn_add);
        assertEquals("请输入收货人姓名", String.valueOf(consignee.getError()));
        consignee.setText("陈静");
        ((EditText) update.findViewById(R.id.et_address)).setText("天府大道北段100号");
        click(update, R.id.btn_add);
        waitFor(update::isFinishing);
        JSONObject changed = new JSONObject(server.order(id));
        // Only the name and the street were typed, so province, city and district come back as the
        // server kept them.
        assertEquals("陈静 四川省 成都市 锦江区 天府大道北段100号", changed.getString("pname") + " " + changed.getString("province")
                + " " + changed.getString("pcity") + " " + changed.getString("parea") + " " + changed.getString("paddress"));
    }

    /**
     * An unfinished order without the owner's ID number is refused; the owner comes from an
     * ID-card photo, a new delivery address is added and chosen, and the re-quote with the order's
     * area submits the order and opens its pay page.
     */
    @Test
    public void continuesAnUnfinishedOrderWithItsAreaToThePayPage() throws Exception {
        server.addUser("13900139204", "123456", "冯涛");
        // State 0 lists the order in tab 1; the test expects its stored owner to be shown by name
        // but refused at next for lack of an ID number.
        long id = server.addOrder("13900139204", "川A4C200", "PICC", "0");
        OrderListFragments orders = openOrders("13900139204");
        tapRow(tab(orders.getWindow().getDecorView(), 1), "川A4C200", R.id.layout_info);
        OrderInsuranceInfoActivity info = next(OrderInsuranceInfoActivity.class);
        TextView owner = info.findViewById(R.id.tv_car_owner_name);
        waitFor(() -> owner.getText().toString().equals("刘洋"));
        click(info, R.id.btn_next);
        assertEquals("请填写车主身份证号", alert(info));

        // Storage and camera permissions are granted before the photo button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        click(info, R.id.btn_edit_car_owner_info);
        OrderInfoOwnerActivity ownerForm = next(OrderInfoOwnerActivity.class);
        click(ownerForm, R.id.fab_top);
        // The text handed to pickPhoto holds the name and ID number that the owner form is
        // expected to read from the photo.
        pickPhoto(ownerForm, "name=王磊\nid=510106198803162119");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(ownerForm, R.id.btn_insurance);
        // Submitting the owner form returns the new owner to the details screen, which must now
        // show both the name and the ID number.
        assertEquals("王磊 510106198803162119", owner.getText() + " "
                + ((TextView) info.findViewById(R.id.tv_car_owner_id_card)).getText());

        click(info, R.id.btn_edit_delivery_info);
        // The address list is kept as a controller so that it can later be paused and resumed to
        // reload.
        ActivityController<DeliveryAddressListActivity> addresses = Robolectric.buildActivity(DeliveryAddressListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        shadowOf(addresses.get()).clickMenuItem(R.id.action_add);
        DeliveryAddressEditActivity edit = next(DeliveryAddressEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("王磊");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13812345678");
        ((EditText) edit.findViewById(R.id.et_address)).setText("天府大道北段100号");
        click(edit, R.id.et_area);
        RecyclerView cities = find(next(CityActivity.class).getWindow().getDecorView(), RecyclerView.class);
        // More than ten items is taken as the sign that the city list has loaded before a row is
        // tapped.
        waitFor(() -> cities.getAdapter().getItemCount() > 10);
        tapRow(cities, "成都市", 0);
        RecyclerView areas = find(next(AreaActivity.class).getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() > 0);
        tapRow(areas, "锦江区", R.id.rl_select_area);
        click(edit, R.id.btn_add);
        waitFor(edit::isFinishing);
        // Pausing and resuming reloads the saved addresses; a count of exactly one means only the
        // new address is there.
        addresses.pause().resume();
        RecyclerView saved = find(addresses.get().getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> saved.getAdapter().getItemCount() == 1);
        tapRow(saved, "天府大道北段100号", R.id.layout_address_item);
        // Tapping the saved address opens a list dialog, and its item 0 chooses that address for
        // the order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("王磊 四川省 成都市 锦江区 天府大道北段100号", ((TextView) info.findViewById(R.id.tv_delivery_name)).getText()
                + " " + ((TextView) info.findViewById(R.id.tv_delivery_address)).getText());

        ((CheckBox) info.findViewById(R.id.cb_agreement)).setChecked(true);
        // Earlier started intents are cleared, so the peek below sees only what the next button
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(info, R.id.btn_next);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(InsurancePayActivity.class);
        JSONObject stored = new JSONObject(server.order(id));
        JSONObject quote = stored.getJSONObject("quote");
        // ostate 2 shows the order moved to be paid; dAreaId is the province code and the city
        // code joined by a colon, as in 510000:510100, matching the chosen area.
        assertEquals("2 510000:510100 四川省 成都市 王磊 510106198803162119 天府大道北段100号",
                stored.getString("ostate") + " " + quote.getString("dAreaId") + " " + quote.getString("dprovince")
                        + " " + quote.getString("dcity") + " " + quote.getString("bname") + " "
                        + quote.getString("bidentifyNumber") + " " + stored.getString("paddress"));
    }

    /** An unfinished order that leaves out compulsory insurance shows it as not insured. */
    @Test
    public void unfinishedBusinessOnlyOrderShowsNoCompulsoryInsurance() {
        server.addUser("13900139206", "123456", "陈静");
        // This order gets an extra state argument beyond the others, and the test expects it to
        // leave compulsory insurance out.
        server.addOrder("13900139206", "川A6B200", "PICC", "0", "2");
        OrderListFragments orders = openOrders("13900139206");
        tapRow(tab(orders.getWindow().getDecorView(), 1), "川A6B200", R.id.layout_info);
        OrderInsuranceInfoActivity info = next(OrderInsuranceInfoActivity.class);
        TextView business = info.findViewById(R.id.tv_business_state);
        // The business state text fills in only after the details load, so it is waited for before
        // both states are read.
        waitFor(() -> business.length() > 0);
        assertEquals("不投保 未完成", ((TextView) info.findViewById(R.id.tv_compulsory_state)).getText() + " "
                + business.getText());
    }
}
