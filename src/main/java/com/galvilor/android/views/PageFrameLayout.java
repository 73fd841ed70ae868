/*
 * Builds a ViewPager in code and adds it so it fills this layout. Its adapter creates one
 * PageFragment per layout id and passes that page's position, layout id and the page count as
 * arguments. Each call to setUpViews adds another pager.
 */
package com.galvilor.android.views;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvilor.android.fragments.PageFragment;

/**
 * Hosts swipeable PageFragment pages, one per layout id, in a ViewPager it adds to itself.
 */
public class PageFrameLayout extends FrameLayout {

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpViews(FragmentManager fragmentManager, final int[] layoutIds) {
        ViewPager viewPager = new ViewPager(getContext());
        // The pager needs an id: its adapter tags the page fragments with it.
        viewPager.setId(View.generateViewId());
        // With this behaviour, only the page being shown reaches the resumed state.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // This runs only when the fragment manager holds no fragment for this position, so
                // the arguments are how a new page learns its layout. A fragment the manager
                // restores keeps its saved arguments.
                Bundle args = new Bundle();
                args.putInt("index", position);
                args.putInt("layoutId", layoutIds[position]);
                args.putInt("count", layoutIds.length);
                PageFragment fragment = new PageFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // An empty array gives a pager with no pages.
                return layoutIds.length;
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
