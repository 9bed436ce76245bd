package com.lorbevik.callerid.callblocker.mobilenumbertracker;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The tests' Geocoder: the host's service never answers under Robolectric, so this one answers from
 * the tests' own places and finds nothing elsewhere.
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {
    /**
     * Keys must equal the location name the screen asks for, such as "Lahore, Pakistan" for a city
     * row and "Pakistan" for a country row.
     */
    public static final Map<String, double[]> PLACES = new HashMap<>();

    static {
        PLACES.put("Lahore, Pakistan", new double[]{31.5204, 74.3587});
        PLACES.put("Pakistan", new double[]{30.3753, 69.3451});
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> addresses = new ArrayList<>();
        double[] place = PLACES.get(locationName);
        if (place != null) {
            // Only latitude and longitude are set on the address.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(place[0]);
            address.setLongitude(place[1]);
            addresses.add(address);
        }
        return addresses;
    }
}
