/*
 * Backs a ListView of contacts that shows a name and number on each row, with a search filter over
 * both fields. mList is the caller's own list and is what the view shows. tempList is a copy of
 * the full set made at construction, and filter reads from it. filter clears mList, refills it
 * with the matches and calls notifyDataSetChanged, so getCount and getView follow the filtered
 * rows.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.ContactModel;

import java.util.ArrayList;
import java.util.Locale;

public class ContactsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Displayed rows, shared with the caller, so filtering changes the caller's list contents.
     */
    private ArrayList<ContactModel> mList;
    private ArrayList<ContactModel> tempList;

    public ContactsAdapter(Context context, ArrayList<ContactModel> list) {
        mContext = context;
        mList = list;
        tempList = new ArrayList<>();
        tempList.addAll(list);
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CompleteListViewHolder holder;
        // Only a new view is inflated and given a holder. Recycled views reuse the holder stored
        // in their tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.contact_item, null);
            holder = new CompleteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompleteListViewHolder) convertView.getTag();
        }
        ContactModel bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.number.setText(bean.getNumber());
        return convertView;
    }

    /**
     * An empty query restores every contact. Example: "jo" keeps a contact named John and any
     * contact whose number contains "jo". A contact matching on both number and name is added
     * once, because the name test is an else-if.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.ENGLISH);
        // Refills the master copy from mList only when it is empty, as happens when the adapter
        // was built from an empty list that was later filled.
        if (tempList.size() == 0) {
            tempList.addAll(mList);
        }
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(tempList);
        } else {
            for (ContactModel model : tempList) {
                if (model.getNumber().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mList.add(model);
                } else if (model.getName().toLowerCase(Locale.ENGLISH).contains(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    static class CompleteListViewHolder {
        public TextView name;
        public TextView number;

        public CompleteListViewHolder(View base) {
            this.name = base.findViewById(R.id.name);
            this.number = base.findViewById(R.id.number);
        }
    }
}
