/*
 * Binds MineSettingsPasswordActivity to its layout. It looks up the three edit fields and the
 * submit button under the source view, stores them in the activity's fields, and sends button
 * clicks to the activity's onClick through a debouncing listener. unbind undoes this and may run
 * only once.
 */
package com.galvilor.android.activities.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class MineSettingsPasswordActivity_ViewBinding implements Unbinder {
    private MineSettingsPasswordActivity target;

    private View view7f090055;

    @UiThread
    public MineSettingsPasswordActivity_ViewBinding(MineSettingsPasswordActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSettingsPasswordActivity_ViewBinding(final MineSettingsPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a layout without one of these ids makes binding throw instead
        // of leaving the field null.
        target.mEtOldPassWord = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'mEtOldPassWord'", AppCompatEditText.class);
        target.mEtNewPassWord = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'mEtNewPassWord'", AppCompatEditText.class);
        target.mEtConfirmNewPassWord = Utils.findRequiredViewAsType(source, R.id.etConfirmNewPassword, "field 'mEtConfirmNewPassWord'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        // The button is kept here as well, so unbind can still remove its listener after the
        // activity's field is cleared.
        view7f090055 = view;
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
        MineSettingsPasswordActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtOldPassWord = null;
        target.mEtNewPassWord = null;
        target.mEtConfirmNewPassWord = null;
        target.mBtnSubmit = null;

        view7f090055.setOnClickListener(null);
        view7f090055 = null;
    }
}
