/*
 * Backs a ListView of call-log entries and opens the ContactDetails screen for a row when its info
 * icon is tapped. Each row shows a name, country and date, plus one of three direction icons. The
 * adapter keeps two lists: mList is the very list the caller passed in and is what the view shows,
 * while tempList is a separate copy of the full set taken at construction. filter rebuilds mList
 * from tempList by a substring match on phone or name and then notifies the view. getCount,
 * getItem and getView all read mList, so they see only the filtered rows. Row views are recycled
 * through a holder kept in the view's tag.
 */
package com.lorbevik.callerid.callblocker.mobilenumbertracker.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevik.callerid.callblocker.mobilenumbertracker.R;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.activity.ContactDetails;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.model.CallLogsModel;
import com.lorbevik.callerid.callblocker.mobilenumbertracker.util.Constants;

import java.util.ArrayList;
import java.util.Locale;

public class CallLogsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    /**
     * Displayed rows. This is the same object as the constructor's list, so filter clears and
     * refills the caller's list too.
     */
    private ArrayList<CallLogsModel> mList;
    /**
     * Full, unfiltered copy that every filter pass reads from.
     */
    private ArrayList<CallLogsModel> tempList;

    public CallLogsAdapter(Context context, ArrayList<CallLogsModel> list) {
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
        // The id is just the position, so the same entry gets a different id after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CompleteListViewHolder holder;
        // Only a new row view is inflated and given a holder. A recycled view already carries its
        // holder in the tag, which skips the findViewById lookups and icon tinting.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.call_logs_item, null);
            holder = new CompleteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompleteListViewHolder) convertView.getTag();
        }
        CallLogsModel bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.country.setText(bean.getCountry());
        holder.date.setText(bean.getDate());
        // The type is compared without regard to case, and each of the three known types shows
        // exactly one icon. Any other value leaves the three icons as this recycled view last had
        // them.
        if (bean.getType().equalsIgnoreCase("INCOMING")) {
            holder.incoming.setVisibility(View.VISIBLE);
            holder.outgoing.setVisibility(View.GONE);
            holder.missed.setVisibility(View.GONE);
        } else if (bean.getType().equalsIgnoreCase("OUTGOING")) {
            holder.incoming.setVisibility(View.GONE);
            holder.outgoing.setVisibility(View.VISIBLE);
            holder.missed.setVisibility(View.GONE);
        } else if (bean.getType().equalsIgnoreCase("MISSED")) {
            holder.incoming.setVisibility(View.GONE);
            holder.outgoing.setVisibility(View.GONE);
            holder.missed.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind so the captured position matches the row now shown.
        // The click reads mList at that moment, so it sends the entry at that index of the current
        // filtered list. putExtra only accepts a Serializable or Parcelable model here.
        holder.about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.clickEffect(v);
                Intent intent = new Intent(mContext, ContactDetails.class);
                intent.putExtra("call_log", mList.get(position));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Example: tempList holds Anna with phone 555 and Ben with phone 123. filter("5") keeps only
     * Anna, and filter("") restores both. The query is lowercased before matching.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.ENGLISH);
        // Reloads the master copy from mList when it is empty, which covers an adapter built from
        // an empty list that the caller filled afterwards.
        if (tempList.size() == 0) {
            tempList.addAll(mList);
        }
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(tempList);
        } else {
            // Phone is tested before name. Because the name test is an else-if, a model matching
            // both is added only once.
            for (CallLogsModel model : tempList) {
                if (model.getPhone().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mList.add(model);
                } else if (model.getName().toLowerCase(Locale.ENGLISH).contains(charText)) {
                    mList.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views so getView need not look them up again. The four icons are tinted
     * once, when the row view is first created.
     */
    static class CompleteListViewHolder {
        public TextView name;
        public TextView country;
        public TextView date;
        public ImageView about;
        public ImageView incoming;
        public ImageView outgoing;
        public ImageView missed;

        public CompleteListViewHolder(View base) {
            this.name = base.findViewById(R.id.name);
            this.country = base.findViewById(R.id.country);
            this.date = base.findViewById(R.id.date);
            this.about = base.findViewById(R.id.about);
            this.incoming = base.findViewById(R.id.incoming);
            this.outgoing = base.findViewById(R.id.outgoing);
            this.missed = base.findViewById(R.id.missed);
            DrawableCompat.setTint(this.about.getDrawable(), ContextCompat.getColor(base.getContext(), R.color.blue));
            DrawableCompat.setTint(this.incoming.getDrawable(), ContextCompat.getColor(base.getContext(), R.color.red));
            DrawableCompat.setTint(this.outgoing.getDrawable(), ContextCompat.getColor(base.getContext(), R.color.green));
            DrawableCompat.setTint(this.missed.getDrawable(), ContextCompat.getColor(base.getContext(), R.color.orange));
        }
    }
}
