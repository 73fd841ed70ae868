/*
 * Customer list adapter with two kinds of row. Customers whose item type is ITEM_TYPE_SELECT use
 * view type 1 and CustomerSelectViewHolder1, all others view type 0 and CustomerViewHolder1. Both
 * holders get the same checked-change and click listeners, which stay null with the context-only
 * constructor.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.CustomerSelectViewHolder1;
import com.galvilor.android.adapter.viewholder.CustomerViewHolder1;
import com.galvilor.android.model.Customer;

public class CustomerAdapter extends RecyclerArrayAdapter<Customer> {

    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

    private View.OnClickListener mClickListener;

    public CustomerAdapter(Context context) {
        super(context);
    }

    public CustomerAdapter(Context context, CompoundButton.OnCheckedChangeListener listener, View.OnClickListener clickListener) {
        super(context);

        this.mCheckedChangeListener = listener;

        this.mClickListener = clickListener;
    }

    @Override
    public int getViewType(int position) {
        // Folds the model's item types into 0 or 1, so any type other than ITEM_TYPE_SELECT gets
        // the plain holder.
        int type = getItem(position).getItemType();
        if (type == Customer.ITEM_TYPE_SELECT) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CustomerViewHolder1(parent, mCheckedChangeListener, mClickListener);
        } else {
            return new CustomerSelectViewHolder1(parent, mCheckedChangeListener, mClickListener);
        }
    }
}
