/*
 * Loads the STD rows once, through Constants.readStdCodes, when the adapter is built, and sends
 * search text to the adapter's city filter.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import android.widget.BaseAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.StdAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.Constants;

/**
 * The STD code rows of assets/std_codes.xls, searched by city.
 */
public class StdCityFrag extends SearchListFrag {
    /**
     * StdCodeFrag reuses this adapter for its code filter.
     */
    StdAdapter adapter;

    @Override
    BaseAdapter createAdapter() {
        adapter = new StdAdapter(getActivity(), Constants.readStdCodes(getActivity()));
        return adapter;
    }

    @Override
    void filter(String text) {
        adapter.filterNames(text);
    }
}
