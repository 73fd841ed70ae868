package com.galvilor.android.activities;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;
import com.galvilor.android.views.CleanableEditText;

/**
 * Binds the password field, the show-password box and the next button, and routes the next and
 * skip clicks to onClick.
 */
public class RetrievePasswordResetActivity_ViewBinding implements Unbinder {
    private RetrievePasswordResetActivity target;

    private View btNextView;

    private View tvSkipView;

    @UiThread
    public RetrievePasswordResetActivity_ViewBinding(RetrievePasswordResetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetrievePasswordResetActivity_ViewBinding(final RetrievePasswordResetActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btNext, "field 'mbtNext' and method 'onClick'");
        target.mbtNext = Utils.castView(view, R.id.btNext, "field 'mbtNext'", AppCompatButton.class);
        btNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.metPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'metPassword'", CleanableEditText.class);
        target.mChkShowPassword = Utils.findRequiredViewAsType(source, R.id.imvShowPassword, "field 'mChkShowPassword'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClick'");
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RetrievePasswordResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mbtNext = null;
        target.metPassword = null;
        target.mChkShowPassword = null;

        btNextView.setOnClickListener(null);
        btNextView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
