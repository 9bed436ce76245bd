package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

/**
 * The same country list as IsdCountryFrag, searched by exact ISD code.
 */
public class IsdCodeFrag extends IsdCountryFrag {

    /**
     * Keeps the parent's adapter and rows and changes only the field the search box matches.
     */
    @Override
    void filter(String text) {
        adapter.filterCodes(text);
    }
}
