/*
 * Supplies a two-page fragment pager for STD code lookup. Page 0 is a StdCityFrag and page 1 a
 * StdCodeFrag, each created with an empty argument bundle when the pager first asks for that
 * position. getPageTitle supplies the tab labels.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.StdCityFrag;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.StdCodeFrag;

public class StdPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public StdPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 build a fragment. Other positions return null, and the count of 2
        // keeps the pager from asking for them.
        if (position == 0) {
            Bundle bundle = new Bundle();
            StdCityFrag stdCityFrag = new StdCityFrag();
            stdCityFrag.setArguments(bundle);
            return stdCityFrag;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            StdCodeFrag stdCodeFrag = new StdCodeFrag();
            stdCodeFrag.setArguments(bundle);
            return stdCodeFrag;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Find by City";
            case 1:
                return "Find by STD Code";
            // Positions past the two pages get no title.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the two positions handled by getItem and getPageTitle.
        return 2;
    }
}
