// A small stand-in for the EasyRecyclerView library's RecyclerArrayAdapter, written for this app: a
// list of items plus one footer row (more / no more / error) that drives paging.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    // Footer view types, far from the ones subclasses return from getViewType.
    private static final int TYPE_MORE = Integer.MIN_VALUE;
    private static final int TYPE_NO_MORE = Integer.MIN_VALUE + 1;
    private static final int TYPE_ERROR = Integer.MIN_VALUE + 2;
    // Footer states. MORE: the next bind of the more footer asks for a page; LOADING: asked, waiting.
    private static final int NONE = 0, MORE = 1, LOADING = 2, NO_MORE = 3, ERROR = 4;

    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    private int mState = NONE;
    private int mMoreLayout, mNoMoreLayout, mErrorLayout;
    private OnLoadMoreListener mLoadMoreListener;
    private OnErrorListener mErrorListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** The number of items, without the footer row. */
    public int getCount() {
        return mObjects.size();
    }

    /** Appends a page; an empty page ends paging with the no-more footer. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        if (mState != NONE) mState = collection == null || collection.isEmpty() ? NO_MORE : MORE;
        // Redraws the whole list, where the library notifies only the inserted range of rows.
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyItemChanged(position);
    }

    public void setMore(int layout, OnLoadMoreListener listener) {
        mMoreLayout = layout;
        mLoadMoreListener = listener;
        mState = MORE;
    }

    public void setNoMore(int layout) {
        mNoMoreLayout = layout;
    }

    public void setError(int layout, OnErrorListener listener) {
        mErrorLayout = layout;
        mErrorListener = listener;
    }

    public void stopMore() {
        setState(NO_MORE);
    }

    public void pauseMore() {
        setState(ERROR);
        if (mErrorListener != null) mErrorListener.onErrorShow();
    }

    public void resumeMore() {
        setState(MORE);
    }

    private void setState(int state) {
        if (mState == NONE) return;
        mState = state;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    private int footerType() {
        if (mObjects.isEmpty()) return 0;
        switch (mState) {
            case MORE:
            case LOADING:
                return mMoreLayout != 0 ? TYPE_MORE : 0;
            case NO_MORE:
                return mNoMoreLayout != 0 ? TYPE_NO_MORE : 0;
            case ERROR:
                return mErrorLayout != 0 ? TYPE_ERROR : 0;
            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mObjects.size() ? getViewType(position) : footerType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) return new BaseViewHolder(parent, mMoreLayout);
        if (viewType == TYPE_NO_MORE) return new BaseViewHolder(parent, mNoMoreLayout);
        if (viewType == TYPE_ERROR) {
            BaseViewHolder holder = new BaseViewHolder(parent, mErrorLayout);
            holder.itemView.setOnClickListener(v -> {
                if (mErrorListener != null) mErrorListener.onErrorClick();
                else resumeMore();
            });
            return holder;
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mItemClickListener != null && position >= 0 && position < mObjects.size())
                mItemClickListener.onItemClick(position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return mItemLongClickListener != null && position >= 0 && position < mObjects.size()
                    && mItemLongClickListener.onItemLongClick(position);
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(getItem(position));
        } else if (holder.getItemViewType() == TYPE_MORE && mState == MORE && mLoadMoreListener != null) {
            // Asked after the layout pass: the listener may change the adapter at once.
            mState = LOADING;
            mHandler.post(mLoadMoreListener::onLoadMore);
        }
    }
}
