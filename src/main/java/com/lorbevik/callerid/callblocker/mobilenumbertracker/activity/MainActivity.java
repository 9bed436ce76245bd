/*
 * Routes each launcher button to its screen: the caller locator button opens CallerLocator
 * directly, and the other three open PagerActivity with a "pager" extra that picks which set of
 * pages it shows.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.Constants;

/**
 * The launcher: opens the caller locator, or the pager screen with the ISD finder, the STD finder
 * or the contacts and call logs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void open(View view) {
        Constants.clickEffect(view);
        // PagerActivity is the default, so a view whose id matches no case still opens it with no
        // extra, which PagerActivity shows as the blocker pages.
        Intent intent = new Intent(this, PagerActivity.class);
        switch (view.getId()) {
            case R.id.callerLocator:
                // Replaces the default intent, so this target gets no "pager" extra.
                intent = new Intent(this, CallerLocator.class);
                break;
            case R.id.isdCodes:
                intent.putExtra("pager", "isd");
                break;
            case R.id.stdCodes:
                intent.putExtra("pager", "std");
                break;
            case R.id.contactsAndCallLogs:
                intent.putExtra("pager", "blocker");
                break;
        }
        startActivity(intent);
    }
}
