/*
 * Builds one IsdModel per entry of CountryDetails' parallel arrays and shows them through an
 * IsdAdapter filtered by country name.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import android.widget.BaseAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.CountryDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.IsdAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.IsdModel;

import java.util.ArrayList;

/**
 * Every country with its ISD code, searched by country name.
 */
public class IsdCountryFrag extends SearchListFrag {
    /**
     * Kept as a field so that filter, and IsdCodeFrag's override, can reach it.
     */
    IsdAdapter adapter;

    @Override
    BaseAdapter createAdapter() {
        ArrayList<IsdModel> list = new ArrayList<>();
        String[] contCode = CountryDetails.getCode();
        String[] contName = CountryDetails.getCountry();
        // The two arrays share index order, so entry a pairs a code with its country.
        for (int a = 0; a < contCode.length; a++) {
            IsdModel model = new IsdModel();
            model.setName(contName[a]);
            // Codes are stored as bare digits, so 92 is shown as +92.
            model.setCode("+" + contCode[a]);
            list.add(model);
        }
        adapter = new IsdAdapter(getActivity(), list);
        return adapter;
    }

    @Override
    void filter(String text) {
        adapter.filterNames(text);
    }
}
