/*
 * Adapter for FillCustomer rows that builds each one as a FillCustomerViewHolder with the
 * checked-change listener, which is null when only the context constructor is used.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.FillCustomerViewHolder;
import com.galvilor.android.model.FillCustomer;

public class FillCustomerAdapter extends RecyclerArrayAdapter<FillCustomer> {

    /**
     * Package-private and passed unchanged to every holder created.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    public FillCustomerAdapter(Context context) {
        super(context);
    }

    public FillCustomerAdapter(Context context, CompoundButton.OnCheckedChangeListener listener) {
        super(context);
        this.mCheckedChangeListener=listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FillCustomerViewHolder(parent,mCheckedChangeListener);
    }
}
