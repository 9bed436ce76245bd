/*
 * Picks one of three pager adapters from the launcher's "pager" extra and hands it to the
 * ViewPager, which creates the pages from it.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.BlockerPagerAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.IsdPagerAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.StdPagerAdapter;

/**
 * Shows the pages of the pager adapter that the intent's "pager" extra names: "isd", "std" or
 * "blocker", with a tab strip over them.
 */
public class PagerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);

        String pager = getIntent().getStringExtra("pager");
        FragmentPagerAdapter adapter;
        // Calling equals on the literal keeps a missing extra (null) from throwing; null then
        // falls through to the blocker pages.
        if ("isd".equals(pager)) {
            adapter = new IsdPagerAdapter(this, getSupportFragmentManager());
        }
        else if ("std".equals(pager)) {
            adapter = new StdPagerAdapter(this, getSupportFragmentManager());
        }
        else {
            adapter = new BlockerPagerAdapter(this, getSupportFragmentManager());
        }
        ((ViewPager) findViewById(R.id.pager)).setAdapter(adapter);
    }
}
