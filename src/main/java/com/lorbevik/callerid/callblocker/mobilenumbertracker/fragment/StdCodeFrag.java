package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

/**
 * The same STD code rows as StdCityFrag, searched by exact code.
 */
public class StdCodeFrag extends StdCityFrag {

    /**
     * Keeps the parent's adapter and rows and changes only the searched field, to the code.
     */
    @Override
    void filter(String text) {
        adapter.filterCodes(text);
    }
}
