/*
 * Reads each phone-number row of the contacts provider once permission allows. The rows become
 * name-and-number ContactModels, sorted by display name, in the list the adapter shows.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.BaseAdapter;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter.ContactsAdapter;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.ContactModel;

import java.util.ArrayList;

/**
 * The phone's contacts, searched by name or number. They are read once READ_CONTACTS is granted.
 */
public class ContactsFrag extends SearchListFrag {
    /**
     * Shared with the adapter, so readRows only appends to it and notifies.
     */
    ArrayList<ContactModel> list;
    ContactsAdapter adapter;

    @Override
    BaseAdapter createAdapter() {
        list = new ArrayList<>();
        adapter = new ContactsAdapter(getActivity(), list);
        return adapter;
    }

    @Override
    void filter(String text) {
        adapter.filter(text);
    }

    @Override
    String permission() {
        return Manifest.permission.READ_CONTACTS;
    }

    @Override
    void readRows() {
        // Phone rows are one per number, so a contact with two numbers appears twice. Columns 0
        // and 1 are the name and number read below.
        Cursor cursor = getActivity().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // Without a cursor the list stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ContactModel model = new ContactModel();
            model.setName(cursor.getString(0));
            model.setNumber(cursor.getString(1));
            list.add(model);
        }
        cursor.close();
        // Tells the adapter that its list grew, so the view redraws.
        adapter.notifyDataSetChanged();
    }
}
