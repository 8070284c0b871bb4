/*
 * Exercises the quote tab of the home screen under Robolectric: the server's rotating banners, the
 * product cards, the plate keyboard seeded from the located city, and plate or licence recognition
 * from a picked photo. ShadowPlaceGeocoder.place and LocationHelper.INSTANCE hold static state
 * that the @After hook resets. pickPhoto and writePhoto answer the photo picker with a generated
 * image whose pixels carry text. keyboard, press and findWebView walk view trees, and other tests
 * use findWebView too.
 */
package com.zendenor.insurance.model.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.base.helper.LocationHelper;
import com.zendenor.insurance.base.support.keyboard.PopupKeyboard;
import com.zendenor.insurance.base.support.keyboard.view.InputView;
import com.zendenor.insurance.base.ui.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow's static place field is set by the plate test and cleared after every test.
 */
@Config(shadows = ShadowPlaceGeocoder.class)
public class HomeFragmentTest extends AppTestBase {

    /**
     * ButterKnife's click listener ignores clicks until the main looper has run once after a
     * click; idling here keeps that from reaching into the next test. The location helper is
     * process-wide.
     */
    @After
    public void idleAndForgetLocation() {
        ShadowLooper.idleMainLooper();
        LocationHelper.INSTANCE.setLastLocation(null);
        // place is static on the shadow class, so it must be cleared too; otherwise a later test
        // would still resolve to the Shenzhen address set in the plate test.
        ShadowPlaceGeocoder.place = null;
    }

    /** The server's banners rotate every 3 s; a tap opens the banner's page in the web screen. */
    @Test
    public void bannerOpensItsPageInTheWebScreen() {
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.advertisement_page);
        // The wait covers the asynchronous banner load; the later checks on item 1 depend on
        // exactly three pages being present.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);

        // Advancing the main looper by 3 s, the rotation period, moves the pager exactly one step,
        // from item 0 to item 1.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        ImageView banner = (ImageView) pager.getChildAt(1);
        assertEquals("https://insurance.example/ims/upload/news/banner2.png", banner.getTag(R.id.glide_id_tag));
        // The wait ends only when the view holds a bitmap 90 pixels high, so it checks that the
        // image actually loaded and not just that the tag was set.
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight() == 90);

        banner.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://insurance.example/ims/news/show.html?id=2",
                shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** The premium-staging card opens the bank's page; the other product cards say "stay tuned". */
    @Test
    public void productCardsOpenStagingPageOrSayStayTuned() {
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        activity.findViewById(R.id.card_premium_staging).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://xyk.cebbank.com/cebmms/home/main.htm?_t=5571523", intent.getDataString());
        // Idling here, as the @After hook does, lets ButterKnife accept the click on the next
        // card.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.card_medical).performClick();
        assertEquals("该功能即将上线，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** In Shenzhen the plate starts with 粤B (province sample + city alias); the rest is typed. */
    @Test
    public void plateStartsFromTheLocatedCityAndIsTypedOnTheKeyboard() {
        Application app = RuntimeEnvironment.getApplication();
        // The location permission is granted before the location manager is given a position, so
        // the location helper can pick it up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Address shenzhen = new Address(Locale.SIMPLIFIED_CHINESE);
        shenzhen.setLatitude(22.543);
        shenzhen.setLongitude(114.058);
        shenzhen.setAdminArea("广东省");
        shenzhen.setLocality("深圳市");
        // The static place decides the province and city this position resolves to, and the plate
        // prefix is taken from them.
        ShadowPlaceGeocoder.place = shenzhen;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.540);
        fix.setLongitude(114.060);
        fix.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The helper must hold a location before the activity is built, because the plate prefix
        // is already present right after setup.
        waitFor(() -> LocationHelper.INSTANCE.getLastLocation() != null);

        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        InputView plate = activity.findViewById(R.id.input_view_car);
        assertEquals("粤B", plate.getNumber());
        // The third cell is the first one after the two-character prefix, so typing goes on from
        // there.
        plate.getChildAt(2).performClick();
        press(activity, "1", "2", "3", "4", "5");
        assertEquals("粤B12345", plate.getNumber());
        press(activity, "确定");
        // After the confirm key the keyboard view is no longer a child of the content frame.
        assertNull(keyboard(activity));
    }

    /** A photo of a plate, picked after granting storage and camera, fills the plate. */
    @Test
    public void scannedPlatePhotoFillsThePlate() throws Exception {
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        activity.findViewById(R.id.iv_scan_qr).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand; 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});

        pickPhoto(activity, "plate=粤B7H001");
        InputView plate = activity.findViewById(R.id.input_view_car);
        waitFor(() -> plate.getNumber().equals("粤B7H001"));
    }

    /**
     * A driving-licence photo with no readable plate: plate OCR finds nothing, the licence OCR
     * fills the owner and the failure is shown.
     */
    @Test
    public void licencePhotoFallsBackToLicenceOcr() throws Exception {
        // With both permissions granted before the click, no request is made and the scan icon
        // starts the photo picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        HomeFragmentsActivity activity = Robolectric.buildActivity(HomeFragmentsActivity.class).setup().get();
        activity.findViewById(R.id.iv_scan_qr).performClick();
        pickPhoto(activity, "owner=陈晨\nmodel=别克GL8\nregdate=2016-05-20");
        TextView name = activity.findViewById(R.id.et_name);
        // The alert view appearing marks the end of recognition, after the owner field has been
        // filled.
        waitFor(() -> activity.findViewById(R.id.base_alerter) != null);
        assertEquals("陈晨", name.getText().toString());
        assertEquals("识别失败，请重试或手动输入",
                ((TextView) activity.findViewById(R.id.base_alerter_text)).getText().toString());
        // Only the province character is left in the plate, since no plate was read from this
        // photo.
        assertEquals("粤", ((InputView) activity.findViewById(R.id.input_view_car)).getNumber());
    }

    /** Answers the started photo picker the way it returns: the chosen paths as a string list. */
    public static void pickPhoto(Activity activity, String lines) throws Exception {
        // The picker must already have been started, for example by the scan icon; otherwise this
        // lookup has nothing to return.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        // The caller's key=value lines are framed by an OCR-TEXT line and an OCR-END line.
        writePhoto(photo, "OCR-TEXT\n" + lines + "\nOCR-END");
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo.getPath()));
        // The selected paths are returned under EXTRA_SELECTED_IMAGES, as an ArrayList of strings.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", paths));
    }

    /**
     * A PNG whose 8×8 cells carry the text as bits (dark = 1, high bit first, 64 cells a row),
     * which the OCR stand-in reads: the app re-compresses the photo as JPEG before it uploads it,
     * so text kept in the file's bytes would not reach the server.
     */
    private static void writePhoto(File file, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int columns = 64;
        int width = columns * 8;
        // The bit count is rounded up to whole rows of 64 cells. For 100 bytes that is 800 bits,
        // and (800 + 63) / 64 gives 13 rows, so the image is 512 by 104 pixels.
        int height = (bytes.length * 8 + columns - 1) / columns * 8;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Each pixel maps to the cell it lies in. For x = 17, y = 9 the cell row is 9 / 8 = 1
            // and the cell column is 17 / 8 = 2, so bit = 1 * 64 + 2 = 66.
            int bit = i / width / 8 * columns + i % width / 8;
            // Bit 66 is in byte 8 with mask 0x80 >>> 2 = 0x20. Cells past the last bit stay white,
            // which pads out the final row.
            boolean dark = bit < bytes.length * 8 && (bytes[bit / 8] & (0x80 >>> (bit % 8))) != 0;
            pixels[i] = dark ? Color.BLACK : Color.WHITE;
        }
        // The pictures directory may not exist yet on the test file system, so it is created
        // first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel is written exactly as black or white.
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Returns the first direct child of the content frame that is a keyboard view, or null if none
     * is attached; null is how the plate test tells that the keyboard has closed.
     */
    private static PopupKeyboard.KeyboardView keyboard(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PopupKeyboard.KeyboardView) {
                return (PopupKeyboard.KeyboardView) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The keyboard is looked up again for each key, so any change after a press is seen. Every
     * child of every row is cast to Button, and when labels repeat the last matching button wins.
     * A missing label fails the test with its name.
     */
    private static void press(Activity activity, String... keys) {
        for (String key : keys) {
            ViewGroup board = keyboard(activity);
            Button found = null;
            for (int row = 0; row < board.getChildCount(); row++) {
                ViewGroup rowView = (ViewGroup) board.getChildAt(row);
                for (int i = 0; i < rowView.getChildCount(); i++) {
                    if (((Button) rowView.getChildAt(i)).getText().toString().equals(key)) {
                        found = (Button) rowView.getChildAt(i);
                    }
                }
            }
            assertTrue("no key " + key, found != null);
            found.performClick();
        }
    }

    /**
     * Searches depth first and returns the first WebView found, or null if the tree holds none.
     */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
