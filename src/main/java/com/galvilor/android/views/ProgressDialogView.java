/*
 * Shows a progress box as a floating view added straight to the window manager rather than as a
 * dialog. The constructors all run init, which inflates the layout into this view, builds the
 * window layout params and keeps the message TextView. show and dismiss pass this view and the
 * stored params to WindowManagerUtil, and setMessage changes the text.
 */
package com.galvilor.android.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvilor.android.R;
import com.galvilor.android.utils.WindowManagerUtil;

public class ProgressDialogView extends FrameLayout {

    private WindowManager.LayoutParams mWndLayoutParams;
    private TextView mTvMsg;

    public ProgressDialogView(Context context) {
        super(context);
        init(context);
    }

    public ProgressDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressDialogView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context ctx) {
        setBackgroundResource(R.drawable.shape_bg_progress_dialog);

        // The width comes from a dimension resource, and the height wraps the content.
        int width = (int) getResources().getDimension(R.dimen.progress_dialog_dimen);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // No window flags are set, and TRANSLUCENT allows see-through pixels in the window.
        mWndLayoutParams = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_APPLICATION,
            0, PixelFormat.TRANSLUCENT);

        // The same params object serves as this view's layout params and is later passed to the
        // window in show.
        setLayoutParams(mWndLayoutParams);

        // attachToRoot is true, so the inflated children become children of this FrameLayout and
        // findViewById below can find progress_msg.
        LayoutInflater.from(ctx).inflate(R.layout.view_progress_dialog, this, true);

        mTvMsg = (TextView) findViewById(R.id.progress_msg);
    }

    public void show() {
        WindowManagerUtil.showWindow(getContext(), ProgressDialogView.this, mWndLayoutParams);
    }

    public void dismiss() {
        WindowManagerUtil.closeWindow(getContext(), ProgressDialogView.this);
    }

    public void setMessage(String msg) {
        mTvMsg.setText(msg);
    }

    public void setMessage(int resId) {
        // Resolves the string resource first and then sets it like the String overload.
        mTvMsg.setText(getResources().getString(resId));
    }

}
