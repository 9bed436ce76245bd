package com.lorbevik.callerid.callblocker.mobilenumbertracker.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;

/**
 * A pager page: a search box above a list, whose text goes to filter as it changes. A page whose
 * rows need a permission reads them once it is granted, and asks for it only while the page is in
 * view: the pager creates both its pages at once, and a second request made while the first is
 * open would be cancelled.
 */
public abstract class SearchListFrag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createAdapter runs on every view creation, so each new view starts from a new list.
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        ((ListView) view.findViewById(R.id.list)).setAdapter(createAdapter());

        ((EditText) view.findViewById(R.id.searchBox)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        // With the permission held, rows are read now. Otherwise they arrive through
        // onRequestPermissionsResult.
        if (granted()) {
            readRows();
        }
        else {
            askWhileInView();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can set the hint before the view exists. In that case onCreateView asks
        // instead.
        if (getView() != null) {
            askWhileInView();
        }
    }

    private void askWhileInView() {
        // Only the page the user sees asks, so the two pages' requests never overlap.
        if (getUserVisibleHint() && !granted()) {
            // The result handler does not check this code. Any result delivered to this fragment
            // counts as the answer.
            requestPermissions(new String[]{permission()}, 352);
        }
    }

    private boolean granted() {
        // A page that needs no permission counts as granted, so it never asks and reads nothing.
        return permission() == null || ContextCompat.checkSelfPermission(getActivity(), permission())
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, since one permission is asked. A denial leaves the list
        // empty until the page comes into view again and asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readRows();
        }
    }

    /** The adapter over the page's rows, which may still be empty until readRows fills them. */
    abstract BaseAdapter createAdapter();

    /**
     * Receives the box's whole text after each change, including an empty string once it is
     * cleared.
     */
    abstract void filter(String text);

    /** The permission that reading the rows needs, or null. */
    String permission() {
        return null;
    }

    /** Adds the rows that need the permission to the adapter's list. */
    void readRows() {
    }
}
