// A small stand-in for the EasyRecyclerView library's BaseViewHolder, written for this app.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Inflates the row here, so subclass field initialisers can already call $(id). */
    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The item's index in the adapter's data (the adapter has no header rows). */
    public int getDataPosition() {
        return getAdapterPosition();
    }

    public void setData(M data) {
    }
}
