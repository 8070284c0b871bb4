/*
 * Replaces the contacts provider with an in-memory table, seeds three phone rows through the
 * content resolver, then walks from the address list's add menu to the address form. The form's
 * contacts button first requests READ_CONTACTS; after the test grants it and delivers the result,
 * the picker lists the numbers, and a tapped row fills the form's name and phone fields. A second
 * tap on the button then opens the picker directly, and its search is used. openAddressManager and
 * row are borrowed from AddressManagerActivityTest.
 */
package com.zendenor.insurance.model.fht.contacts.ui;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zendenor.insurance.AppTestBase;
import com.zendenor.insurance.R;
import com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerActivity;
import com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import me.yokeyword.indexablerv.IndexableLayout;

import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.click;
import static com.zendenor.insurance.model.fht.account.ui.FhtLoginActivityTest.next;
import static com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerActivityTest.openAddressManager;
import static com.zendenor.insurance.model.insurance.delivery.manager.AddressManagerActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsActivityTest extends AppTestBase {

    /**
     * The phone rows of the contacts provider, kept in a table in memory.
     */
    public static class PhoneContacts extends ContentProvider {
        /**
         * An in-memory database; the rows live only as long as this provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null to SQLiteDatabase.create gives a database held in memory only.
            db = SQLiteDatabase.create(null);
            // display_name and data1 are the column names behind Phone.DISPLAY_NAME and
            // Phone.NUMBER; contact_id as INTEGER PRIMARY KEY gets a fresh id whenever an insert
            // leaves it out.
            db.execSQL("CREATE TABLE phone (contact_id INTEGER PRIMARY KEY, display_name TEXT, data1 TEXT, photo_id INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only Phone.CONTENT_URI is answered, and any other URI gets null; the projection is
            // passed through, so every column the app asks for must be among these four.
            return uri.equals(Phone.CONTENT_URI) ? db.query("phone", projection, selection, args, null, null, sortOrder) : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert goes to the one table whatever the URI; the new row id is appended to
            // the URI, and a failed insert yields id -1.
            return ContentUris.withAppendedId(uri, db.insert("phone", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Goes through the app's content resolver, so the provider must be registered before this is
     * called.
     */
    private static void addContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, name);
        values.put(Phone.NUMBER, number);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
    }

    /**
     * On the address form the contacts button asks for the permission; once granted the picker
     * lists the mobile numbers (cleaned, a landline left out) and a tapped contact fills name and
     * phone; the next time the picker opens at once and its search finds a contact by initials.
     */
    @Test
    public void picksAContactAfterThePermissionIsGranted() {
        // Registers the provider under the contacts authority before any contact is added.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // The first number has a country prefix and separators and is expected on screen as
        // 13912345601; the third is a landline expected to be left out.
        addContact("李雷", "+86 139-1234-5601");
        addContact("韩梅梅", "13912345602");
        addContact("公司前台", "0755-88888888");
        AddressManagerListActivity manager = openAddressManager().get();
        // The add menu item opens an empty address form.
        shadowOf(manager).clickMenuItem(R.id.action_add);
        AddressManagerActivity form = next(AddressManagerActivity.class);
        EditText name = form.findViewById(R.id.et_consignee);
        EditText phone = form.findViewById(R.id.et_phone);

        click(form, R.id.iv_consignee);
        // The first tap only asks for the permission; the form shows a message saying it is
        // missing.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(screen(form.getWindow().getDecorView()).contains("没有读取通讯录的权限，请在设置中开启"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Robolectric does not call the result callback itself, so the grant is made on the shadow
        // app and the callback invoked by hand.
        form.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ContactsActivity contacts = next(ContactsActivity.class);
        RecyclerView list = ((IndexableLayout) contacts.findViewById(R.id.rv_contacts)).getRecyclerView();
        // Waits until the picker has an adapter with at least one row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        // Lays the list out at 1080 by 1920 so rows exist and their texts can be read.
        list.layout(0, 0, 1080, 1920);
        String shown = screen(list);
        assertTrue(shown, shown.contains("13912345601") && shown.contains("韩梅梅"));
        assertFalse(shown, shown.contains("公司前台"));
        // Taps every laid-out row that mentions the first contact's name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screen(list.getChildAt(i)).contains("李雷")) {
                list.getChildAt(i).performClick();
            }
        }
        waitFor(contacts::isFinishing);
        assertEquals("李雷", name.getText().toString());
        assertEquals("13912345601", phone.getText().toString());

        // With the permission already granted, the button starts the picker without asking again.
        click(form, R.id.iv_consignee);
        ContactsActivity search = next(ContactsActivity.class);
        waitFor(() -> search.findViewById(R.id.rv_contacts).getVisibility() == View.VISIBLE);
        ((EditText) search.findViewById(R.id.base_et_search)).setText("hmm");
        row(search.findViewById(R.id.rv_search_contacts), "韩梅梅").performClick();
        // A tap on a search result closes the picker at once, without waiting.
        assertTrue(search.isFinishing());
        assertEquals("韩梅梅", name.getText().toString());
        assertEquals("13912345602", phone.getText().toString());
    }
}
