/*
 * Connects UploadIdCardPhotoActivity to its layout: it assigns the front and back photo views to
 * the activity's fields and routes clicks on them and on the submit button to the activity's
 * onClick. unbind clears the fields and listeners and may run only once.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class UploadIdCardPhotoActivity_ViewBinding implements Unbinder {
    private UploadIdCardPhotoActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View frontClickView;
    private View backClickView;

    private View submitClickView;

    @UiThread
    public UploadIdCardPhotoActivity_ViewBinding(UploadIdCardPhotoActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadIdCardPhotoActivity_ViewBinding(UploadIdCardPhotoActivity target, View source) {
        this.target = target;

        View view;

        // The description string goes into the error that is raised when the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.front_photo, "field 'mIvFrontPhoto' and method 'onClick'");
        target.mIvFrontPhoto = Utils.castView(view, R.id.front_photo, "field 'mIvFrontPhoto'", AppCompatImageView.class);
        frontClickView = view;
        // The debouncing listener filters rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.back_photo, "field 'mIvBackPhoto' and method 'onClick'");
        target.mIvBackPhoto = Utils.castView(view, R.id.back_photo, "field 'mIvBackPhoto'", AppCompatImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The submit button has no field, only a listener.
        view = Utils.findRequiredView(source, R.id.btSubmit, "method 'onClick'");
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind hit the "Bindings already cleared." check.
        UploadIdCardPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvFrontPhoto = null;
        target.mIvBackPhoto = null;

        // Detaching the listeners stops the views from holding the activity through their
        // anonymous callbacks.
        frontClickView.setOnClickListener(null);
        frontClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
