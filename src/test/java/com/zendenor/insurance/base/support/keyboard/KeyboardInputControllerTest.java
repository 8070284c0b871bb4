/*
 * Drives the plate-number keyboard of the home screen under Robolectric by clicking places of the
 * InputView and reading the Buttons of the popup that appears. keyboard finds the popup among the
 * content view's children, buttons flattens its rows, keys drops delete and confirm, and press
 * clicks keys by label, re-reading the popup before every press. Each test builds its own
 * HomeFragmentsActivity, so the plate starts from the screen's initial state.
 */
package com.zendenor.insurance.base.support.keyboard;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The plate keyboard of the quote tab: which keys each position offers, delete, and the two
 * plate lengths.
 */
public class KeyboardInputControllerTest extends AppTestBase {

    @Test
    public void eachPositionOffersOnlyItsKeys() {
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        InputView plate = activity.findViewById(R.id.input_view_car);

        plate.getChildAt(0).performClick();
        List<String> keys = keys(activity);
        // The counts exclude delete and confirm, because keys() filters those two labels out.
        assertEquals(31, keys.size());
        assertTrue(keys.contains("粤") && keys.contains("京") && !keys.contains("A") && !keys.contains("1"));

        plate.getChildAt(1).performClick();
        keys = keys(activity);
        assertEquals(24, keys.size());
        assertTrue(keys.contains("A") && !keys.contains("I") && !keys.contains("O") && !keys.contains("1"));

        plate.getChildAt(5).performClick();
        keys = keys(activity);
        assertEquals(34, keys.size());
        assertTrue(keys.contains("0") && keys.contains("Z") && !keys.contains("学"));

        plate.getChildAt(6).performClick();
        keys = keys(activity);
        // Place 6 is the last place of a seven-place plate, so here the special endings appear
        // next to the digits.
        assertTrue(keys.contains("9") && keys.contains("学") && keys.contains("挂"));

        // A new-energy plate has 8 places; only the last place of an ordinary plate takes 学/警/港/澳/挂.
        activity.findViewById(R.id.btn_energy_go).performClick();
        // The keyboard is still on place 6, which stops being last once the plate has eight
        // places, so 学 disappears without a new click.
        assertFalse(keys(activity).contains("学"));
        plate.getChildAt(7).performClick();
        keys = keys(activity);
        // The new eighth place offers the same count of 34 as place 5 and no special endings.
        assertEquals(34, keys.size());
        assertFalse(keys.contains("学"));
    }

    @Test
    public void deleteClearsBackwardsAndTheTypeSetsTheLength() {
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        InputView plate = activity.findViewById(R.id.input_view_car);
        Button type = activity.findViewById(R.id.btn_energy_go);
        assertEquals("新能源", type.getText().toString());

        // Place 0 already holds 粤 from the initial state, so typing starts at place 1.
        plate.getChildAt(1).performClick();
        press(activity, "B", "1", "2", "3", "4", "5");
        assertEquals("粤B12345", plate.getNumber());
        // With every place filled, a further key overwrites the last place instead of lengthening
        // the number: 5 becomes 6.
        press(activity, "6");
        assertEquals("粤B12346", plate.getNumber());

        // The filled last place is cleared first, then each delete steps back one place.
        press(activity, "删除", "删除", "删除");
        // Trace: 粤B12346 loses 6 from the filled last place, then 4, then 3.
        assertEquals("粤B12", plate.getNumber());
        press(activity, "8", "3", "4");
        assertEquals("粤B12834", plate.getNumber());

        // Switching to eight places relabels the button with the name of the other plate type.
        type.performClick();
        assertEquals("普通车牌", type.getText().toString());
        plate.getChildAt(7).performClick();
        press(activity, "D");
        assertEquals("粤B12834D", plate.getNumber());
        type.performClick();
        // Going back to seven places drops the eighth character rather than keeping it, as the
        // length of 7 confirms.
        assertEquals("粤B12834", plate.getNumber());
        assertEquals(7, plate.getNumberLength());

        // Back closes the keyboard first, then asks for a second press before leaving.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(keyboard(activity));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        // The second press only warns; the activity keeps running.
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns the popup only when it is a direct child of the content view, or null when no
     * keyboard is shown.
     */
    private static ViewGroup keyboard(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PopupKeyboard.KeyboardView) {
                return (ViewGroup) content.getChildAt(i);
            }
        }
        return null;
    }

    /** The character keys shown, without delete and confirm. */
    private static List<String> keys(Activity activity) {
        List<String> keys = new ArrayList<>();
        for (Button key : buttons(activity)) {
            String text = key.getText().toString();
            if (!text.equals("删除") && !text.equals("确定")) {
                keys.add(text);
            }
        }
        return keys;
    }

    /**
     * Assumes each child of the popup is a row holding only Buttons; any other view there makes a
     * cast fail.
     */
    private static List<Button> buttons(Activity activity) {
        ViewGroup board = keyboard(activity);
        assertNotNull("keyboard not shown", board);
        List<Button> buttons = new ArrayList<>();
        for (int row = 0; row < board.getChildCount(); row++) {
            ViewGroup rowView = (ViewGroup) board.getChildAt(row);
            for (int i = 0; i < rowView.getChildCount(); i++) {
                buttons.add((Button) rowView.getChildAt(i));
            }
        }
        return buttons;
    }

    private static void press(Activity activity, String... keys) {
        for (String key : keys) {
            Button found = null;
            // If two keys share a label, the last one found is the one clicked.
            for (Button button : buttons(activity)) {
                if (button.getText().toString().equals(key)) {
                    found = button;
                }
            }
            assertNotNull("no key " + key, found);
            found.performClick();
        }
    }
}
