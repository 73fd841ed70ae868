// A small stand-in for the EasyRecyclerView library, written for this app: a RecyclerView inside a
// pull-to-refresh layout, with an empty view (app:layout_empty) shown while the adapter has no items.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.swipe.SwipeRefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private View mEmptyView;
    /** Set by setAdapterWithProgress: the empty view waits for the adapter's first change. */
    private boolean mWaiting;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWaiting = false;
            updateEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        int emptyLayout = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
        a.recycle();
        mSwipe = new SwipeRefreshLayout(context);
        addView(mSwipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mRecycler = new RecyclerView(context);
        mSwipe.addView(mRecycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (emptyLayout != 0) {
            mEmptyView = LayoutInflater.from(context).inflate(emptyLayout, mSwipe, false);
            mEmptyView.setVisibility(GONE);
            mSwipe.addView(mEmptyView);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter, false);
    }

    /** Like setAdapter, but the empty view stays hidden until the adapter first reports data. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        // No progress view is shown while waiting, unlike the library, which shows the view given
        // by its layout_progress attribute.
        attach(adapter, true);
    }

    private void attach(RecyclerView.Adapter adapter, boolean waiting) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mObserver);
        mRecycler.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        mWaiting = waiting;
        updateEmpty();
    }

    private void updateEmpty() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (mEmptyView == null || adapter == null) return;
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
        boolean empty = !mWaiting && count == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mRecycler.setVisibility(empty ? GONE : VISIBLE);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipe.setOnRefreshListener(listener);
    }
}
