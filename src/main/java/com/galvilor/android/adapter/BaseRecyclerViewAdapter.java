/*
 * Base for RecyclerView adapters that hold a lazily created item list, with an optional footer row
 * for paging. Subclasses supply the row layout id and convert, which fills a RecyclerViewHolder
 * for one item. onCreateViewHolder inflates either that layout or the footer layout, according to
 * getItemViewType. The add, remove and clear methods change the list and send the matching notify
 * call. Items and the footer share one index space: with paging on, the last position is the
 * footer.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.R;
import com.galvilor.android.app.RecyclerViewHolder;
import com.galvilor.android.interfaces.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<ItemDataType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "BaseRecyclerViewAdapter";

    /**
     * Stays null until the first add. Counting methods treat null as empty, so no footer row
     * appears either, even with paging on.
     */
    private List<ItemDataType> mData;

    private Context mContext;

    /**
     * When true, getItemCount reports one extra row for the footer.
     */
    private boolean mIsSupportPaging;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private OnRecyclerViewItemClickListener mOnItemLongClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public BaseRecyclerViewAdapter(Context context, boolean isSupportPaging) {
        this.mContext = context;
        this.mIsSupportPaging = isSupportPaging;
        this.mInflater = LayoutInflater.from(context);
    }

    public abstract int getItemLayoutId();

    public abstract void convert(RecyclerViewHolder holder, ItemDataType itemDataType, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only item rows are RecyclerViewHolder instances; the footer holder is a plain
        // ViewHolder, so it gets no listeners and no convert call.
        if (viewHolder instanceof RecyclerViewHolder) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, as rows below a removed one move up.
                    int position = viewHolder.getAdapterPosition();

                    // Clicks on a row whose item is null are ignored.
                    if (mData == null || mData.get(position) == null) {
                        return;
                    }

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true only when a listener took the long click; otherwise false lets
                    // the view's default handling run.
                    int position = viewHolder.getAdapterPosition();
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemClick(v, position);
                        return true;
                    }
                    return false;
                }
            });

            // convert gets the position at bind time; click handlers read the current position
            // again when they fire.
            ItemDataType itemDataType = mData.get(position);
            convert((RecyclerViewHolder) viewHolder, itemDataType, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent without attaching it, so RecyclerView adds it
        // itself.
        if (viewType == VIEW_TYPE_ITEM) {  //加载正常的Item View
            return RecyclerViewHolder.getViewHolder(mInflater.from(mContext).inflate(getItemLayoutId(), viewGroup, false));
        }
        // The footer view is replaced each time a footer holder is created, so getFooterView
        // returns the most recent one.
        mFooterView = mInflater.inflate(R.layout.view_more, viewGroup, false);
        return new RecyclerView.ViewHolder(mFooterView) {};
    }

    //底部View
    private View mFooterView;

    public View getFooterView() {
        return mFooterView;
    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        // For example, 10 items with paging on give 11 rows; without paging they give 10.
        return mIsSupportPaging ? mData.size() + 1 : mData.size();
    }

    /**
     * Counts data items only, never the footer row.
     */
    public int getDataSize() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    private static final int VIEW_TYPE_ITEM = 0;  //普通Item View
    private static final int VIEW_TYPE_FOOTER = 1;  //底部View

    @Override
    public int getItemViewType(int position) {
        if (mIsSupportPaging) {
            // With 10 items getItemCount is 11, so position 10 satisfies 10 + 1 == 11 and becomes
            // the footer.
            if (position + 1 == getItemCount()) { //最后一个item设置为footerView
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_ITEM;
            }
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void addItem(ItemDataType item) {
        if (item == null) {
            Log.i(TAG, "addItem: item == null");
        }
        checkListNull();
        mData.add(item);
        // After the add, the new item sits at size - 1; with 4 items before, that is index 4.
        notifyItemInserted(mData.size() - 1);
    }

    public void addItemAtPosition(int position, ItemDataType item) {
        if (item == null) {
            Log.i(TAG, "addItemAtPosition: item == null");
        }
        if (position < 0) {
            Log.i(TAG, "addItemAtPosition: position < 0");
        }
        checkListNull();
        mData.add(position, item);
        // Refreshes everything, since every row after the insertion point moves down by one.
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a negative position, a missing list or a position at or
     * past the end.
     */
    public ItemDataType getItemAtPosition(int position) {
        if (position < 0) {
            Log.i(TAG, "getItemAtPosition: position < 0");
            return null;
        }
        if (mData == null) {
            Log.i(TAG, "getItemAtPosition: mDatas == null");
            return null;
        }
        if (position >= mData.size()) {
            Log.i(TAG, "getItemAtPosition: position > mDatas.size()");
            return null;
        }
        return mData.get(position);
    }

    public void removeItemAtPosition(int position) {
        if (mData == null || mData.isEmpty()) {
            Log.i(TAG, "removeItemAtPosition: mDatas == null || mDatas.isEmpty()");
            return;
        }

        if (position < 0) {
            Log.i(TAG, "removeItemAtPosition: position < 0");
        }
        // Removes by index through List.remove(int) and notifies only that single position.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // An empty or missing list returns without any notify call.
        if (mData == null || mData.isEmpty()) {
            Log.i(TAG, "clear: mDatas == null || mDatas.isEmpty()");
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    /**
     * A null argument is treated as an empty list. If the list was empty, the whole list is
     * refreshed. Otherwise, with 5 existing items and 3 new ones, the range starting at 5 with
     * count 3 is notified.
     */
    public void addItems(List<ItemDataType> items) {
        if (items == null) {
            Log.i(TAG, "addItems: items == null");
            items = new ArrayList<ItemDataType>();
        }
        checkListNull();
        int startIndex = mData.size();
        mData.addAll(items);
        if(startIndex == 0){
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startIndex, items.size());
        }
    }

    /**
     * Returns the backing list itself, so changes made through it send no notify calls.
     */
    public List<ItemDataType> getData() {
        return mData;
    }

    /**
     * Creates the list on demand; every add method calls this first.
     */
    private void checkListNull() {
        if (mData == null) {
            mData = new ArrayList<ItemDataType>();
        }
    }

    /**
     * Gets theme context
     */
    protected Context getContext() {
        return mContext;
    }
}
