/*
 * Robolectric tests for static helpers in Constants: the country name for a phone number,
 * coordinates for a place name, and the dimming of a clicked view. PlacesGeocoder is installed as
 * a shadow, so place lookups go through it. The SIM country and the main looper's clock are set
 * through Robolectric shadows.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.PlacesGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class ConstantsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void countryNameComesFromThePrefixOrTheSimCountry() {
        // A leading "+" or "00" marks the international prefix, so 92 gives Pakistan and 1 gives
        // United States. Digits with neither prefix give Unknown here.
        assertEquals("Pakistan", Constants.getCountryName(context, "+923001234567"));
        assertEquals("Pakistan", Constants.getCountryName(context, "00923001234567"));
        assertEquals("United States", Constants.getCountryName(context, "+12125550100"));
        assertEquals("Unknown", Constants.getCountryName(context, "3001234567"));

        // For a national number, the country comes from the SIM: an empty ISO code gives Unknown,
        // and "pk" gives Pakistan.
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimCountryIso("");
        assertEquals("Unknown", Constants.getCountryName(context, "03001234567"));
        shadowOf(telephony).setSimCountryIso("pk");
        assertEquals("Pakistan", Constants.getCountryName(context, "03001234567"));
    }

    @Test
    public void countryLatLngIsTheFirstPlaceFoundOrNullWithAToast() {
        // The first place the shadow geocoder finds for "Lahore, Pakistan" must match these
        // degrees to within 1e-9.
        LatLng lahore = Constants.getCountryLatLng(context, "Lahore, Pakistan");
        assertEquals(31.5204, lahore.latitude, 1e-9);
        assertEquals(74.3587, lahore.longitude, 1e-9);

        // When no place is found, the method returns null and shows this toast.
        assertNull(Constants.getCountryLatLng(context, "Atlantis"));
        assertEquals("Unable to find location!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clickEffectDimsTheViewFor100Ms() {
        View view = new View(context);
        Constants.clickEffect(view);
        assertEquals(0.5f, view.getAlpha(), 0);
        // The view is at half alpha until 100 ms have passed on the main looper's clock, and then
        // it is back to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1f, view.getAlpha(), 0);
    }
}
