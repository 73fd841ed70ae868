/*
 * Links FeedbackActivity's three annotated view fields to its layout and sends submit-button
 * clicks to the activity's onClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind clears the fields and the listener, and throws
 * if called twice.
 */
package com.galvilor.android.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept only so unbind can detach the submit listener.
     */
    private View btnSubmitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", AppCompatEditText.class);
        // One lookup serves both the button field and its click binding. castView then checks the
        // found view is an AppCompatButton.
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view,R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvContentWordsLength = Utils.findRequiredViewAsType(source,R.id.tvContentWordsLength,"field 'mTvContentWordsLength'", AppCompatTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Guards against a second unbind on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.mBtnSubmit = null;
        target.mTvContentWordsLength = null;

        // Removing the listener stops the button from keeping a reference to the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
