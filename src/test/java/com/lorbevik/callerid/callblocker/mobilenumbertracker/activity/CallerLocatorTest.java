/*
 * Drives CallerLocator from the launcher under Robolectric, with the tests' geocoder. It checks
 * the code spinner's contents, what a search shows and where it puts the map, and the call, SMS,
 * add-contact and block actions. It also checks the permission requests made on opening, the back
 * button and the ad view. The helpers select a code, type a number, click search and drain the
 * main looper, so posted work finishes before the assertions.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import static com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.google.android.gms.maps.model.CameraPosition;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.CountryDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.PlacesGeocoder;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.Screens;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.BlockModelRealmFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class CallerLocatorTest {
    private CallerLocator locator;

    @Before
    public void openFromLauncher() {
        // The code list loads in an AsyncTask; running it in place lets the screen start complete.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Opening through Screens.open also checks that the caller locator button targets this
        // screen.
        locator = Screens.open(R.id.callerLocator, CallerLocator.class);
    }

    /**
     * Selects the spinner row whose text equals code; if no row matches, the selection is left as
     * it was.
     */
    private void search(String code, String number) {
        SpinnerAdapter codes = locator.code.getAdapter();
        for (int i = 0; i < codes.getCount(); i++) {
            if (codes.getItem(i).equals(code)) {
                locator.code.setSelection(i);
            }
        }
        locator.number.setText(number);
        locator.search.performClick();
        // Drains the main looper so that results posted by the search are shown before the test
        // asserts.
        idle();
    }

    private void tap(View tab) {
        tab.performClick();
        idle();
    }

    @Test
    public void codeListHoldsTheXlsCodesThenEveryCountryCode() {
        SpinnerAdapter codes = locator.code.getAdapter();
        String[] countryCodes = CountryDetails.getCode();
        // The 36 rows from the xls come first, then one row per CountryDetails code, so codes
        // shared by several countries repeat. +92-42 is the first xls row and +880-2 the last.
        assertEquals(36 + countryCodes.length, codes.getCount());
        assertEquals("+92-42", codes.getItem(0));
        assertEquals("+880-2", codes.getItem(35));
        assertEquals("+" + countryCodes[0], codes.getItem(36));
        assertEquals("+" + countryCodes[countryCodes.length - 1], codes.getItem(codes.getCount() - 1));
    }

    @Test
    public void searchShowsNumberPlaceTypeAndMapForCityAndCountryRows() {
        // A city row: the code's digits and the number's digits join without dashes or spaces, so
        // +92-42 and 3576 1234 give +924235761234. The place resolves through PlacesGeocoder's
        // Lahore entry at zoom 6.
        search("+92-42", "3576 1234");
        assertEquals("+924235761234", locator.phoneNumber.getText().toString());
        assertEquals("Lahore, Pakistan", locator.country.getText().toString());
        assertEquals("FIXED_LINE", locator.operator.getText().toString());
        CameraPosition camera = locator.googleMap.getCameraPosition();
        assertEquals(31.5204, camera.target.latitude, 1e-9);
        assertEquals(6, camera.zoom, 0);
        assertEquals(74.3587, locator.marker.getPosition().longitude, 1e-9);

        // A country-only row shows just the country, is placed at the country's coordinates and
        // zooms out to 4.
        search("+92", "300 1234567");
        assertEquals("+923001234567", locator.phoneNumber.getText().toString());
        assertEquals("Pakistan", locator.country.getText().toString());
        assertEquals("MOBILE", locator.operator.getText().toString());
        camera = locator.googleMap.getCameraPosition();
        assertEquals(30.3753, camera.target.latitude, 1e-9);
        assertEquals(4, camera.zoom, 0);
        assertEquals(69.3451, locator.marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void searchBeforeTheMapOrTheCodeListHasArrivedStillShowsWhatItCan() {
        // With no map yet, the search still fills in the country but creates no marker.
        locator.googleMap = null;
        search("+92", "3001234567");
        assertEquals("Pakistan", locator.country.getText().toString());
        assertNull(locator.marker);

        // A no-op executor means the code list task never runs, so a search with no codes loaded
        // shows no number.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        locator = Screens.open(R.id.callerLocator, CallerLocator.class);
        locator.number.setText("3001234567");
        locator.search.performClick();
        assertEquals("", locator.phoneNumber.getText().toString());
    }

    @Test
    public void emptyNumberIsIgnoredAndCrossClearsTheNumber() {
        // An empty number yields no result and no marker.
        search("+92", "");
        assertEquals("", locator.phoneNumber.getText().toString());
        assertNull(locator.marker);

        locator.number.setText("300");
        locator.cross.performClick();
        assertEquals("", locator.number.getText().toString());
    }

    @Test
    public void callSmsAndAddContactStartIntentsWithTheShownNumber() {
        search("+92", "3001234567");
        ShadowActivity shadow = shadowOf(locator);
        // Drops the intents recorded on opening, such as the permission request, so the next one
        // read is the tap's.
        shadow.clearNextStartedActivities();
        tap(locator.callTab);
        // Without CALL_PHONE granted, tapping call starts nothing.
        assertNull(shadow.getNextStartedActivity());

        shadowOf(locator.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(locator.callTab);
        Intent call = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+923001234567", call.getDataString());

        tap(locator.smsTab);
        Intent sms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:+923001234567", sms.getDataString());

        tap(locator.addTab);
        Intent add = shadow.getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("+923001234567", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    /**
     * The block label follows the store: it is read again on each search, and unblocking removes
     * the number, so the store ends up empty.
     */
    @Test
    public void blockAndUnblockFollowTheStoreAndEachSearch() {
        search("+92", "3001234567");
        assertEquals("BLOCK", locator.blockTxt.getText().toString());
        tap(locator.blockTab);
        assertEquals("UNBLOCK", locator.blockTxt.getText().toString());
        assertTrue(BlockModelRealmFunctions.checkExist("+923001234567"));

        search("+92", "3007654321");
        assertEquals("BLOCK", locator.blockTxt.getText().toString());
        search("+92", "3001234567");
        assertEquals("UNBLOCK", locator.blockTxt.getText().toString());

        tap(locator.blockTab);
        assertEquals("BLOCK", locator.blockTxt.getText().toString());
        assertTrue(BlockModelRealmFunctions.getAllData().isEmpty());
    }

    @Test
    public void permissionsAreAskedCallPhoneThenWriteContacts() {
        // Only CALL_PHONE is asked for on opening; WRITE_CONTACTS is asked for after that answer
        // arrives.
        ShadowActivity.PermissionsRequest request = shadowOf(locator).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);

        Screens.grantRequestedPermissions(locator);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_CONTACTS},
                shadowOf(locator).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aDeniedPermissionIsNotAskedForAgain() {
        // After a denial, no further request is started.
        Screens.answerRequestedPermissions(locator, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(locator).getNextStartedActivity());
    }

    @Test
    public void backClosesTheScreen() {
        locator.findViewById(R.id.back).performClick();
        assertTrue(locator.isFinishing());
    }

    /**
     * No ad loads under Robolectric: the listener logs failure code 3 under the tag "tag" and
     * never logs onAdLoaded, while the ad view stays shown.
     */
    @Test
    public void adsRunAgainstTheStandInWhichServesNone() {
        assertTrue(locator.findViewById(R.id.adView).isShown());
        assertTrue(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.equals("onAdFailedToLoad: 3")));
        assertFalse(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> log.msg.equals("onAdLoaded")));
    }
}
