/*
 * Tests how the program edit screen and the saved-program screen carry a changed cover option into
 * their own list and into the server's quote. Each test opens a kind's option screen through
 * openKind, which copies the start Intent through a Parcel so the option screen works on its own
 * Program objects. After the option is submitted, laidOut lays the caller's list out again to read
 * what it shows, quote taps the quote button and takes the InsuranceQuote from the Intent that
 * starts the quote screen, and premiumOf picks one kind's premium out of it. The shared
 * FhtInsuranceHelper insurance is checked for the kind string that was sent.
 */
package com.zendenor.insurance.model.insurance.program.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.insurance.model.insurance.program.vo.Program;
import com.zendenor.insurance.model.insurance.ui.InsuranceQuoteActivity;
import com.zendenor.insurance.model.insurance.vo.InsuranceQuote;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProgramEditActivityTest extends AppTestBase {

    /**
     * 15 days × 100 元 of repair cover are chosen on the repair screen (an 11-digit day count is
     * refused there), which gets the program as a Parcel copy: the list shows it and the quote
     * prices it (× 0.065 × 0.85 PICC).
     */
    @Test
    public void optionChangeReachesTheListAndTheQuote() {
        // Logs in from the quote flow with one plate and phone, then opens the edit screen with
        // another phone; the kinds are looked up in that screen's programAdapter list.
        ProgramEditActivity edit = QuoteSteps.openProgramEdit(QuoteSteps.logInFromQuote("粤B99999", "13800138000"), "13912345678");
        Activity repair = openKind(edit, edit.programAdapter.getList(), "F1_14_2_01", ProgramOptionRepairActivity.class);
        row(repair, R.id.rv_option, "投保").findViewById(R.id.layout_item).performClick();
        EditText days = repair.findViewById(R.id.et_repair_day);
        days.setText("99999999999");
        ((EditText) repair.findViewById(R.id.et_repair_money)).setText("100");
        click(repair, R.id.btn_submit);
        assertNotNull(days.getError());
        // The money is set again before each submit, so only the day count differs between the
        // refused try and the accepted one.
        days.setText("15");
        ((EditText) repair.findViewById(R.id.et_repair_money)).setText("100");
        repair.findViewById(R.id.btn_submit).performClick();
        // Laid out again so the rows are rebound after the option screen's submit; the row text
        // must show the new day count and amount.
        String shown = screen(laidOut(edit, R.id.rv_business));
        assertTrue(shown, shown.contains("投保：15天*100元"));

        InsuranceQuote quote = quote(edit, edit.btnOk);
        assertTrue(FhtInsuranceHelper.INSTANCE.getInsurance().getRecommendKindStr().contains("F1_14_2_01:15#100"));
        // 15 × 100 = 1500, × 0.065 = 97.5, × 0.85 = 82.875; the 0.006 tolerance allows for a
        // premium sent rounded to cents.
        assertEquals(82.875, premiumOf(quote, "F1_14_2_01"), 0.006);
    }

    /**
     * On the car's saved program 第三者 is raised to 200万 on the option screen, which gets the
     * program as a Parcel copy: the list and the quote carry it (2774 × 1.15 不计免赔 × 0.85).
     */
    @Test
    public void savedProgramTakesTheOptionChange() {
        // This path starts from the car form instead of the logged-in quote flow, so the program
        // screen reached is the one for the car's saved program.
        Activity form = QuoteSteps.openCarForm("粤B12345");
        form.findViewById(R.id.btn_submit).performClick();
        // Each following screen is built from the Intent the previous one recorded as started,
        // since Robolectric only records starts and does not launch them.
        Activity models = Robolectric.buildActivity(InsuranceCarBrandsActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView found = ((BaseRefreshRecyclerView) models.findViewById(R.id.rv_car_list)).getRefreshableView();
        // Waits until the models list holds at least one row before the submit picks a model.
        waitFor(() -> found.getAdapter().getItemCount() > 0);
        models.findViewById(R.id.btn_submit).performClick();
        ProgramMyActivity my = Robolectric.buildActivity(ProgramMyActivity.class,
                shadowOf(models).getNextStartedActivity()).setup().get();

        Activity option = openKind(my, my.programAdapter.getList(), "F1_02_1_00", ProgramOptionActivity.class);
        row(option, R.id.rv_option, "200万").findViewById(R.id.layout_item).performClick();
        option.findViewById(R.id.btn_edit).performClick();
        String shown = screen(laidOut(my, R.id.rv_business));
        assertTrue(shown, shown.contains("200万"));

        InsuranceQuote quote = quote(my, my.btnOk);
        assertTrue(FhtInsuranceHelper.INSTANCE.getInsurance().getRecommendKindStr().contains("F1_02_1_00#Y:2000000"));
        // 2774 × 1.15 = 3190.1, × 0.85 = 2711.585.
        assertEquals(2711.585, premiumOf(quote, "F1_02_1_00"), 0.006);
    }

    /**
     * The server's sums follow the chosen types: compulsory only is 950 + the vessel tax of 1.5 L
     * (420), business only is the sum of the kinds, both add up; 车损 is (539 + 新车价 × 1.28%)
     * × 1.15 × 0.85. The compulsory dates show only while compulsory cover is chosen.
     */
    @Test
    public void quoteSumsFollowTheChosenTypes() {
        ProgramEditActivity edit = QuoteSteps.openProgramEdit(QuoteSteps.logInFromQuote("粤B99999", "13800138000"), "13912345678");
        // Business selection 1 leaves compulsory cover only, so the quote must be 950 + 420 = 1370
        // with a business premium of zero.
        edit.acsBusinessSelect.setSelection(1);
        InsuranceQuote compulsory = quote(edit, edit.btnOk);
        assertEquals(1370, compulsory.getPremium(), 0.001);
        assertEquals(0, compulsory.getVbusinessPremium(), 0.001);

        edit.acsBusinessSelect.setSelection(0);
        // Business back at index 0 and insure type 1 gives business cover only, which also hides
        // the compulsory date section.
        edit.acsInsureSelect.setSelection(1);
        InsuranceQuote business = quote(edit, edit.btnOk);
        assertEquals(View.GONE, edit.expandableCompulsory.getVisibility());
        double kinds = 0;
        for (Program program : business.getProgramList()) {
            kinds += Double.parseDouble(program.getPremium());
        }
        // The kind premiums arrive as rounded strings, so their sum may differ from the business
        // total by about a cent; the tolerance is 0.011.
        assertEquals(kinds, business.getVbusinessPremium(), 0.011);
        assertEquals(business.getVbusinessPremium(), business.getPremium(), 0.001);
        // With a 新车价 of 118900: × 0.0128 = 1521.92, + 539 = 2060.92, × 1.15 = 2370.058, × 0.85 =
        // 2014.5493.
        assertEquals((539 + 118900 * 0.0128) * 1.15 * 0.85, premiumOf(business, "F1_01_1_00"), 0.006);

        edit.acsInsureSelect.setSelection(0);
        InsuranceQuote both = quote(edit, edit.btnOk);
        assertEquals(View.VISIBLE, edit.expandableCompulsory.getVisibility());
        // The business total from the previous quote plus 1370, which holds as long as the
        // business kinds did not change between the two quotes.
        assertEquals(business.getVbusinessPremium() + 1370, both.getPremium(), 0.011);
    }

    /**
     * Taps the kind's row and opens the option screen it starts with the Intent's extras passed
     * through a Parcel, as on a device.
     */
    static Activity openKind(Activity screen, List<Program> list, String kindCode, Class<? extends Activity> cls) {
        // Laying the list out first makes a view holder exist for each adapter position tapped
        // below.
        RecyclerView rows = laidOut(screen, R.id.rv_business);
        for (int i = 0; i < list.size(); i++) {
            // Every row whose kind code matches is tapped, but only the first Intent started is
            // read after the loop.
            if (kindCode.equals(list.get(i).getKindCode())) {
                rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout_item).performClick();
            }
        }
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Writing the Intent into a Parcel and reading it back makes the option screen unmarshal
        // new Program objects instead of sharing the caller's, as a real activity start would.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Bundle extras are unparcelled lazily and need the app's class loader to rebuild Program.
        copy.setExtrasClassLoader(Program.class.getClassLoader());
        return Robolectric.buildActivity(cls, copy).setup().get();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs; the 1080 × 20000 layout then gives room to bind rows
     * for the whole list.
     */
    static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = ((BaseRefreshRecyclerView) screen.findViewById(id)).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    static View row(Activity screen, int id, String text) {
        RecyclerView list = laidOut(screen, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The ": " prefix and the line break require the text to be the whole value on its
            // line, so a label that merely contains it does not match.
            if (screen(list.getChildAt(i)).contains(": " + text + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + screen(list));
    }

    /**
     * Taps the quote button and returns the quote the quote screen is opened with.
     */
    static InsuranceQuote quote(Activity screen, View button) {
        // The first wait lets queued work run before the tap; the second polls until a start of
        // the next screen is recorded.
        waitFor(() -> true);
        button.performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceQuoteActivity.class.getName(), next.getComponent().getClassName());
        // The quote travels as a Parcelable extra under this key; a missing extra gives null here.
        return next.getParcelableExtra("bundle_data_key_premium_calculation_info");
    }

    /**
     * Premiums are sent as strings and parsed; a kind absent from the quote fails the test instead
     * of returning a value.
     */
    static double premiumOf(InsuranceQuote quote, String kindCode) {
        for (Program program : quote.getProgramList()) {
            if (kindCode.equals(program.getKindCode())) {
                return Double.parseDouble(program.getPremium());
            }
        }
        throw new AssertionError(kindCode + " not quoted");
    }
}
