package com.zendenor.insurance.model.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.ui.WebViewActivity;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.home.ui.InsuranceCompanyDialogFragment;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;
import com.zendenor.insurance.model.insurance.vo.CarTempInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zendenor.insurance.model.home.HomeFragmentTest.findWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeQuoteTest extends AppTestBase {

    /**
     * Quote asks for the login first; after it the car's record is looked up, the insurers open
     * in the area are offered with the car's last insurer chosen, its clause opens in the app,
     * and going on hands the record to the car form.
     */
    @Test
    public void quoteLooksUpTheCarAndOffersTheInsurers() {
        InsuranceCompanyDialogFragment dialog = QuoteSteps.quote("粤B12345");
        View sheet = dialog.getDialog().getWindow().getDecorView();
        String shown = screen(sheet);
        assertTrue(shown, shown.contains("中国人民财产保险") && shown.contains("中国平安财产保险"));

        sheet.findViewById(R.id.tv_clause).performClick();
        Intent clause = shadowOf(dialog.getActivity()).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, clause).setup().get();
        WebView page = findWebView(web.getWindow().getDecorView());
        assertEquals("https://bx.insurer.example/console/unifiedInsure/phone/clause?companyMark=PICC",
                shadowOf(page).getLastLoadedUrl());

        sheet.findViewById(R.id.btn_insurance).performClick();
        Intent next = shadowOf(dialog.getActivity()).getNextStartedActivity();
        assertEquals(InsuranceCarSmallActivity.class.getName(), next.getComponent().getClassName());
        CarTempInfo car = next.getParcelableExtra("bundle_data_key_insurance_car_temp_info");
        assertEquals("LSVAM4187J2123456", car.getFrameNo());
        assertEquals("PICC", FhtInsuranceHelper.INSTANCE.getInsurance().getCompanyMark());
        assertEquals("粤B12345", FhtInsuranceHelper.INSTANCE.getCarSmallInfo().getCarLicensePlate());
    }

    /**
     * A plate without a record (the server answers 8) still offers the insurers, but none is
     * chosen: going on asks for one until the user taps an insurer.
     */
    @Test
    public void carWithoutRecordLeavesTheInsurerToTheUser() {
        InsuranceCompanyDialogFragment dialog = QuoteSteps.quote("粤B99999");
        View sheet = dialog.getView();
        assertFalse(sheet.findViewById(R.id.tv_clause).isShown());
        sheet.findViewById(R.id.btn_insurance).performClick();
        assertNull(shadowOf(dialog.getActivity()).getNextStartedActivity());
        assertEquals("请选择保险公司", ShadowToast.getTextOfLatestToast());

        RecyclerView list = ((BaseRefreshRecyclerView) sheet.findViewById(R.id.rv_select_company)).getRefreshableView();
        list.getChildAt(1).findViewById(R.id.layout_item).performClick();
        sheet.findViewById(R.id.btn_insurance).performClick();
        Intent next = shadowOf(dialog.getActivity()).getNextStartedActivity();
        assertEquals(InsuranceCarSmallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PAIC", FhtInsuranceHelper.INSTANCE.getInsurance().getCompanyMark());
    }

    /**
     * An agent without the query right must name the owner before the lookup; with the name the
     * car's record is found and its last insurer chosen.
     */
    @Test
    public void agentMustNameTheOwnerBeforeTheLookup() {
        HomeFragment home = QuoteSteps.logInFromQuote("粤B12345", "13800138001");
        assertTrue(home.layoutName.isShown());
        home.btnQuote.performClick();
        waitFor(() -> true);
        assertEquals(home.getString(R.string.insurance_full_name_error), home.etName.getError().toString());
        assertNull(home.getFragmentManager().findFragmentByTag("share"));

        home.etName.setText("陈明");
        InsuranceCompanyDialogFragment dialog = QuoteSteps.tapQuote(home);
        assertTrue(dialog.getView().findViewById(R.id.tv_clause).isShown());
    }
}
