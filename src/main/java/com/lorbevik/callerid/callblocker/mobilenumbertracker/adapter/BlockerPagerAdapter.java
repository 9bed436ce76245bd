/*
 * Supplies a two-page fragment pager: page 0 is a ContactsFrag and page 1 a CallLogsFrag, each
 * created new with an empty argument bundle when the pager asks for that position. Every page has
 * a null title.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.CallLogsFrag;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment.ContactsFrag;

public class BlockerPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;

    public BlockerPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    /**
     * FragmentPagerAdapter calls this only when it has no fragment for the position yet. Any
     * position other than 0 or 1 returns null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            ContactsFrag contactsFrag = new ContactsFrag();
            contactsFrag.setArguments(bundle);
            return contactsFrag;
        } else if (position == 1) {
            Bundle bundle = new Bundle();
            CallLogsFrag callLogsFrag = new CallLogsFrag();
            callLogsFrag.setArguments(bundle);
            return callLogsFrag;
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        // Must match the number of branches in getItem, or the pager would ask for a position that
        // returns null.
        return 2;
    }
}
