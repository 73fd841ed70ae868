/*
 * Binds SelectGenderActivity2's two check images and routes clicks on the male and female frames
 * to its onClick. Views are looked up in the given source view, or in the window's decor view with
 * the one-argument constructor, and a missing view throws. The frame views are kept in fields so
 * that unbind can detach their listeners.
 */
package com.galvilor.android.activities.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class SelectGenderActivity2_ViewBinding implements Unbinder {
    private SelectGenderActivity2 target;

    private View frameMaleView;
    private View frameFemaleView;

    @UiThread
    public SelectGenderActivity2_ViewBinding(SelectGenderActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGenderActivity2_ViewBinding(SelectGenderActivity2 target, View source) {
        this.target = target;


        target.mImvMale = Utils.findRequiredViewAsType(source, R.id.imv_male, "field 'mImvMale'", AppCompatImageView.class);
        target.mImvFemale = Utils.findRequiredViewAsType(source, R.id.imv_female, "field 'mImvFemale'", AppCompatImageView.class);
        
        
        frameMaleView = Utils.findRequiredView(source, R.id.frame_male, "method 'onClick'");
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so rapid taps call onClick once.
        frameMaleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        
        frameFemaleView = Utils.findRequiredView(source, R.id.frame_female, "method 'onClick'");
        frameFemaleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGenderActivity2 target = this.target;
        // unbind may run only once, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImvMale = null;
        target.mImvFemale = null;
        
        // The listeners are removed before the references are dropped, so the frames no longer
        // call into the released activity.
        frameMaleView.setOnClickListener(null);
        frameMaleView = null;
        
        frameFemaleView.setOnClickListener(null);
        frameFemaleView = null;


    }
}
