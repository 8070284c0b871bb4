/*
 * Tests the small car form reached through QuoteSteps.openCarForm. One test turns on the transfer
 * switch, fills both dates through the date picker and checks the Intent and CarSmallInfo passed
 * to the models screen; the other empties every field and fixes them one at a time to show the
 * order in which the checks run. pickDate drives the picker dialog the form shows, and submit
 * clears every field's error, taps submit and reports the field that got an error, asserting that
 * no screen was started in that case. Both tests also read the shared FhtInsuranceHelper state the
 * form fills on submit.
 */
package com.zendenor.insurance.model.insurance.ui;

import android.content.Intent;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.FhtInsuranceHelper;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.car.ui.InsuranceCarBrandsActivity;
import com.zendenor.insurance.model.insurance.vo.CarSmallInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InsuranceCarSmallActivityTest extends AppTestBase {

    /**
     * The form shows the car's record; the owner marks it as transferred, picks the transfer and
     * registration dates, and goes on to the models with everything in the shared car info.
     */
    @Test
    public void formTakesTheCarAndItsTransferAndGoesOnToTheModels() {
        InsuranceCarSmallActivity form = QuoteSteps.openCarForm("粤B12345");
        String shown = screen(form.getWindow().getDecorView());
        assertTrue(shown, shown.contains("LSVAM4187J2123456") && shown.contains("陈明"));
        // The transfer date field stays hidden until the transfer switch is turned on.
        assertFalse(form.etTransferDate.isShown());

        form.swcTransfer.performClick();
        assertTrue(form.etTransferDate.isShown());
        // Months are counted from 0, so (2020, 4, 6) shows as 2020-05-06 and (2018, 5, 20) as
        // 2018-06-20.
        pickDate(form, form.etTransferDate, R.string.transfer_date, 2020, 4, 6);
        pickDate(form, form.etRegistrationDate, R.string.registration_date, 2018, 5, 20);
        assertEquals("2020-05-06", form.etTransferDate.getText().toString());

        form.btnSubmit.performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(InsuranceCarBrandsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("02", next.getStringExtra("bundle_data_key_insurance_car_info_license_type"));
        CarSmallInfo car = next.getParcelableExtra("bundle_data_key_car_small");
        assertEquals("on", car.getIsCarTransfer());
        assertEquals("2020-05-06", car.getCarTransferDate());
        assertEquals("2018-06-20", car.getRegistrationDate());
        assertEquals("SVW71513DS", car.getAutoMoldCode());
        // The owner's ID number is read from the shared helper, not from the Intent, so the form
        // must have stored it there on submit.
        assertEquals("440305198503121231", FhtInsuranceHelper.INSTANCE.getOwnerInfo().getIdCardNo());
    }

    /**
     * The checks run in screen order: each submit marks only the first wrong field and opens
     * nothing; the transfer date counts only while the switch is on.
     */
    @Test
    public void formMarksTheFirstWrongFieldInScreenOrder() {
        InsuranceCarSmallActivity form = QuoteSteps.openCarForm("粤B12345");
        // The array follows the form from top to bottom, and submit returns the first field in
        // this order that shows an error.
        MaterialEditText[] fields = {form.etPhone, form.etCarPlate, form.etCarBrandModel, form.etCarFrameNumber,
                form.etEngineNumber, form.etRegistrationDate, form.etTransferDate, form.etFullName, form.etIdCardNo};
        for (MaterialEditText field : fields) {
            field.setText("");
        }
        // Ten digits, one short of a phone number; all other fields are empty, so an error only on
        // the phone shows that the checks stop at the first wrong field.
        form.etPhone.setText("1391234567");
        assertSame(form.etPhone, submit(form, fields));
        form.etPhone.setText("13912345678");
        // One character short of the plate on the record, so the plate becomes the next field
        // refused.
        form.etCarPlate.setText("粤B1234");
        assertSame(form.etCarPlate, submit(form, fields));
        form.etCarPlate.setText("粤B12345");
        assertSame(form.etCarBrandModel, submit(form, fields));
        form.etCarBrandModel.setText("大众SVW71513DS轿车");
        // Sixteen characters, one short of the seventeen-character frame number on the record.
        form.etCarFrameNumber.setText("LSVAM4187J212345");
        assertSame(form.etCarFrameNumber, submit(form, fields));
        form.etCarFrameNumber.setText("LSVAM4187J2123456");
        assertSame(form.etEngineNumber, submit(form, fields));
        form.etEngineNumber.setText("DJN123456");
        assertSame(form.etRegistrationDate, submit(form, fields));
        form.etRegistrationDate.setText("2018-06-15");
        // The switch is toggled twice: while on, the empty transfer date is refused; once off
        // again, the checks move past it to the name.
        form.swcTransfer.performClick();
        assertSame(form.etTransferDate, submit(form, fields));
        form.swcTransfer.performClick();
        assertSame(form.etFullName, submit(form, fields));
        form.etFullName.setText("陈明");
        // Differs from the accepted number only in its last character, and the form refuses it.
        form.etIdCardNo.setText("440305198503121232");
        assertSame(form.etIdCardNo, submit(form, fields));
        form.etIdCardNo.setText("440305198503121231");
        assertNull(submit(form, fields));
        // With the switch back off, the stored car info records the transfer as "off".
        assertEquals("off", FhtInsuranceHelper.INSTANCE.getCarSmallInfo().getIsCarTransfer());
    }

    /**
     * Taps the date field and picks the day in the picker it opens (month counted from 0).
     */
    private static void pickDate(InsuranceCarSmallActivity form, MaterialEditText field, int title,
                                 int year, int month, int day) {
        // The tap shows the picker as a fragment tagged with the field's title string, looked up
        // once queued work has run.
        field.performClick();
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager()
                .findFragmentByTag(form.getString(title));
        // Selects the day, then presses the dialog's OK button; the final wait lets queued work
        // run so the field shows the date before the caller reads it.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        waitFor(() -> true);
    }

    /**
     * Submits the form and returns the field that shows an error (null when none does, which is
     * when the models screen opened).
     */
    private static MaterialEditText submit(InsuranceCarSmallActivity form, MaterialEditText[] fields) {
        // Errors are cleared first so an error left from an earlier submit is not taken for this
        // one.
        for (MaterialEditText field : fields) {
            field.setError(null);
        }
        form.btnSubmit.performClick();
        waitFor(() -> true);
        Intent next = shadowOf(form).getNextStartedActivity();
        for (MaterialEditText field : fields) {
            if (field.getError() != null) {
                // A field with an error means the form must not have started the models screen.
                assertNull(next);
                return field;
            }
        }
        assertEquals(InsuranceCarBrandsActivity.class.getName(), next.getComponent().getClassName());
        return null;
    }
}
