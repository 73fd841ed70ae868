/*
 * Holds the home list's empty item type: it inflates a fixed layout, and setData binds nothing
 * from the IndexItem.
 */
package com.galvilor.android.adapter.viewholder;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.IndexItem;

public class HomeViewTypeEmptyViewHolder extends BaseViewHolder<IndexItem> {

    public HomeViewTypeEmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_home_type_empty);
    }

    @Override
    public void setData(IndexItem data) {

    }
}
