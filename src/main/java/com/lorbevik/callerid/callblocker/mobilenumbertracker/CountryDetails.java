package com.lorbevik.callerid.callblocker.mobilenumbertracker;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Every country's calling code (digits, no '+') and its name, in two parallel arrays of the same
 * length and order. Built once from libphonenumber's supported regions, sorted by code; where
 * countries share a code, the main one (such as the United States for 1) comes first, so that a
 * number's prefix finds it first.
 */
public class CountryDetails {
    private static final String[] code;
    private static final String[] country;

    static {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        List<String> regions = new ArrayList<>(phoneUtil.getSupportedRegions());
        // Codes sort as numbers, not text, so 7 comes before 20. Each region that is the main
        // region for its code compares as false, so it sorts before the others that share the
        // code. Any remaining ties go by display name.
        regions.sort(Comparator.<String>comparingInt(phoneUtil::getCountryCodeForRegion)
                .thenComparing(region -> !region.equals(
                        phoneUtil.getRegionCodeForCountryCode(phoneUtil.getCountryCodeForRegion(region))))
                .thenComparing(region -> new Locale("", region).getDisplayCountry()));
        code = new String[regions.size()];
        country = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            code[i] = String.valueOf(phoneUtil.getCountryCodeForRegion(regions.get(i)));
            // Names, and so the tie-break above, follow the device's default locale when the class
            // first loads.
            country[i] = new Locale("", regions.get(i)).getDisplayCountry();
        }
    }

    public static String[] getCode() {
        return code;
    }

    public static String[] getCountry() {
        return country;
    }
}
