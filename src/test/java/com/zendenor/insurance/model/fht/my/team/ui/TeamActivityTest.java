/*
 * Walks the team screens of a manager account: the member lists in two tabs, a second-level
 * member's statistics and the team awards. The statistics' custom tab takes dates from a date
 * picker; an end before the start is refused on the screen, while a range around the seeded order,
 * paid 31 days ago, lists its plate and captioned figures. The awards page is then checked for
 * this month's figures and a history entry for that order's month. waitForText and row are public
 * so that other tests reuse them.
 */
package com.zendenor.insurance.model.fht.my.team.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.ui.recyclerview.ui.BaseRefreshRecyclerView;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.logInFromUserTab;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TeamActivityTest extends AppTestBase {

    /**
     * The texts of the page's window once it shows the text.
     */
    public static String waitForText(Activity activity, String text) {
        // The decor view is taken once; each check renders its texts afresh.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> screen(root).contains(text));
        // The texts are rendered again after the condition holds, so the result contains the
        // awaited text.
        return screen(root);
    }

    /**
     * The view with the id in the list's row at the position, once the row is laid out.
     */
    public static View row(BaseRefreshRecyclerView list, int position, int id) {
        RecyclerView recycler = list.getRefreshableView();
        // A view holder exists for the position only after the row has been bound and laid out, so
        // this waits for it.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Team members in two tabs; a second-level member's statistics over a custom range (an end
     * before the start is refused on the screen) show her order paid 31 days ago (the seed's)
     * with captioned figures; the awards show this month's captioned figures and that month's
     * record.
     */
    @Test
    public void showsMembersStatisticsAndAwards() {
        ActivityController<HomeFragmentsActivity> home = logInFromUserTab("13800138000", "123456");
        click(home.get(), R.id.layout_team);
        TeamActivity team = next(TeamActivity.class);
        String members = waitForText(team, "王芳");
        assertTrue(members, members.contains("成都锦江车之家汽车服务中心"));
        // The fragment order matches the tab order: first-level members, then second-level.
        TeamListFragment first = (TeamListFragment) team.getSupportFragmentManager().getFragments().get(0);
        TeamListFragment second = (TeamListFragment) team.getSupportFragmentManager().getFragments().get(1);
        // Each tab's count and its first row's name are joined with a space to check both at once.
        assertEquals("1 李娜", first.tvCompleteCount.getText() + " " + ((TextView) row(first.rvRescue, 0, R.id.tv_name)).getText());
        assertEquals("1 王芳", second.tvCompleteCount.getText() + " " + ((TextView) row(second.rvRescue, 0, R.id.tv_name)).getText());
        ((TabLayout) team.findViewById(R.id.tabs)).getTabAt(1).select();
        // The scan button of the second-level member opens her statistics.
        row(second.rvRescue, 0, R.id.btn_scan).performClick();
        TeamStatisticsActivity statistics = next(TeamStatisticsActivity.class);
        ((TabLayout) statistics.findViewById(R.id.tabs)).getTabAt(2).select();
        String custom = waitForText(statistics, "[开始日期]");
        assertTrue(custom, custom.contains("王芳") && custom.contains("[结束日期]"));
        // Index 2 is the custom-range tab selected above.
        TeamStatisticsCustomListFragment fragment = (TeamStatisticsCustomListFragment)
                statistics.getSupportFragmentManager().getFragments().get(2);
        LocalDate today = LocalDate.now();
        pickDate(statistics, fragment.etBeginDate, R.string.date_start, today);
        // The start today and the end 40 days back give an end before the start, which the screen
        // refuses.
        pickDate(statistics, fragment.etEndDate, R.string.date_end, today.minusDays(40));
        click(statistics, R.id.btn_query);
        waitForText(statistics, "开始日期不能晚于结束日期");
        // The refused query lists no order.
        assertFalse(screen(statistics.getWindow().getDecorView()).contains("川A88888"));

        // 40 to 20 days ago covers the order paid 31 days ago.
        pickDate(statistics, fragment.etBeginDate, R.string.date_start, today.minusDays(40));
        pickDate(statistics, fragment.etEndDate, R.string.date_end, today.minusDays(20));
        click(statistics, R.id.btn_query);
        String figures = waitForText(statistics, "川A88888");
        // After the four captioned figures, an order count line must show 1.
        assertTrue(figures, figures.matches(captioned("交强险", "车船税", "商业险", "总保费") + "订单数\\n.*: 1\\n.*"));
        // Takes the number after the total premium caption and requires the same amount with a ¥
        // sign elsewhere on the screen.
        Matcher total = Pattern.compile("总保费\\n[^\\n]*: ([\\d.]+)").matcher(figures);
        assertTrue(figures, total.find() && figures.contains("¥" + total.group(1)));

        statistics.finish();
        team.finish();
        // Pausing and resuming home before its award row is tapped.
        home.pause().resume();
        click(home.get(), R.id.layout_award);
        TeamAwardActivity award = next(TeamAwardActivity.class);
        View awardRoot = award.getWindow().getDecorView();
        // This month's four figures must appear, each captioned and in this order.
        waitFor(() -> screen(awardRoot).matches(captioned("团队保费", "团队佣金", "下级佣金", "个人佣金")));
        ((TabLayout) award.findViewById(R.id.tabs)).getTabAt(1).select();
        // YearMonth prints as a four-digit year, a dash and a two-digit month, here the month the
        // seeded order was paid.
        String history = waitForText(award, "日期：" + YearMonth.from(today.minusDays(31)));
        assertTrue(history, history.contains("团队保费："));
    }

    /**
     * A pattern of the screen's lines where each caption is followed by a line with a number.
     */
    private static String captioned(String... captions) {
        // Builds a regex over the screen text where each caption comes after ": " and is followed
        // by a line ending in ": " and a number.
        StringBuilder pattern = new StringBuilder("(?s)");
        for (String caption : captions) {
            // Each caption adds, for example with caption X: .*: X\n[^\n]*: \d+(\.\d+)?\n, so 12
            // or 12.50 match while an empty value does not; the captions must appear in the order
            // given.
            pattern.append(".*: ").append(caption).append("\\n[^\\n]*: \\d+(\\.\\d+)?\\n");
        }
        // The trailing .* allows any text after the last figure, and callers may append more
        // pattern.
        return pattern.append(".*").toString();
    }

    /**
     * Taps the date field and picks the day in the picker it opens.
     */
    private static void pickDate(Activity page, View field, int title, LocalDate day) {
        field.performClick();
        waitFor(() -> true);
        // The picker is found as a fragment whose tag is the title string; the title tells the
        // start picker from the end picker.
        DatePickerDialog picker = (DatePickerDialog) page.getFragmentManager().findFragmentByTag(page.getString(title));
        // The picker's months count from 0, so the ISO month value is lowered by one.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The OK button applies the picked day to the field.
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        waitFor(() -> true);
    }
}
