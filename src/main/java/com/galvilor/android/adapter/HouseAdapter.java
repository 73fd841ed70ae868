/*
 * Shows a list of houses with two row layouts, chosen by each house's item type, and hands the
 * listeners given at construction to the row holders it creates. Listeners the chosen constructor
 * does not set stay null and are passed on as null.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.HomeHouseViewHolder;
import com.galvilor.android.adapter.viewholder.HouseViewHolder;
import com.galvilor.android.model.House;

public class HouseAdapter extends RecyclerArrayAdapter<House> {
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    View.OnClickListener mClickListener;

    public HouseAdapter(Context context) {
        super(context);
    }

    public HouseAdapter(Context context, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        super(context);
        this.mCheckedChangeListener = checkedChangeListener;
    }

    public HouseAdapter(Context context, CompoundButton.OnCheckedChangeListener checkedChangeListener,
                 View.OnClickListener callPhoneListener) {
        super(context);
        this.mCheckedChangeListener = checkedChangeListener;
        this.mClickListener = callPhoneListener;
    }

    @Override
    public int getViewType(int position) {
        // Hot items map to view type 1; every other item type maps to 0.
        int type = getItem(position).getItemType();
        if (type == House.ITEM_TYPE_HOT) return 1;
        else return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 rows get only the check listener; type 1 rows also get the click listener passed
        // to the three-argument constructor.
        if (viewType == 0)
            return new HouseViewHolder(parent,this.mCheckedChangeListener);
        else{
            return new HomeHouseViewHolder(parent, this.mCheckedChangeListener, this.mClickListener);
        }
    }
}
