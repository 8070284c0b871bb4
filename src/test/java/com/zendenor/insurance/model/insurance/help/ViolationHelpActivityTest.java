/*
 * Checks that the help button on the car form opens the driving-licence help, whose text names
 * fields the form asks for, and that its close button finishes that screen.
 */
package com.zendenor.insurance.model.insurance.help;

import android.content.Intent;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.home.QuoteSteps;
import com.zendenor.insurance.model.insurance.ui.InsuranceCarSmallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViolationHelpActivityTest extends AppTestBase {

    /**
     * The light bulb of the car form opens the help on the driving licence; its close button
     * closes it.
     */
    @Test
    public void lightBulbOpensTheLicenceHelp() {
        InsuranceCarSmallActivity form = QuoteSteps.openCarForm("粤B12345");
        // The help activity is built from the intent the tap started, since Robolectric starts no
        // activity by itself.
        form.findViewById(R.id.action_light_bulb).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        ViolationHelpActivity help = Robolectric.buildActivity(ViolationHelpActivity.class, intent).setup().get();
        String shown = screen(help.getWindow().getDecorView());
        assertTrue(shown, shown.contains("车辆识别代号") && shown.contains("注册日期"));

        help.findViewById(R.id.iv_close).performClick();
        assertTrue(help.isFinishing());
    }
}
