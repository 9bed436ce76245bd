/*
 * Groups unrelated static helpers: a brief fade for tapped views, a country lookup for a phone
 * number by its dialing prefix or the SIM, a geocoder lookup of a place name's coordinates, and a
 * loader that turns the bundled std_codes.xls sheet into StdModel rows. The methods share no state
 * and take what they need, such as a Context, as arguments.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.CountryDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.StdModel;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class Constants {

    public static void clickEffect(final View view){
        // The view drops to half opacity and is restored 100 ms later; the no-argument Handler
        // posts to the calling thread's Looper, so this must be called from a thread that has one,
        // such as the UI thread.
        view.setAlpha(0.5f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(1f);
            }
        },100);
    }

    public static String getCountryName(Context mContext, String phoneNumber) {
        String callingCode;
        String[] codes = CountryDetails.getCode();
        String[] countries = CountryDetails.getCountry();
        // Codes are tried in array order and the first match wins for both the "+" and "00" forms;
        // if code "4" came before "44", "+44..." would resolve to the country of "4".
        for (int i = 0; i < codes.length; i++) {
            callingCode = codes[i];
            if (phoneNumber.startsWith("+" + callingCode)) {
                return countries[i];
            } else if (phoneNumber.startsWith("00" + callingCode)) {
                return countries[i];
            }
        }
        // A local number without an international prefix belongs to the SIM's country
        if (phoneNumber.startsWith("0")) {
            TelephonyManager tm =
                    (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // With no SIM country (a missing or empty ISO code) the number stays "Unknown".
            String countryCodeValue = tm.getSimCountryIso();
            if (countryCodeValue != null && !countryCodeValue.isEmpty()) {
                Locale locale = new Locale("", countryCodeValue);
                return locale.getDisplayCountry();
            }
        }
        return "Unknown";
    }

    public static LatLng getCountryLatLng(Context mContext, String strAddress) {

        Geocoder coder = new Geocoder(mContext);
        List<Address> address;
        LatLng latLng = null;

        try {
            // Up to 5 matches are requested, but only the first is used.
            address = coder.getFromLocationName(strAddress, 5);

            if (address == null) {
                return null;
            }
            // An empty result list makes get(0) throw, and the catch turns that into the toast and
            // a null return.
            Address location = address.get(0);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            latLng =  new LatLng(latitude, longitude);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Unable to find location!", Toast.LENGTH_SHORT).show();
        }
        return latLng;
    }

    /**
     * This reads rows from assets/std_codes.xls, where column 0 is the code, 2 the city and 3 the
     * country.
     */
    public static ArrayList<StdModel> readStdCodes(Context context) {
        ArrayList<StdModel> models = new ArrayList<>();
        try {
            InputStream inputWorkbook = context.getAssets().open("std_codes.xls");
            Workbook w = Workbook.getWorkbook(inputWorkbook);

            Sheet sheet = w.getSheet(0);
            for (int a = 0; a < sheet.getRows(); a++) {
                StdModel modelRead = new StdModel();
                Cell code = sheet.getCell(0, a);
                modelRead.setCode(code.getContents().replace(" ", ""));

                // Rows whose code column is blank are skipped; every other row is kept, so a
                // header row with text in column 0 would become a model.
                if (modelRead.getCode() == null || modelRead.getCode().isEmpty()) {
                    continue;
                } else {
                    Cell city = sheet.getCell(2, a);
                    modelRead.setCity(city.getContents());

                    Cell country = sheet.getCell(3, a);
                    modelRead.setCountry(country.getContents());

                    models.add(modelRead);
                }

            }
        } catch (IOException e)
        {
            // On a read or spreadsheet-format error, the rows gathered so far are returned, which
            // is an empty list if the file could not be opened or parsed.
            e.printStackTrace();
        } catch (BiffException e)
        {
            e.printStackTrace();
        }
        return models;
    }
}
