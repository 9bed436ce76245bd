/*
 * Queries the system call log through the content resolver once permission allows. Each row
 * becomes a CallLogsModel with a display name, country, formatted date and type label, and is
 * appended to the list the adapter shows.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import android.Manifest;
import android.database.Cursor;
import android.provider.CallLog;
import android.widget.BaseAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.CallLogsAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.CallLogsModel;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.Constants;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The call log, newest first, searched by name or number. It is read once READ_CALL_LOG is granted.
 */
public class CallLogsFrag extends SearchListFrag {
    /**
     * The same list object is handed to the adapter, so rows added by readRows appear once
     * notifyDataSetChanged runs.
     */
    ArrayList<CallLogsModel> list;
    CallLogsAdapter adapter;

    @Override
    BaseAdapter createAdapter() {
        list = new ArrayList<>();
        adapter = new CallLogsAdapter(getActivity(), list);
        return adapter;
    }

    @Override
    void filter(String text) {
        adapter.filter(text);
    }

    @Override
    String permission() {
        return Manifest.permission.READ_CALL_LOG;
    }

    @Override
    void readRows() {
        // The projection's order fixes the column indexes read below: 0 name, 1 number, 2 date, 3
        // type. Sorting by date descending puts the newest call first.
        Cursor cursor = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                        CallLog.Calls.TYPE},
                null, null, CallLog.Calls.DATE + " DESC");
        // A null cursor leaves the list empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            CallLogsModel model = new CallLogsModel();
            String number = cursor.getString(1);
            // filter reads the name, so an entry without a cached name shows its number instead.
            String name = cursor.getString(0);
            model.setName(name == null || name.isEmpty() ? number : name);
            model.setPhone(number);
            // The country comes from the number alone; in the tests, +923001234567 gives Pakistan.
            model.setCountry(Constants.getCountryName(getActivity(), number));
            model.setDate(DateFormat.getDateTimeInstance().format(new Date(cursor.getLong(2))));
            // Only incoming and outgoing calls get their own label; every other type value is
            // shown as MISSED.
            switch (cursor.getInt(3)) {
                case CallLog.Calls.INCOMING_TYPE:
                    model.setType("INCOMING");
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    model.setType("OUTGOING");
                    break;
                default:
                    model.setType("MISSED");
                    break;
            }
            list.add(model);
        }
        cursor.close();
        // The list changed behind the adapter, so the adapter must be told before the view
        // redraws.
        adapter.notifyDataSetChanged();
    }
}
