/*
 * Backs a ListView of STD entries showing code, city and country, with two filters. filterNames
 * keeps entries whose city contains the query. filterCodes keeps entries whose code equals the
 * query exactly. Both clear mList, which is the caller's own list and the one displayed, refill it
 * from tempList, a copy of the full set made at construction, and then notify the view. The
 * country is shown but never searched.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.StdModel;

import java.util.ArrayList;
import java.util.Locale;

public class StdAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Displayed rows, shared with the caller, so every filter pass changes the caller's list.
     */
    private ArrayList<StdModel> mList;
    /**
     * Master copy. The filters read it and add to it only when it is empty.
     */
    private ArrayList<StdModel> tempList;

    public StdAdapter(Context context, ArrayList<StdModel> list) {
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
        // A new view is inflated and gets a holder. A recycled view reuses the holder kept in its
        // tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.std_item, null);
            holder = new CompleteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompleteListViewHolder) convertView.getTag();
        }
        StdModel bean = mList.get(position);
        holder.code.setText(bean.getCode());
        holder.city.setText(bean.getCity());
        holder.country.setText(bean.getCountry());

        return convertView;
    }

    /**
     * This filters on city only. Example: "ban" keeps any entry whose lowercased city contains
     * "ban". An empty query shows all entries again.
     */
    public void filterNames(String charText) {
        charText = charText.toLowerCase(Locale.ENGLISH);
        // Refills the master copy when it is empty, covering a list that was empty at construction
        // and filled later.
        if (tempList.size() == 0) {
            tempList.addAll(mList);
        }
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(tempList);
        } else {
            for (StdModel model : tempList) {
                if (model.getCity().toLowerCase(Locale.ENGLISH).contains(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Exact match after lowercasing. Example: with codes 22 and 226, the query 22 keeps only the
     * first. Typing part of a code shows nothing until the full code is entered.
     */
    public void filterCodes(String charText) {
        charText = charText.toLowerCase(Locale.ENGLISH);
        if (tempList.size() == 0) {
            tempList.addAll(mList);
        }
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(tempList);
        } else {
            for (StdModel model : tempList) {
                if (model.getCode().toLowerCase(Locale.getDefault()).equals(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the three text views of an std_item row so rebinding skips findViewById.
     */
    static class CompleteListViewHolder {
        public TextView code;
        public TextView city;
        public TextView country;

        public CompleteListViewHolder(View base) {
            this.code = base.findViewById(R.id.code);
            this.city = base.findViewById(R.id.city);
            this.country = base.findViewById(R.id.country);
        }
    }
}
