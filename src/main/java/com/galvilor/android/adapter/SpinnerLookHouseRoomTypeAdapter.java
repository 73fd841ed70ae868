/*
 * Feeds a room-type spinner from a list of strings, showing each string in a text row when closed
 * and in a drop-down row when open.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvilor.android.R;

import java.util.List;

public class SpinnerLookHouseRoomTypeAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<String> list;
    private Context context;

    public SpinnerLookHouseRoomTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives a spinner with no entries.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed row uses the customer-grade item layout; the label comes from the item's
        // toString.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customer_grade, null);
        AppCompatTextView textView = view.findViewById(R.id.textinfo);
        Object item = getItem(position);
        textView.setText(item.toString());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new drop-down row is inflated for each call rather than reusing convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_roomtype_dropdown, null);
        TextView tv = view.findViewById(R.id.spinner_item_label);
        Object item = getItem(position);
        tv.setText(item.toString());
        return view;
    }
}
