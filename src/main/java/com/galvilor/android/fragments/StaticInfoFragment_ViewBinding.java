/*
 * Binds StaticInfoFragment's title, sum and icon views from the inflated root. unbind clears them
 * again and throws if called twice.
 */
package com.galvilor.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class StaticInfoFragment_ViewBinding implements Unbinder {
    private StaticInfoFragment target;

    @UiThread
    public StaticInfoFragment_ViewBinding(StaticInfoFragment target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing from the layout or is not of the given view type.
        target.mTextSum = Utils.findRequiredViewAsType(source, R.id.textSum, "field 'mTextSum'", TextView.class);
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaticInfoFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextSum = null;
        target.mTextTitle = null;
        target.mImageView = null;
    }
}
