/*
 * Adapter for ClosedOrder lists that makes a CloseOrderViewHolder for every row, whatever the view
 * type, and leaves binding to that holder.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.CloseOrderViewHolder;
import com.galvilor.android.model.ClosedOrder;

public class CloseOrderAdapter extends RecyclerArrayAdapter<ClosedOrder> {

    public CloseOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CloseOrderViewHolder(parent);
    }
}
