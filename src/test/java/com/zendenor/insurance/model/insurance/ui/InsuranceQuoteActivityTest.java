/*
 * Runs the quote screen from sharing to payment in one flow against the test server. A WeChat
 * package is registered so sharing starts its activity, the shared link is fetched over HTTP, and
 * submits then go through the transfer, address list, address edit, city, area and pay screens.
 * next() turns each started Intent into a set-up activity, click() and tap() act on views and then
 * let queued work run, and get() and post() read the test server's pages directly. Payment is a
 * POST to the pay page's address followed by a call to the page's JavaScript interface on a
 * separate thread, after which the quote's screens must finish.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.address.ui.AreaActivity;
import com.zendenor.insurance.model.fht.address.ui.CityActivity;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressEditActivity;
import com.zendenor.insurance.model.insurance.delivery.ui.DeliveryAddressListActivity;
import com.zendenor.insurance.model.insurance.mgr.InsurancePayInterface;
import com.zendenor.insurance.model.insurance.order.ui.OrderListFragments;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceQuoteActivityTest extends AppTestBase {

    /**
     * A user without addresses shares his quote to WeChat and submits it (refused once while the
     * agreement is not ticked); the transfer screen refuses a submit without an address, he adds
     * one from the address list it opens, picks it and submits. He leaves the pay page, and
     * submitting again shows the order list. Submitting the quote again gives a new order with
     * that address; paying it through the pay page's interface closes every screen of the quote,
     * and the paid order can't be paid twice.
     */
    @Test
    public void quoteIsSharedSubmittedAndPaid() throws Exception {
        // Registering a package named com.tencent.mm makes the shadow package manager report
        // WeChat as installed, so the share is sent to it.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        server.addUser("13900139075", "123456", "何静");
        InsuranceQuoteActivity quote = QuoteSteps.openQuoteResult("粤B7Q275", "13900139075");

        click(quote, R.id.btn_share);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the request from the share Intent's extras to check its arguments, scene, title
        // and link.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertTrue(req.checkArgs());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("赵磊,您的车险报价单", req.message.title);
        String link = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // Only the part of the link from /console on is kept and joined to the test server's base
        // URL, so the page is fetched locally whatever host the link names.
        String shared = get(server.baseUrl() + link.substring(link.indexOf("/console")));
        assertTrue(shared, shared.contains("粤B7Q275") && shared.contains("合计：6002.39 元"));

        click(quote, R.id.btn_ok);
        // The agreement box starts unticked, so the first submit shows an alert and starts
        // nothing.
        assertEquals("请先阅读并同意投保须知", alert(quote));
        assertNull(shadowOf(quote).getNextStartedActivity());
        click(quote, R.id.cb_insurance_agreement);
        ActivityController<InsuranceTransferActivity> transfer = submit(quote);
        click(transfer.get(), R.id.btn_pay);
        assertEquals("请填写收货人姓名", alert(transfer.get()));
        assertNull(shadowOf(transfer.get()).getNextStartedActivity());

        click(transfer.get(), R.id.tv_address_edit);
        ActivityController<DeliveryAddressListActivity> list = next(transfer.get(), DeliveryAddressListActivity.class);
        shadowOf(list.get()).clickMenuItem(R.id.action_add);
        // The list is paused while the edit screen is open and resumed only after that screen
        // finishes, following the lifecycle a device would give it.
        list.pause();
        DeliveryAddressEditActivity edit = next(list.get(), DeliveryAddressEditActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_consignee)).setText("何静");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900139075");
        ((EditText) edit.findViewById(R.id.et_address)).setText("科技园南路12号");
        click(edit, R.id.et_area);
        CityActivity city = next(edit, CityActivity.class).get();
        tap(city, "深圳市");
        tap(next(city, AreaActivity.class).get(), "南山区");
        click(edit, R.id.btn_add);
        waitFor(edit::isFinishing);
        list.resume();
        tap(list.get(), "所在地区：广东省 深圳市 南山区");
        // Picking the address opens a dialog whose first item chooses it, which must finish the
        // list screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(list.get().isFinishing());
        String shown = screen(transfer.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("何静") && shown.contains("科技园南路12号") && shown.contains("广东省 深圳市 南山区"));

        click(transfer.get(), R.id.btn_pay);
        ActivityController<InsurancePayActivity> pay = next(transfer.get(), InsurancePayActivity.class);
        // The first pay page's address is kept to check at the end that this order stays unpaid.
        String left = payUrl(pay.get());
        assertTrue(get(left).contains("应付：6002.39 元"));
        // After leaving the pay page, paying again from the same transfer screen must show a toast
        // and open the order list instead of a new pay page.
        pay.get().onBackPressed();
        click(transfer.get(), R.id.btn_pay);
        waitFor(() -> shadowOf(transfer.get()).peekNextStartedActivity() != null);
        assertEquals("该订单已提交，请在订单列表中查看", ShadowToast.getTextOfLatestToast());
        OrderListFragments orders = next(transfer.get(), OrderListFragments.class).get();
        waitFor(() -> screen(orders.getWindow().getDecorView()).contains("粤B7Q275 中国人民财产保险"));

        transfer.get().onBackPressed();
        // A fresh submit from the quote opens a new transfer screen, which must already show the
        // saved address.
        ActivityController<InsuranceTransferActivity> again = submit(quote);
        assertTrue(screen(again.get().getWindow().getDecorView()).contains("科技园南路12号"));
        click(again.get(), R.id.btn_pay);
        pay = next(again.get(), InsurancePayActivity.class);
        String url = payUrl(pay.get());
        // The POST marks the order paid on the server; its response is then handed to the pay
        // page's bridge.
        String paid = post(url);
        assertTrue(paid, paid.contains("支付成功"));
        InsurancePayInterface page = (InsurancePayInterface) shadowOf(pay.get().agentWeb.getWebCreator().getWebView())
                .getJavascriptInterface("android");
        // The interface method runs on a separate thread, as a WebView calls JavaScript interfaces
        // off the main thread; join makes the call finish before polling starts.
        Thread bridge = new Thread(() -> page.paySuccessReturn(paid));
        bridge.start();
        bridge.join();
        waitFor(pay.get()::isFinishing);
        assertTrue(again.get().isFinishing() && quote.isFinishing());
        // The paid order's page shows state 6, the first, abandoned order still offers to pay, and
        // a second POST to the paid order is refused.
        assertTrue(get(url).contains("订单状态：6") && get(left).contains("立即支付"));
        assertTrue(post(url).contains("该订单当前不能支付"));
    }

    private static ActivityController<InsuranceTransferActivity> submit(InsuranceQuoteActivity quote) {
        click(quote, R.id.btn_ok);
        return next(quote, InsuranceTransferActivity.class);
    }

    /**
     * Pops the Intent the activity started, checks its target class and builds it with setup(),
     * which runs create, start and resume; the last wait lets its first loads run.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitFor(() -> true);
        return controller;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static String alert(Activity activity) {
        // Waits for the alert container, then reads the text view inside it.
        waitFor(() -> activity.findViewById(R.id.base_alerter) != null);
        return ((TextView) activity.findViewById(R.id.base_alerter_text)).getText().toString();
    }

    /** Taps the row that shows the text, once the screen's lists have loaded. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // A one-element array lets the lambda hand the found view out, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            // Measuring and laying out on every poll binds rows of lists that loaded since the
            // previous try.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
            found[0] = find(root, text);
            return found[0] != null;
        });
        View view = found[0];
        // The matched text view may have no click listener itself, so the climb goes up to the
        // nearest ancestor that has one, such as its row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, not a substring; the first match in depth-first order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String payUrl(InsurancePayActivity pay) {
        // The pay page's address is the last URL its WebView loaded.
        return shadowOf(pay.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
    }

    private static String get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    /** Pays as the pay page's script does: an empty POST to the page's own address. */
    private static String post(String url) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput with a stream closed at once sends a POST with an empty body.
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().close();
        return read(post.getInputStream());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the whole response and decodes it as UTF-8 so the Chinese text on the pages
        // compares correctly.
        in.transferTo(out);
        in.close();
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
