/*
 * Lists open orders with one row layout, so every item in the array, whatever its position, is
 * bound by the same holder type.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.OpenOrderViewHolder;
import com.galvilor.android.model.OpenOrder;

public class OpenOrderAdapter extends RecyclerArrayAdapter<OpenOrder> {
    public OpenOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not consulted; one holder serves all rows.
        return new OpenOrderViewHolder(parent);
    }
}
