/*
 * Drives the car-model screen that opens when the car form is submitted. openModels quotes a fixed
 * plate through the shared quote steps, submits the form and builds the models activity from the
 * intent that the submit started. One test lays out the filled list and checks three things: the
 * record's model is listed, it is marked, and confirming it stores its code in the shared helper
 * before the program list opens. The other test searches for a term that no model matches and
 * checks that the list gives way to the empty message.
 */
package com.zendenor.insurance.model.insurance.car.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.program.ui.ProgramMyActivity;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceCarBrandsActivityTest extends AppTestBase {

    /**
     * The models screen searches the brand model of the form at once and marks the model of the
     * car's record; taking it leads to the car's last programs.
     */
    @Test
    public void modelOfTheRecordIsFoundAndTaken() {
        InsuranceCarBrandsActivity models = openModels();
        RecyclerView list = models.rvCarList.getRefreshableView();
        // The search runs on its own when the screen opens, so the list has rows only after the
        // server answers, and no row is read before then.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric lays out nothing by itself; measuring and laying out at 1080×1920 makes the
        // adapter bind child views, so getChildAt(0) has a row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = screen(list);
        assertTrue(shown, shown.contains("上汽大众 朗逸 1.5L 自动舒适版"));
        // iv_default shown on the first row marks it as the model from the car's record.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_default).getVisibility());

        models.findViewById(R.id.btn_submit).performClick();
        Intent next = shadowOf(models).getNextStartedActivity();
        assertEquals(ProgramMyActivity.class.getName(), next.getComponent().getClassName());
        // The taken model is kept in the shared helper instance, so its model code is checked
        // there.
        assertEquals("SVW71513DS", FhtInsuranceHelper.INSTANCE.getCarSmallInfo().getCarBrandModel().getModelCode());
    }

    /**
     * A search that matches no model (the server answers 8) shows the empty message.
     */
    @Test
    public void searchWithoutMatchShowsTheEmptyMessage() {
        InsuranceCarBrandsActivity models = openModels();
        // The opening search must finish first, so that its answer can't arrive after the typed
        // search and overwrite the empty result.
        waitFor(() -> !models.rvCarList.getSwipeView().isRefreshing());
        ((EditText) models.findViewById(R.id.base_et_search)).setText("XYZ");
        models.findViewById(R.id.ib_search).performClick();
        waitFor(() -> models.layoutEmptyMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, models.rvCarList.getVisibility());
        assertTrue(screen(models.layoutEmptyMessage).contains("未找到匹配的车型"));
    }

    /**
     * Each call builds a new quote flow from app start, so the two tests share no activity.
     */
    private static InsuranceCarBrandsActivity openModels() {
        InsuranceCarSmallActivity form = QuoteSteps.openCarForm("粤B12345");
        form.findViewById(R.id.btn_submit).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(InsuranceCarBrandsActivity.class, intent).setup().get();
    }
}
