/*
 * Lists house-viewing parties with one row holder, and keeps the listeners passed at construction
 * so it can hand them to each row as it is created.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.LookHousePartyViewHolder;
import com.galvilor.android.model.LookHouseParty;

public class LookHousePartyAdapter extends RecyclerArrayAdapter<LookHouseParty> {
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private View.OnClickListener mClickListener;

    /**
     * Leaves both listeners null.
     */
    public LookHousePartyAdapter(Context context) {
        super(context);
    }

    public LookHousePartyAdapter(Context context, CompoundButton.OnCheckedChangeListener checkedChangeListener,
                      View.OnClickListener callPhoneListener) {
        super(context);
        this.mCheckedChangeListener = checkedChangeListener;
        this.mClickListener = callPhoneListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same holder and only the check listener; with the one-argument
        // constructor that listener is null.
        return new LookHousePartyViewHolder(parent, this.mCheckedChangeListener);
    }
}
