/*
 * Connects MineEditUserPhotoActivity to its layout. The constructor finds the photo image view and
 * the submit button and stores them in the activity's fields. It also attaches debounced click
 * listeners to the submit button and to the gallery and camera views, and each listener passes the
 * clicked view to the activity's single onClick so that method can branch on it. The three view
 * fields exist only so unbind can detach those listeners. unbind may run only once, and afterwards
 * the activity's bound fields are null.
 */
package com.galvilor.android.activities.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvilor.android.R;

public class MineEditUserPhotoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null in unbind, and that is how a second unbind call is
     * detected.
     */
    private MineEditUserPhotoActivity target;

    private View view2131296336;

    private View view2131296862;

    private View view2131296844;

    @UiThread
    public MineEditUserPhotoActivity_ViewBinding(MineEditUserPhotoActivity target) {
        // Lookups start from the window's decor view, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineEditUserPhotoActivity_ViewBinding(final MineEditUserPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.mImvPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'mImvPhoto'", AppCompatImageView.class);
        // The submit button is both a field and a click source, so it is looked up once as a plain
        // View and then cast, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btSubmit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btSubmit, "field 'mBtnSubmit'", AppCompatButton.class);
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The gallery and camera views exist only as click targets, so no activity field is set
        // for them.
        view = Utils.findRequiredView(source, R.id.text_gallery, "method 'onClick'");
        view2131296862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_camera, "method 'onClick'");
        view2131296844 = view;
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
        MineEditUserPhotoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImvPhoto = null;
        target.mBtnSubmit = null;

        // Removing each listener drops the view's reference back to the activity through the
        // anonymous listener.
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296862.setOnClickListener(null);
        view2131296862 = null;
        view2131296844.setOnClickListener(null);
        view2131296844 = null;
    }
}
