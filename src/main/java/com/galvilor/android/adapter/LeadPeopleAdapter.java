/*
 * Lists lead people with a single row layout, so every item, whatever its position, is bound
 * through the same holder type.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.LeadPeopleViewHolder;
import com.galvilor.android.model.LeadPeople;

public class LeadPeopleAdapter extends RecyclerArrayAdapter<LeadPeople> {
    public LeadPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // No view type is chosen per item, so viewType is not consulted here.
        return new LeadPeopleViewHolder(parent);
    }
}
