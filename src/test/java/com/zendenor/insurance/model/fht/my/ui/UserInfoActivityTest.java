/*
 * Checks the profile screen and its edit form against the test server. A new user logs in from the
 * user tab, and the profile activity is built by hand from the intent the tab started. The edit
 * form is filled, refused once for its ID number, then saved. The profile controller is kept
 * across the edit, so pausing and resuming it can show what the server stored.
 */
package com.zendenor.insurance.model.fht.my.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTestBase {

    /**
     * The profile shows the server's data under captions; the edit form (hinted fields) refuses a
     * bad ID number on the screen, then saves, and the profile shows what the server stored.
     */
    @Test
    public void showsAndEditsTheProfile() {
        server.addUser("13777010002", "pwd702", "孙浩");
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13777010002", "pwd702");
        click(home.get(), R.id.layout_user_info);
        // The started intent is taken from the application shadow and built into an activity here,
        // so the test holds the profile's controller and can pause and resume it later.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        View infoScreen = info.get().getWindow().getDecorView();
        // A non-empty registration time is the signal that the server's profile has been shown;
        // reading the screen earlier could find the fields still empty.
        waitFor(() -> ((TextView) info.get().findViewById(R.id.tv_reg_time)).length() > 0);
        String shown = screen(infoScreen);
        assertTrue(shown, shown.contains("真实姓名") && shown.contains("孙浩") && shown.contains("先生")
                && shown.contains("所在城市") && shown.contains("广东省 深圳市") && shown.contains("注册时间"));

        shadowOf(info.get()).clickMenuItem(R.id.action_edit);
        UserInfoEditActivity edit = next(UserInfoEditActivity.class);
        shown = screen(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[出生日期]") && shown.contains("[QQ号]") && shown.contains("[身份证号]")
                && shown.contains("[联系地址]") && shown.contains("深圳市"));
        edit.acsSex.setSelection(1);
        edit.etBirthdayDate.performClick();
        waitFor(() -> true);
        DatePickerDialog picker = (DatePickerDialog) edit.getFragmentManager()
                .findFragmentByTag(edit.getString(R.string.user_info_birthday_date));
        // The month argument is zero-based, as in Calendar, so 4 selects May and the profile later
        // shows 1990-05-15.
        picker.onDayOfMonthSelected(1990, 4, 15);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        edit.etQq.setText("2468013");
        edit.etAddress.setText("深圳市南山区科技园南路12号");
        MaterialEditText idCard = edit.etIdCardNo;
        // This number differs from the accepted one below only in its last character, which is
        // enough for the form to refuse it and keep the edit screen open.
        idCard.setText("440305198503121232");
        click(edit, R.id.btn_edit);
        assertEquals("请输入正确的身份证号码", String.valueOf(idCard.getError()));
        assertFalse(edit.isFinishing());

        idCard.setText("440305198503121231");
        // With a valid ID number the save goes through to the server, and the edit screen finishes
        // once it is done.
        click(edit, R.id.btn_edit);
        waitFor(edit::isFinishing);
        // The kept profile only shows the saved values after a pause and resume, and the wait
        // below covers the round trip to the server.
        info.pause().resume();
        waitFor(() -> screen(infoScreen).contains("440305198503121231"));
        shown = screen(infoScreen);
        assertTrue(shown, shown.contains("女士") && shown.contains("1990-05-15") && shown.contains("2468013")
                && shown.contains("深圳市南山区科技园南路12号"));
    }
}
