package com.zendenor.insurance.model.fht.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.zendenor.insurance.R;
import com.zendenor.insurance.model.fht.account.ui.FhtLoginActivity;
import com.zendenor.insurance.model.home.HomeFragmentsActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.login;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.startAndOpenUserTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps on the user tab shared by the bank card and commission tests.
 */
public final class MoneySteps {

    private MoneySteps() {
    }

    /**
     * Starts the app, logs in from the user tab's name row (password 123456) and returns the home
     * screen, back in front.
     */
    public static ActivityController<HomeFragmentsActivity> logInOnUserTab(String phone) {
        ActivityController<HomeFragmentsActivity> home = startAndOpenUserTab();
        click(home.get(), R.id.layout_user_name);
        login(next(FhtLoginActivity.class), phone, "123456");
        home.pause().resume();
        return home;
    }

    /**
     * Answers the started photo picker with a photo whose 8×8 cells carry the KEY=VALUE lines as
     * bits (dark = 1, high bit first, 64 cells a row), which the OCR stand-in reads.
     */
    public static void pickPhoto(Activity activity, String lines) throws Exception {
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        byte[] bytes = ("OCR-TEXT\n" + lines + "\nOCR-END").getBytes(StandardCharsets.UTF_8);
        int width = 64 * 8;
        int height = (bytes.length * 8 + 63) / 64 * 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int bit = i / width / 8 * 64 + i % width / 8;
            boolean dark = bit < bytes.length * 8 && (bytes[bit / 8] & (0x80 >>> (bit % 8))) != 0;
            pixels[i] = dark ? Color.BLACK : Color.WHITE;
        }
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "card.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_SELECTED_IMAGES", new ArrayList<>(Arrays.asList(photo.getPath()))));
    }
}
