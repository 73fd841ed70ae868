/*
 * Connects SelectPhotosActivity to its layout: it looks up the three slot views and the message
 * label, assigns them to the activity's fields, and routes clicks on the slots and the submit
 * button to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class SelectPhotosActivity_ViewBinding implements Unbinder {
    private SelectPhotosActivity target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View avatarClickView;
    private View avatar2ClickView;
    private View avatar3ClickView;
    private View submitClickView;

    @UiThread
    public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target) {
        // Searches the whole window by starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error that is raised when the id is not in the
        // layout.
        view = Utils.findRequiredView(source, R.id.avatar, "field 'mIvAvatar' and method 'onClick'");
        target.mIvAvatar = Utils.castView(view, R.id.avatar, "field 'mIvAvatar'", AppCompatImageView.class);
        avatarClickView = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap passes a single
        // click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.avatar2, "field 'mIvAvatar2' and method 'onClick'");
        target.mIvAvatar2 = Utils.castView(view, R.id.avatar2, "field 'mIvAvatar2'", AppCompatImageView.class);
        avatar2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.avatar3, "field 'mIvAvatar3' and method 'onClick'");
        target.mIvAvatar3 = Utils.castView(view, R.id.avatar3, "field 'mIvAvatar3'", AppCompatImageView.class);
        avatar3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The label gets a field but no click listener.
        target.mSelectMessage = Utils.findRequiredViewAsType(source, R.id.select_msg, "field 'mSelectMessage'", AppCompatTextView.class);

        // The submit button has no field, only a listener.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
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
        SelectPhotosActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvAvatar = null;
        target.mIvAvatar2 = null;
        target.mIvAvatar3 = null;
        target.mSelectMessage = null;

        // Detaching the listeners stops the views from holding the activity through their
        // anonymous callbacks.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        avatar2ClickView.setOnClickListener(null);
        avatar2ClickView = null;
        avatar3ClickView.setOnClickListener(null);
        avatar3ClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
