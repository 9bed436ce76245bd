/*
 * Fills an in-memory SQLite database with three contacts and three calls and serves it under the
 * contacts and call log authorities through a test content provider. The tests then open the
 * contacts and call logs pager from the launcher. They check when each page asks for its
 * permission, the order and fields of the listed rows, and searching by name or number. They also
 * check the type icons on call rows and the details screen that the about icon opens.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import static com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens.page;
import static com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens.search;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.ContactDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.PagerActivity;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.CallLogsModel;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.ContactModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ContactsAndCallLogsTest {
    private static SQLiteDatabase phone;

    /** The test phone's contacts and call log, answered from an in-memory database. */
    public static class PhoneProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The URI's last segment names the table: phones for the contacts' Phone URI and calls
            // for the call log URI. The projection's column names match the tables' columns, and
            // the sort order is passed through.
            return phone.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Takes alternating column and value arguments and stores every value as its string form.
     * SQLite's integer affinity turns numeric text in date and type back into integers, so date
     * sorts numerically.
     */
    private static void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        phone.insert(table, null, values);
    }

    /**
     * Half past ten on the given day of one fixed month, in the default time zone. Seconds and
     * milliseconds keep the current time's values, so the tests rely only on the order of the
     * days.
     */
    private static long day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, dayOfMonth, 10, 30);
        return calendar.getTimeInMillis();
    }

    @Before
    public void fillThePhone() {
        // A null path gives a fresh in-memory database, so no rows carry over between tests.
        phone = SQLiteDatabase.create(null);
        phone.execSQL("CREATE TABLE phones (display_name TEXT, data1 TEXT)");
        phone.execSQL("CREATE TABLE calls (name TEXT, number TEXT, date INTEGER, type INTEGER)");
        insert("phones", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Sara",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "0321 7654321");
        insert("phones", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Ali",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "0300 1234567");
        insert("phones", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, "Bilal",
                ContactsContract.CommonDataKinds.Phone.NUMBER, "+44 20 7946 0000");
        // The first call has no cached name, so the list shows its number as the name.
        insert("calls", CallLog.Calls.NUMBER, "+923001234567", CallLog.Calls.DATE, day(1),
                CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
        insert("calls", CallLog.Calls.CACHED_NAME, "Sara", CallLog.Calls.NUMBER, "03217654321",
                CallLog.Calls.DATE, day(3), CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        insert("calls", CallLog.Calls.CACHED_NAME, "Bilal", CallLog.Calls.NUMBER, "00442079460000",
                CallLog.Calls.DATE, day(2), CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE);
        // Registering the provider under both authorities routes the app's content resolver
        // queries for contacts and calls to the in-memory tables.
        Robolectric.buildContentProvider(PhoneProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(PhoneProvider.class).create(CallLog.AUTHORITY);
    }

    @Test
    public void contactsPageAsksForContactsThenListsAndSearchesThem() {
        PagerActivity screen = Screens.open(R.id.contactsAndCallLogs, PagerActivity.class);
        // Only the visible contacts page asks on opening; the call log page waits.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        Screens.grantRequestedPermissions(screen);

        ListAdapter contacts = search(page(screen, 0), "");
        assertEquals(3, contacts.getCount());
        // Sorting by display name ascending puts Ali first.
        assertEquals("Ali", ((ContactModel) contacts.getItem(0)).getName());
        // BIL matches Bilal regardless of case, and 0321 matches Sara's number.
        assertEquals("Bilal", ((ContactModel) search(page(screen, 0), "BIL").getItem(0)).getName());
        assertEquals("Sara", ((ContactModel) search(page(screen, 0), "0321").getItem(0)).getName());
        // The adapter read earlier is filtered in place, so it too reports the last search's
        // single row.
        assertEquals(1, contacts.getCount());
        assertEquals(3, search(page(screen, 0), "").getCount());

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Swiping to the call log page makes it visible, and only then does it request
        // READ_CALL_LOG.
        assertArrayEquals(new String[]{Manifest.permission.READ_CALL_LOG},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    private PagerActivity openWithCallLog() {
        // Granting READ_CALL_LOG before opening lets the call log page read its rows as it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        return Screens.open(R.id.contactsAndCallLogs, PagerActivity.class);
    }

    @Test
    public void callLogsPageListsEntriesNewestFirstWithCountryDateAndTypeAndSearches() {
        PagerActivity screen = openWithCallLog();
        ListView list = page(screen, 1).getView().findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Newest first: Sara on day 3, Bilal on day 2, the unnamed call on day 1.
        CallLogsModel newest = (CallLogsModel) list.getAdapter().getItem(0);
        assertEquals("Sara", newest.getName());
        assertTrue(newest.getDate().contains("2026"));
        assertEquals("United Kingdom", ((CallLogsModel) list.getAdapter().getItem(1)).getCountry());
        CallLogsModel unnamed = (CallLogsModel) list.getAdapter().getItem(2);
        // The unnamed call shows its number as its name.
        assertEquals("+923001234567", unnamed.getName());
        assertEquals("Pakistan", unnamed.getCountry());

        // Each row shows only the icon for its type: missed for Sara's row, outgoing for Bilal's.
        View missed = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, missed.findViewById(R.id.missed).getVisibility());
        assertEquals(View.GONE, missed.findViewById(R.id.incoming).getVisibility());
        View outgoing = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, outgoing.findViewById(R.id.outgoing).getVisibility());
        assertEquals(View.GONE, outgoing.findViewById(R.id.missed).getVisibility());

        // Lowercase bilal still finds Bilal's call.
        ListAdapter found = search(page(screen, 1), "bilal");
        assertEquals(1, found.getCount());
        assertEquals("00442079460000", ((CallLogsModel) found.getItem(0)).getPhone());
    }

    @Test
    public void aboutIconOpensContactDetailsWithThatEntry() {
        PagerActivity screen = openWithCallLog();
        ListView list = page(screen, 1).getView().findViewById(R.id.list);
        // Row 1 is Bilal's outgoing call; its about icon starts ContactDetails, which is built
        // here from the recorded intent.
        list.getAdapter().getView(1, null, list).findViewById(R.id.about).performClick();

        ContactDetails details = Robolectric.buildActivity(ContactDetails.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Bilal", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("00442079460000", ((TextView) details.findViewById(R.id.phone)).getText().toString());
        assertEquals("United Kingdom", ((TextView) details.findViewById(R.id.country)).getText().toString());
        assertEquals("OUTGOING", ((TextView) details.findViewById(R.id.type)).getText().toString());
    }
}
