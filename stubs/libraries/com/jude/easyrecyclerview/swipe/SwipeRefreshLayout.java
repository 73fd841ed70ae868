// A small stand-in for the EasyRecyclerView library's SwipeRefreshLayout, written for this app:
// a FrameLayout that calls its listener when its content is pulled down from the top.
package com.jude.easyrecyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int mTouchSlop;
    private final float mTrigger;
    private OnRefreshListener mListener;
    private float mStartY;
    private boolean mDragging;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mListener == null || canChildScrollUp()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartY = e.getY();
            mDragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - mStartY > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mListener == null) return super.onTouchEvent(e);
        float pulled = Math.max(0, (e.getY() - mStartY) / 2);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Slides the content itself down by half the drag, where the library leaves the
                // content in place and pulls down a spinner; on release the content snaps back
                // here and no refreshing state is kept.
                offsetChildren(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetChildren(0);
                mDragging = false;
                if (e.getActionMasked() == MotionEvent.ACTION_UP && pulled > mTrigger) mListener.onRefresh();
                break;
        }
        return true;
    }

    private void offsetChildren(float y) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(y);
    }
}
