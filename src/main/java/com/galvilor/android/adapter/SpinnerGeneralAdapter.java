/*
 * Feeds a spinner from a list of strings. The closed view shows the selected string with a
 * down-arrow icon on its right, and the drop-down shows each string as a plain label. The arrow's
 * look depends on a focus flag the caller sets, which is read each time a closed view is built.
 */
package com.galvilor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.views.DrawableCenterTextView;

import java.util.List;

public class SpinnerGeneralAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<String> list;
    private Context context;
    /**
     * Starts false; when true, getView picks the highlighted arrow.
     */
    private boolean isFocus;

    public SpinnerGeneralAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        isFocus = false;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * Only stores the flag; the new arrow appears the next time getView runs.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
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
        // Items have no ids of their own, so the id is the position.
        return position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused, so each returned view
        // gets the arrow for the current focus flag.
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_text_icon, null);
        DrawableCenterTextView textView = view.findViewById(R.id.textinfo);
        Object item = getItem(position);
        textView.setText(item.toString());
        Drawable drawable = isFocus ? context.getResources().getDrawable(R.mipmap.icon_spin_arror_down_highted)
                : context.getResources().getDrawable(R.mipmap.icon_spin_arror_down_normal);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return view;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_item_dropdown_view, null);
        TextView tv = view.findViewById(R.id.spinner_item_label);
        Object item = getItem(position);
        tv.setText(item.toString());
        return view;
    }
}
