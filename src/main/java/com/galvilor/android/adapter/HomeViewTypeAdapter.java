/*
 * Picks a row holder for each home-list item from the item's numeric type. Items of type 10000 get
 * a dedicated holder, and every other type falls back to an empty holder.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvilor.android.adapter.viewholder.HomeViewType10000ViewHolder;
import com.galvilor.android.adapter.viewholder.HomeViewTypeEmptyViewHolder;
import com.galvilor.android.model.IndexItem;

public class HomeViewTypeAdapter extends RecyclerArrayAdapter<IndexItem> {
    private static final int VIEW_TYPE_10000 = 0;

    private FragmentManager fragmentManager;
    private boolean isHome;

    public HomeViewTypeAdapter(Context context, FragmentManager fragmentManager, boolean isHome) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.isHome = isHome;
    }

    @Override
    public int getViewType(int position) {
        long type = getItem(position).getType();
        if (type == 10000L) {
            return VIEW_TYPE_10000;
        }
        // Any other type, such as 20000, returns -1, which OnCreateViewHolder turns into the empty
        // holder.
        return -1;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 builds the 10000 holder; -1 or any other value builds the empty one.
        if (viewType == VIEW_TYPE_10000) {
            return new HomeViewType10000ViewHolder(parent);
        }
        return new HomeViewTypeEmptyViewHolder(parent);
    }

}
