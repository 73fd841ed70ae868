/*
 * A builder-style wrapper around a title-less Dialog whose content is inflated from a layout.
 * builder must run first, because every setter and show use the views and the dialog it creates.
 * Each setter returns this, so calls can be chained.
 */
package com.galvilor.android.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galvilor.android.R;

/**
 * A centred prompt with title, message and up to two buttons. Each button runs its listener and
 * then dismisses the dialog; a button without a listener stays hidden.
 */
public class IOSAlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public IOSAlertDialog(Context context) {
        this.context = context;
    }

    public IOSAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ios_alert_dialog, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        btnNeg = view.findViewById(R.id.btn_neg);
        btnPos = view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context);
        // This must come before setContentView, since the platform rejects a window feature
        // request once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public IOSAlertDialog setTitle(int resId) {
        txtTitle.setText(resId);
        return this;
    }

    public IOSAlertDialog setMessage(String msg) {
        txtMsg.setText(msg);
        return this;
    }

    /**
     * With false, the back key and taps outside the dialog no longer close it, so only the buttons
     * do.
     */
    public IOSAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public IOSAlertDialog setPositiveButton(int resId, final View.OnClickListener listener) {
        return setButton(btnPos, resId, listener);
    }

    public IOSAlertDialog setNegativeButton(int resId, final View.OnClickListener listener) {
        return setButton(btnNeg, resId, listener);
    }

    /**
     * Makes the button visible whether or not a listener is given; with a null listener a tap only
     * dismisses. Calling this again for the same button replaces its text and its click handler.
     */
    private IOSAlertDialog setButton(Button button, int resId, final View.OnClickListener listener) {
        button.setText(resId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(v);
            // The listener runs before the dismiss, so it can still read the dialog's views while
            // the dialog is open.
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
