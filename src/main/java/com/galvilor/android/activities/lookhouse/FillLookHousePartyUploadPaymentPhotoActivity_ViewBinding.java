package com.galvilor.android.activities.lookhouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

/**
 * Binds the preview and the Next button, and sends both clicks to target.onClick. The debouncing
 * listener drops rapid repeated clicks.
 */
public class FillLookHousePartyUploadPaymentPhotoActivity_ViewBinding implements Unbinder {
    private FillLookHousePartyUploadPaymentPhotoActivity target;

    private View avatarPaymentView;
    private View btNextView;

    @UiThread
    public FillLookHousePartyUploadPaymentPhotoActivity_ViewBinding(FillLookHousePartyUploadPaymentPhotoActivity target) {
        // An activity binds against its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillLookHousePartyUploadPaymentPhotoActivity_ViewBinding(final FillLookHousePartyUploadPaymentPhotoActivity target,
                                                                    View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string only appears in that
        // error message.
        view = Utils.findRequiredView(source, R.id.avatar_payment, "field 'mAvatar' and method 'onClick'");
        target.mAvatar = Utils.castView(view, R.id.avatar_payment, "field 'mAvatar'", AppCompatImageView.class);
        avatarPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btNext, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btNext, "field 'mBtnNext'", AppCompatButton.class);
        btNextView = view;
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
        FillLookHousePartyUploadPaymentPhotoActivity target = this.target;
        // Calling unbind a second time throws. The target is cleared first, so later calls hit
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mBtnNext = null;

        // Listeners are removed so the views stop holding a reference back to the activity.
        avatarPaymentView.setOnClickListener(null);
        avatarPaymentView = null;
        btNextView.setOnClickListener(null);
        btNextView = null;
    }
}
