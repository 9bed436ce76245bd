/*
 * Backs a ListView of ISD entries that pair a name with a code, and narrows the list in one of two
 * ways. filterNames keeps entries whose name contains the query. filterCodes keeps entries whose
 * code equals the query exactly. Both rebuild mList, which is the caller's own list and the one
 * the view shows, from tempList, a full copy taken at construction. Switching between the two
 * filters therefore always starts from the full set.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.IsdModel;

import java.util.ArrayList;
import java.util.Locale;

public class IsdAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private ArrayList<IsdModel> mList;
    /**
     * Unfiltered copy. Both filter methods read from it and add to it only when it is empty.
     */
    private ArrayList<IsdModel> tempList;

    public IsdAdapter(Context context, ArrayList<IsdModel> list) {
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
        // Inflates and builds a holder only for a new view. A recycled view brings its holder in
        // the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.isd_item, null);
            holder = new CompleteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompleteListViewHolder) convertView.getTag();
        }
        IsdModel bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.code.setText(bean.getCode());

        return convertView;
    }

    /**
     * Substring match on the lowercased name. Example: "ind" keeps every entry whose name contains
     * those letters. An empty query restores the full list.
     */
    public void filterNames(String charText) {
        charText = charText.toLowerCase(Locale.ENGLISH);
        if (tempList.size() == 0) {
            tempList.addAll(mList);
        }
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(tempList);
        } else {
            for (IsdModel model : tempList) {
                if (model.getName().toLowerCase(Locale.ENGLISH).contains(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Whole-string match, not substring: the code must equal the query after lowercasing, so a
     * partial code finds nothing. Example: with codes 91 and 9, the query 9 keeps only the entry
     * whose code is 9.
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
            for (IsdModel model : tempList) {
                if (model.getCode().toLowerCase(Locale.getDefault()).equals(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the two text views of an isd_item row so getView can bind without further lookups.
     */
    static class CompleteListViewHolder {
        public TextView name;
        public TextView code;

        public CompleteListViewHolder(View base) {
            this.name = base.findViewById(R.id.name);
            this.code = base.findViewById(R.id.code);
        }
    }
}
