package com.galvilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the saved lead persons. Each entry is the name and the phone joined by a tab; the row
 * shows the name over the phone.
 */
public class GuideAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> list;

    public GuideAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        String[] parts = list.get(position).split("\t");
        ((TextView) view.findViewById(android.R.id.text1)).setText(parts[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(parts.length > 1 ? parts[1] : "");
        return view;
    }
}
