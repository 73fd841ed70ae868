/*
 * Shows a bottom-anchored dialog offering camera, gallery and cancel actions for an avatar upload.
 * The constructor inflates the layout, makes this dialog the click listener for all three action
 * views, and removes the title bar. onCreate then styles the window to fill the width, sit at the
 * bottom, dim what lies behind and use a slide animation. onClick sends the chosen action to the
 * listener and closes the dialog.
 */
package com.galvilor.android.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvilor.android.R;
import com.galvilor.android.interfaces.OnSomethingClickListener;
import com.galvilor.android.model.UploadAvatarAction;

public class UploadAvatarView extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView mActionCamera;
    private AppCompatTextView mActionGallery;
    private AppCompatTextView mActionCancel;
    /**
     * Set by setOnActionClickListener, and it may stay null; onClick checks for this.
     */
    private OnSomethingClickListener<UploadAvatarAction> mOnActionClickListener;

    public void setOnActionClickListener(OnSomethingClickListener<UploadAvatarAction> listener) {
        this.mOnActionClickListener = listener;
    }

    public UploadAvatarView(Context context) {
        super(context);
        this.mContext = context;
        View view = this.getLayoutInflater().inflate(R.layout.dialog_upload_avatar, null);

        mActionCamera = (AppCompatTextView) view.findViewById(R.id.actionCamera);
        mActionGallery = (AppCompatTextView) view.findViewById(R.id.actionGallery);
        mActionCancel = (AppCompatTextView) view.findViewById(R.id.actionCancel);

        mActionCamera.setOnClickListener(this);
        mActionGallery.setOnClickListener(this);
        mActionCancel.setOnClickListener(this);

        // requestWindowFeature must come before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        win.setGravity(Gravity.BOTTOM);
        // Clears the decor view's default padding so the full-width content reaches the screen
        // edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setWindowAnimations(R.style.DialogAnimFromBottomToTop);
        win.setBackgroundDrawableResource(R.color.transparent);
        // Applies the changed width, height and dim amount to the window.
        win.setAttributes(lp);

    }


    @Override
    public void onClick(View v) {
        // With no listener set, any click only closes the dialog.
        if (null == mOnActionClickListener) {
            this.dismiss();
            return;
        }

        // Each action is sent with an index: 0 for camera, 1 for gallery and 2 for cancel. A view
        // id that matches no case sends nothing but still closes the dialog.
        switch (v.getId()) {
            case R.id.actionCamera://select camera
                mOnActionClickListener.onClick(UploadAvatarAction.CAMERA, 0);
                break;
            case R.id.actionCancel://cancel
                mOnActionClickListener.onClick(UploadAvatarAction.CANCEL, 2);
                break;
            case R.id.actionGallery:// from gallery
                mOnActionClickListener.onClick(UploadAvatarAction.GALLERY, 1);
                break;
        }
        // The dialog closes after every click, including camera and gallery, once the listener has
        // returned.
        this.dismiss();
    }
}
