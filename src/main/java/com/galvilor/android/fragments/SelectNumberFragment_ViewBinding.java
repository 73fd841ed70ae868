/*
 * Binds SelectNumberFragment's views from the inflated root. It assigns the two button fields and
 * the five text fields, and routes clicks on both buttons to the fragment's onClick through
 * debounced listeners. unbind nulls the fields and detaches the listeners. A second unbind throws.
 */
package com.galvilor.android.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class SelectNumberFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which also marks this binding as used.
     */
    private SelectNumberFragment target;

    /**
     * Button views are kept here so that unbind can remove their click listeners.
     */
    private View decreaseView;
    private View increaseView;

    @UiThread
    public SelectNumberFragment_ViewBinding(final SelectNumberFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_decrease, "field 'mIvDecrease' and method 'onClick'");
        target.mIvDecrease = Utils.castView(view, R.id.btn_decrease, "field 'mIvDecrease'", AppCompatImageView.class);
        decreaseView = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a quick double tap
        // steps the value only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_increase, "field 'mIvIncrease' and method 'onClick'");
        target.mIvIncrease = Utils.castView(view, R.id.btn_increase, "field 'mIvIncrease'", AppCompatImageView.class);
        increaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each text view is looked up and cast in one call, which fails if the id is missing or
        // has another type.
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'mTv1'", AppCompatTextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'mTv2'", AppCompatTextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.item3, "field 'mTv3'", AppCompatTextView.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'mTv4'", AppCompatTextView.class);
        target.mTv5 = Utils.findRequiredViewAsType(source, R.id.item5, "field 'mTv5'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally before the field is cleared, so the rest of the method can
        // still reach the fragment.
        SelectNumberFragment target = this.target;
        // Unbinding twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDecrease = null;
        target.mIvIncrease = null;

        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;

        // Removing the listeners lets the views no longer reference the fragment through the
        // anonymous classes.
        decreaseView.setOnClickListener(null);
        decreaseView = null;
        increaseView.setOnClickListener(null);
        increaseView = null;
    }
}
