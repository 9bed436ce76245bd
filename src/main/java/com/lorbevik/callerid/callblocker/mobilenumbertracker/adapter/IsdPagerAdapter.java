/*
 * Supplies a two-page fragment pager for looking up ISD codes. Page 0 is an IsdCountryFrag and
 * page 1 an IsdCodeFrag, each built with an empty argument bundle when the pager first needs that
 * position. getPageTitle gives each page its tab label.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.IsdCodeFrag;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.IsdCountryFrag;

public class IsdPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public IsdPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 and 1 return null. The count of 2 keeps the pager from asking for
        // them.
        if (position == 0) {
            Bundle bundle = new Bundle();
            IsdCountryFrag isdCountryFrag = new IsdCountryFrag();
            isdCountryFrag.setArguments(bundle);
            return isdCountryFrag;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            IsdCodeFrag isdCodeFrag = new IsdCodeFrag();
            isdCodeFrag.setArguments(bundle);
            return isdCodeFrag;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Find by Country";
            case 1:
                return "Find by ISD Code";
            // Any position past the two pages has no title.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches in getItem and getPageTitle.
        return 2;
    }
}
