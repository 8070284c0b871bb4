/*
 * Tests the address manager against the test server and lends two helpers to other tests.
 * openAddressManager logs the demo user in from the user tab and builds the manager from the
 * intent its row started. row waits until a refreshable list shows a row that contains a given
 * text. The single test adds an address through the form, the city search and the district list,
 * then edits it and deletes it. After each step it checks both the server's stored addresses for
 * the demo user and what the screens show.
 */
package com.zendenor.insurance.model.insurance.delivery.manager;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.fht.address.ui.AreaActivity;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressManagerActivityTest extends AppTestBase {
    /**
     * The demo user's phone; the server's address store is read by this number, so the counts
     * below belong to the user the app logged in as.
     */
    static final String DEMO = "13800138000";

    /**
     * Starts the app, logs in as the demo user from the user tab and opens the address manager.
     */
    public static ActivityController<AddressManagerListActivity> openAddressManager() {
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab(DEMO, "123456");
        click(home.get(), R.id.layout_address_manage);
        // The intent is read from the application's shadow, which records activities started from
        // any context.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(AddressManagerListActivity.class, intent).setup();
    }

    /**
     * The row of the list whose texts contain text, once the list has one.
     */
    public static View row(View refreshList, String text) {
        // refreshList must be a BaseRefreshRecyclerView, since the cast fails on any other view.
        RecyclerView list = ((BaseRefreshRecyclerView) refreshList).getRefreshableView();
        // A one-element array lets the lambda hand back the row, because a lambda can capture only
        // effectively final locals.
        View[] found = new View[1];
        waitFor(() -> {
            // Layout is redone on each poll because rows that arrive after an earlier pass become
            // child views only when the list is laid out again.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The loop doesn't stop at a match, so when several rows contain the text, the
                // last one is returned.
                if (screen(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Reloads the manager and opens the row's address for editing.
     */
    private static AddressManagerActivity edit(ActivityController<AddressManagerListActivity> manager, String text) {
        // The pause and resume reload the list, so an address just saved on the server is there
        // before the row search starts.
        manager.pause().resume();
        row(manager.get().rvList, text).findViewById(R.id.layout_address_item).performClick();
        return next(AddressManagerActivity.class);
    }

    /**
     * Add (the empty name refused on the screen; the area from the city search and the district
     * list), edit and delete, each stored on the server and shown in the manager.
     */
    @Test
    public void addsEditsAndDeletesAnAddress() {
        ActivityController<AddressManagerListActivity> manager = openAddressManager();
        shadowOf(manager.get()).clickMenuItem(R.id.action_add);
        AddressManagerActivity form = next(AddressManagerActivity.class);
        String shown = screen(form.getWindow().getDecorView());
        for (String label : new String[]{"[请输入收货人姓名]", "[请填写收货人手机号]", "[请选择所在地区]", "[请输入详细地址]", "设为默认地址"}) {
            assertTrue(shown, shown.contains(label));
        }
        // The count before adding is the baseline: the refused add must leave it unchanged and the
        // delete must bring it back, so the test holds whatever addresses the demo user already
        // has.
        int before = server.addresses(DEMO).size();
        click(form, R.id.btn_add);
        // The empty name is refused on the screen: the error sits on the field and the unchanged
        // count shows nothing reached the server.
        assertEquals("请输入收货人姓名", String.valueOf(form.etConsignee.getError()));
        assertEquals(before, server.addresses(DEMO).size());

        form.etConsignee.setText("王小明");
        form.etPhone.setText("13912345678");
        click(form, R.id.et_area);
        CityActivity city = next(CityActivity.class);
        // The search text is typed only after the progress view hides, once the city list has
        // loaded.
        waitFor(() -> city.findViewById(R.id.progress).getVisibility() == View.GONE);
        ((EditText) city.findViewById(R.id.base_et_search)).setText("深圳");
        row(city.findViewById(R.id.rv_search_city), "深圳市").performClick();
        AreaActivity area = next(AreaActivity.class);
        row(area.findViewById(R.id.rv_area), "南山区").performClick();
        // Picking a district finishes both pickers together, so control returns straight to the
        // form.
        assertTrue(area.isFinishing() && city.isFinishing());
        // The picker joins province, city and district with tabs; after the address comes back
        // from the server, the edit form shows the same area joined by spaces.
        assertEquals("广东省\t深圳市\t南山区", form.etArea.getText().toString());
        form.etAddress.setText("科技园1号");
        form.cbSetDefault.setChecked(true);
        click(form, R.id.btn_add);
        waitFor(form::isFinishing);
        assertEquals("地址已保存", ShadowToast.getTextOfLatestToast());
        // The stored address string ends with the default flag, 1 here because the checkbox was
        // ticked.
        assertTrue(server.addresses(DEMO).contains("王小明 13912345678 广东省 深圳市 南山区 科技园1号 1"));

        // The row is found by the detailed address, the only field that differs between the add
        // and the edit.
        form = edit(manager, "科技园1号");
        assertEquals("广东省 深圳市 南山区", form.etArea.getText().toString());
        form.etAddress.setText("科技园2号");
        click(form, R.id.btn_add);
        waitFor(form::isFinishing);
        assertEquals("地址已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(server.addresses(DEMO).contains("王小明 13912345678 广东省 深圳市 南山区 科技园2号 1"));

        form = edit(manager, "科技园2号");
        shadowOf(form).clickMenuItem(R.id.action_del);
        // Deleting asks for confirmation first, and only the positive button sends the delete.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(screen(dialog.getWindow().getDecorView()).contains("确定删除该地址吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Returning to the baseline count shows the address was removed on the server.
        assertEquals(before, server.addresses(DEMO).size());
        // The manager reloads and its list is laid out again, so the check reads the rows as they
        // are after the delete.
        manager.pause().resume();
        waitFor(() -> !manager.get().rvList.getSwipeView().isRefreshing());
        manager.get().rvList.getRefreshableView().measure(0, 0);
        manager.get().rvList.getRefreshableView().layout(0, 0, 1080, 1920);
        assertFalse(screen(manager.get().getWindow().getDecorView()).contains("王小明"));
    }
}
